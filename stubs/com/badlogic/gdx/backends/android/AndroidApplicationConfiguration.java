/* Stand-in for libGDX's Android backend configuration: holds the fields that MainActivity sets. */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean h;
    public boolean j;
    public boolean l;
    public int g;
}
