/* Stand-in for libGDX's NinePatchDrawable under its short name. */
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class g extends NinePatchDrawable {
    public g(NinePatch patch) {
        super(patch);
    }
}
