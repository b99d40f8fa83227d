/* Stand-in for libGDX's Table under its short name. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class h extends Table implements b_2 {
    public void a(Drawable background) {
        setBackground(background);
    }

    public void b(float width, float height) {
        setSize(width, height);
    }

    public c c(b_2 actor) {
        return new c(add((Actor) actor));
    }

    public void n() {
        row();
    }

    public void c(float scale) {
        setScale(scale);
    }

    public void c(float originX, float originY) {
        setOrigin(originX, originY);
    }

    public float j() {
        return getHeight();
    }
}
