/* Stand-in for libGDX's JsonWriter under its short name; b.json is its json output type. */
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.Writer;

public class m extends JsonWriter {
    public final Writer a;

    public m(Writer writer) {
        super(writer);
        a = writer;
    }

    public void a(String name) throws IOException {
        name(name);
    }

    public static final class b {
        public static final OutputType json = OutputType.json;
    }
}
