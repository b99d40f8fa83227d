/* Stand-in for the Play services ad sizes: g is the full-width banner, a(context) its width in
   pixels. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize g = new AdSize();

    public int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
