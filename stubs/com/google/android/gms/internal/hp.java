/* Stand-in for the mobile ads client factory: b() gives it. */
package com.google.android.gms.internal;

public final class hp {
    public static ho b() {
        return new ho();
    }
}
