/* Stand-in for libGDX's GdxRuntimeException under its short name. */
package com.badlogic.gdx.utils;

public class y extends GdxRuntimeException {
    public y(Throwable cause) {
        super(cause);
    }
}
