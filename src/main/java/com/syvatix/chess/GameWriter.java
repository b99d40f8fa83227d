package com.syvatix.chess;

import com.badlogic.gdx.utils.j;
import com.badlogic.gdx.utils.m;

import java.io.StringWriter;

public final class GameWriter extends j {
    public GameWriter() {
        super(m.b.json);
        a(new StringWriter());
    }

    /**
     * Returns the same text that Game.toJson reads once the document is finished.
     */
    @Override
    public String toString() {
        return a_4.a.toString();
    }
}
