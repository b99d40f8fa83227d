/* Stand-in for Play services analytics: makes the tracker; d.c().b() dispatches, which here has
   nothing to send. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public final Dispatcher d = new Dispatcher();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public static final class Dispatcher {
        public Dispatcher c() {
            return this;
        }

        /**
         * Empty, whereas the real dispatch sends queued hits.
         */
        public void b() {
        }
    }
}
