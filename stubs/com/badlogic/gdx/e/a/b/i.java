/* Stand-in for libGDX's TextureRegionDrawable under its short name. */
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class i extends TextureRegionDrawable {
    public i(TextureRegion region) {
        super(region);
    }
}
