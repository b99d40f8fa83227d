/* Stand-in for libGDX's TransformDrawable under its short name. */
package com.badlogic.gdx.e.a.b;

public interface j {
    void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float originX, float originY,
           float width, float height, float scaleX, float scaleY, float rotation);
}
