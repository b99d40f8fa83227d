package com.syvatix.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.p;

/**
 * The stored settings, on libGDX preferences.
 */
public final class PrefsStore {
    private static final String PUBLIC_TOKEN = "publicToken";

    private PrefsStore() {
    }

    private static Preferences preferences() {
        return Gdx.app.getPreferences("SyvaTixPrefs");
    }

    public static p getPrefs() {
        return new p(preferences());
    }

    /** The time played over all moves, in milliseconds, as PlayTimer.stop stores it. */
    public static long getPlayedTime() {
        return preferences().getLong("playedTime", 0);
    }

    public static String getPublicToken() {
        return preferences().getString(PUBLIC_TOKEN, null);
    }

    public static void setPublicToken(String token) {
        preferences().putString(PUBLIC_TOKEN, token).flush();
    }
}
