/* Stand-in for libGDX's JsonValue under the short name that the model calls; wraps the real one. */
package com.badlogic.gdx.utils;

public final class l {
    private final JsonValue value;

    public l(JsonValue value) {
        this.value = value;
    }

    public l a(String name) {
        JsonValue child = value.get(name);
        return child == null ? null : new l(child);
    }

    public l a(int index) {
        JsonValue child = value.get(index);
        return child == null ? null : new l(child);
    }

    public long c(String name) {
        return value.getLong(name);
    }

    public int d(String name) {
        return value.getInt(name);
    }

    public boolean e(String name) {
        return value.getBoolean(name);
    }

    public String[] f() {
        return value.asStringArray();
    }

    public long[] g() {
        return value.asLongArray();
    }
}
