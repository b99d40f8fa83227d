/* Stand-in for the mobile ads settings holder: a() the instance, a its lock, b the settings
   manager, made once. */
package com.google.android.gms.internal;

public final class ik {
    public static final Object a = new Object();
    private static final ik instance = new ik();

    public ho b;

    public static ik a() {
        return instance;
    }
}
