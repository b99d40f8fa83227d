package com.syvatix;

import com.badlogic.gdx.graphics.b;

/**
 * The game's colours. Text is white, so the panel behind it is dark.
 */
public final class Palette {
    public static final b panelBackground = new b(0.16f, 0.19f, 0.24f, 0.95f);
    public static final b background = new b(0.10f, 0.12f, 0.15f, 1f);
    public static final b lightSquare = new b(0.76f, 0.80f, 0.66f, 1f);
    public static final b darkSquare = new b(0.42f, 0.54f, 0.35f, 1f);
    public static final b selected = new b(0.95f, 0.80f, 0.20f, 0.6f);
    public static final b target = new b(0.20f, 0.55f, 0.95f, 0.5f);
    public static final b text = b.c;
    public static final b pressed = new b(0.6f, 0.6f, 0.6f, 1f);

    private Palette() {
    }
}
