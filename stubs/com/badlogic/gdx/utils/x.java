/* Stand-in for libGDX's Scaling under its short name. */
package com.badlogic.gdx.utils;

public final class x {
    public static final Scaling fit = Scaling.fit;
}
