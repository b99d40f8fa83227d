/* Stand-in for libGDX's Color under its short name; c is white. */
package com.badlogic.gdx.graphics;

public class b extends Color {
    public static final b c = new b(1f, 1f, 1f, 1f);

    public b(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
