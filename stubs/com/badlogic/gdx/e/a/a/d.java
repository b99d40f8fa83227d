/* Stand-in for libGDX's CheckBox under its short name. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class d extends CheckBox implements b_2 {
    public d(String text, a style) {
        super(text, style);
    }

    public void b(boolean checked) {
        setChecked(checked);
    }

    public void a(EventListener listener) {
        addListener(listener);
    }

    public c p() {
        return new c(getImageCell());
    }

    public static class a extends CheckBoxStyle {
        public a(Drawable checkboxOff, Drawable checkboxOn, BitmapFont font, Color fontColor) {
            super(checkboxOff, checkboxOn, font, fontColor);
        }
    }
}
