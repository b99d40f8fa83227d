package com.syvatix.core;

/**
 * What the platform offers the game. The game registers as listener to hear when the platform is
 * ready and when it stops.
 */
public abstract class PlatformService {
    public interface Listener {
        void onReady();

        void onStop();
    }

    public Listener listener;

    public final void notifyReady() {
        if (listener != null)
            listener.onReady();
    }

    /** Shows the progress overlay. */
    public abstract void resume();

    /** Hides the progress overlay. */
    public abstract void hide();

    /** Whether a network connection is up. */
    public abstract boolean isVisible();

    /** Whether the board may turn to the side to move. */
    public abstract boolean isSupported();

    public abstract String getDeviceId();

    /** Stops the rating prompt for good. */
    public abstract void pause();

    /** Whether the rating prompt may be shown. */
    public abstract boolean isAvailable();

    public abstract void onGameLoaded();

    /** Stores the user's stats line. */
    public abstract void log(String version);

    /** The stored stats line, or null. */
    public abstract String getVersion();

    public abstract void showBanner(String text, int wins, int looses, int rating);
}
