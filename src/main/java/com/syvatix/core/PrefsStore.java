/*
 * Static access to the app's libGDX preferences named SyvaTixPrefs: each getter looks the store up
 * again and returns 0 or null when a key is absent, and the token setter flushes at once so the
 * value reaches storage.
 */
package com.syvatix.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The stored settings, on libGDX preferences.
 */
public final class PrefsStore {
    private static final String PUBLIC_TOKEN = "publicToken";

    private PrefsStore() {
    }

    public static Preferences getPrefs() {
        return Gdx.app.getPreferences("SyvaTixPrefs");
    }

    /** The time played over all moves, in milliseconds, as PlayTimer.stop stores it. */
    public static long getPlayedTime() {
        return getPrefs().getLong("playedTime", 0);
    }

    public static String getPublicToken() {
        return getPrefs().getString(PUBLIC_TOKEN, null);
    }

    public static void setPublicToken(String token) {
        getPrefs().putString(PUBLIC_TOKEN, token).flush();
    }
}
