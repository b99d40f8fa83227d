/*
 * Lets the game reach platform features through one abstract class: a platform subclass implements
 * the queries and actions, and the game hears back through the single listener field, which
 * notifyReady calls only when it is set.
 */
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

    /**
     * One listener at a time; setting the field again replaces the last one, and null makes
     * notifyReady do nothing.
     */
    public Listener listener;

    public final void notifyReady() {
        if (listener != null)
            listener.onReady();
    }

    /** Shows the progress overlay. */
    public abstract void showProgress();

    /** Hides the progress overlay. */
    public abstract void hideProgress();

    /** Whether a network connection is up. */
    public abstract boolean isOnline();

    /** Whether the board may turn to the side to move. */
    public abstract boolean isAutoRotateOn();

    public abstract String getStoreName();

    /** Stops the rating prompt for good. */
    public abstract void disableRating();

    /** Whether the rating prompt may be shown. */
    public abstract boolean isRatingEnabled();

    public abstract void onGameLoaded();

    /** Stores the user's stats line. */
    public abstract void saveStats(String stats);

    /** The stored stats line, or null. */
    public abstract String getSavedStats();

    public abstract void saveNotificationStats(String userId, int wins, int losses, int rating);
}
