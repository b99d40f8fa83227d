package com.syvatix;

import com.badlogic.gdx.graphics.Color;

/**
 * The game's colours. Text is white, so the panel behind it is dark.
 */
public final class Palette {
    public static final Color panelBackground = new Color(0.16f, 0.19f, 0.24f, 0.95f);
    public static final Color background = new Color(0.10f, 0.12f, 0.15f, 1f);
    public static final Color lightSquare = new Color(0.76f, 0.80f, 0.66f, 1f);
    public static final Color darkSquare = new Color(0.42f, 0.54f, 0.35f, 1f);
    public static final Color selected = new Color(0.95f, 0.80f, 0.20f, 0.6f);
    public static final Color target = new Color(0.20f, 0.55f, 0.95f, 0.5f);
    public static final Color text = Color.WHITE;
    public static final Color pressed = new Color(0.6f, 0.6f, 0.6f, 1f);

    private Palette() {
    }
}
