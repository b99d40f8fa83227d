/* Stand-in for libGDX's ClickListener under its short name: a() on a click, a(x, y, pointer,
   button) on a touch down. */
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class c extends ClickListener {
    private InputEvent event;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        a();
    }

    public void a() {
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.event = event;
        return a(x, y, pointer, button);
    }

    public boolean a(float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }
}
