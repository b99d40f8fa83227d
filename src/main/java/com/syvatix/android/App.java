package com.syvatix.android;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App extends Application {
    private Tracker tracker;

    /**
     * The one analytics tracker of the app, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null)
            tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        return tracker;
    }
}
