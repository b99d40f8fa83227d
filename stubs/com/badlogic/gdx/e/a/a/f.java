/* Stand-in for libGDX's Label under its short name: e() sizes it to its text, a(align) aligns. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class f extends Label implements b_2 {
    public f(CharSequence text, a style) {
        super(text, style);
    }

    public void e() {
        pack();
    }

    public void a(int alignment) {
        setAlignment(alignment);
    }

    public static class a extends LabelStyle {
        public a(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
