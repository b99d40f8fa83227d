/* Stand-in for libGDX's Preferences under a short name: a(key, value) puts a long, a() flushes. */
package com.badlogic.gdx;

public final class p {
    private final Preferences preferences;

    public p(Preferences preferences) {
        this.preferences = preferences;
    }

    public p a(String key, long value) {
        preferences.putLong(key, value);
        return this;
    }

    public void a() {
        preferences.flush();
    }
}
