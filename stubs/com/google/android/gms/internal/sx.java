/* Stand-in for the mobile ads logger: c(message, error) logs a warning. */
package com.google.android.gms.internal;

import android.util.Log;

public final class sx {
    public static void c(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
