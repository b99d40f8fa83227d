/* Stand-in for libGDX's BitmapFont under its short name: the font that libGDX ships. */
package com.badlogic.gdx.graphics.g2d;

public class b extends BitmapFont {
}
