package com.syvatix.chess;

import com.syvatix.core.PrefsStore;

public final class PlayTimer {
    public static interface TimerListener {
        void onTick();

        void onStopped();
    }

    public boolean running = false;
    public long accumulatedMillis = 0;
    public long timeLeft = 1 * 60 * 1000;
    private long playedTime;

    public final TimerListener listener;

    public PlayTimer(TimerListener listener) {
        playedTime = PrefsStore.getPlayedTime();
        this.listener = listener;
    }

    public final long getDuration() {
        return running ? timeLeft : 1 * 60 * 1000;
    }

    public final void stop() {
        if (running) {
            // This must run before timeLeft is reset, because getPlayedTime subtracts the current
            // timeLeft.
            playedTime = getPlayedTime();
            timeLeft = 1 * 60 * 1000;
            PrefsStore.getPrefs().putLong("playedTime", playedTime).flush();
            listener.onStopped();
        }

        running = false;
    }

    /**
     * Adds the time used on this move to playedTime: playedTime 1000 with 45000 ms left gives
     * 1000 + 60000 - 45000 = 16000.
     */
    public final long getPlayedTime() {
        return playedTime + 1 * 60 * 1000 - timeLeft;
    }
}
