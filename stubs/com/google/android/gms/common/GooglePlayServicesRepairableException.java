/* Stand-in for the Play services exception that the user could repair. */
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
}
