/* Stand-in for the Play services availability helper: a() the instance, b(...) shows the error
   dialog, whose cancel runs the listener. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class b {
    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    /**
     * Ignores requestCode, whereas the real dialog offers a fix that reports back under it.
     */
    public void b(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancel) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + errorCode + ").")
                .setOnCancelListener(onCancel)
                .show();
    }
}
