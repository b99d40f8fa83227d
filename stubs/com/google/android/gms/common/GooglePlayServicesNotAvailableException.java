/* Stand-in for the Play services exception; a is the error code. */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int a;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        a = errorCode;
    }
}
