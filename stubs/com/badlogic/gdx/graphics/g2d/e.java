/* Stand-in for libGDX's NinePatch under its short name. */
package com.badlogic.gdx.graphics.g2d;

public class e extends NinePatch {
    public e(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
