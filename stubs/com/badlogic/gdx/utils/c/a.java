/* Stand-in for a libGDX viewport under its short name: an ExtendViewport that keeps at least
   720 x 720 world units, its world size readable as b and c. */
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class a extends ExtendViewport {
    public float b;
    public float c;

    public a() {
        super(720, 720);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        super.update(screenWidth, screenHeight, centerCamera);
        b = getWorldWidth();
        c = getWorldHeight();
    }
}
