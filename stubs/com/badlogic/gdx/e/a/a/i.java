/* Stand-in for libGDX's TextButton under its short name. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class i extends TextButton implements b_2 {
    public i(String text, a style) {
        super(text, style);
    }

    public void a(EventListener listener) {
        addListener(listener);
    }

    public static class a extends TextButtonStyle {
        public a(Drawable up, Drawable down, BitmapFont font) {
            super(up, down, null, font);
        }
    }
}
