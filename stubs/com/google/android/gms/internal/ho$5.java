/* Stand-in for the call that makes the mobile ads settings manager from the factory. */
package com.google.android.gms.internal;

import android.content.Context;

public final class ho$5 {
    private final ho factory;

    public ho$5(ho factory, Context context) {
        this.factory = factory;
    }

    public ho a() {
        return factory;
    }
}
