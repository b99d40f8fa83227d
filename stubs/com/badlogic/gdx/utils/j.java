/* Stand-in for libGDX's Json under its short name: the writing calls that Game.toJson makes. */
package com.badlogic.gdx.utils;

import java.io.Writer;

public class j extends Json {
    public m a_4;

    public j(JsonWriter.OutputType outputType) {
        super(outputType);
    }

    public void a(Writer writer) {
        a_4 = new m(writer);
        setWriter(a_4);
    }

    public void a() {
        writeObjectStart();
    }

    public void b() {
        writeObjectEnd();
    }

    public void c() {
        writeArrayEnd();
    }

    public void a(String arrayName) {
        writeArrayStart(arrayName);
    }

    public void a(Object value) {
        writeValue(value);
    }

    public void a(String name, Object value) {
        writeValue(name, value);
    }
}
