/* Stand-in for libGDX's Value under its short name; j.a is a fixed value. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.ui.Value;

public final class j {
    public static final class a extends Value.Fixed {
        public a(float value) {
            super(value);
        }
    }
}
