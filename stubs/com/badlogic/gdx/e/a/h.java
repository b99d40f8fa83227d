/* Stand-in for libGDX's Stage under its short name: d() clears, c() acts, d_3 is the root and
   b_3 the viewport. */
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class h extends Stage {
    public final Root d_3 = new Root();
    public final com.badlogic.gdx.utils.c.a b_3;

    public h(com.badlogic.gdx.utils.c.a viewport) {
        super(viewport);
        b_3 = viewport;
        setRoot(d_3);
    }

    public void d() {
        clear();
    }

    public void c() {
        act();
    }

    public void a(Actor actor) {
        addActor(actor);
    }

    public static final class Root extends Group {
        public void a(EventListener listener) {
            addListener(listener);
        }
    }
}
