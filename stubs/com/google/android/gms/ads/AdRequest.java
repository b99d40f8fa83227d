/* Stand-in for the Play services ad request and its builder; a is the emulator's test device. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static final class Builder {
        /**
         * Ignores the device id, which the real builder records.
         */
        public Builder a(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
