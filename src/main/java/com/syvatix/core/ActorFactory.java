/*
 * Builds solid-colour scene2d drawables from a 1×1 RGBA pixmap turned into a texture; drawn at any
 * size, the single texel stretches to fill it.
 */
package com.syvatix.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ActorFactory {
    private ActorFactory() {
    }

    /**
     * A drawable filled with the given colour, for backgrounds and board squares.
     */
    public static Drawable createColorDrawable(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // The pixmap can go once the texture holds its pixels; the texture is not freed here, and
        // each call makes a new one.
        pixmap.dispose();
        return new TextureRegionDrawable(new TextureRegion(texture));
    }
}
