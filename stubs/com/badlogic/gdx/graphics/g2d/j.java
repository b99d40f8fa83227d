/* Stand-in for libGDX's TextureRegion under its short name; q and r are its width and height. */
package com.badlogic.gdx.graphics.g2d;

public class j extends TextureRegion {
    public final int q;
    public final int r;

    public j(TextureRegion region) {
        super(region);
        q = getRegionWidth();
        r = getRegionHeight();
    }
}
