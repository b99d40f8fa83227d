/* Stand-in for libGDX's BaseDrawable under its short name: e and f are its minimum size, and
   a(batch, x, y, width, height) draws it. */
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public abstract class a extends BaseDrawable {
    public float e;
    public float f;

    @Override
    public float getMinWidth() {
        return e;
    }

    @Override
    public float getMinHeight() {
        return f;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        a(new com.badlogic.gdx.graphics.g2d.a(batch), x, y, width, height);
    }

    public abstract void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height);
}
