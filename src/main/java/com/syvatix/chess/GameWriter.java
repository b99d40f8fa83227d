/*
 * Json serializer that writes plain JSON into an in-memory StringWriter, so toString returns
 * everything written so far.
 */
package com.syvatix.chess;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.StringWriter;

public final class GameWriter extends Json {
    public GameWriter() {
        super(JsonWriter.OutputType.json);
        setWriter(new StringWriter());
    }

    @Override
    public String toString() {
        return getWriter().getWriter().toString();
    }
}
