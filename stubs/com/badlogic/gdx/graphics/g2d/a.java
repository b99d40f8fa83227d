/* Stand-in for libGDX's Batch under its short name: wraps the batch that draws a drawable. */
package com.badlogic.gdx.graphics.g2d;

public final class a {
    private final Batch batch;

    public a(Batch batch) {
        this.batch = batch;
    }

    public void a(TextureRegion region, float x, float y, float originX, float originY,
                  float width, float height, float scaleX, float scaleY, float rotation) {
        batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
