/* Stand-in for libGDX's Image under its short name. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class e extends Image implements b_2 {
    public void a(Scaling scaling) {
        setScaling(scaling);
    }

    public void a(Drawable drawable) {
        setDrawable(drawable);
    }
}
