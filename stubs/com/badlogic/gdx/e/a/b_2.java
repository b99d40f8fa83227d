/* Stand-in for libGDX's Actor under its short name: the actors that the dialogs build. */
package com.badlogic.gdx.e.a;

public interface b_2 {
}
