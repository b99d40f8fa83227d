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
    private long startedAt;

    public final TimerListener listener;

    public PlayTimer(TimerListener listener) {
        startedAt = PrefsStore.getPlayedTime();
        this.listener = listener;
    }

    public final long getDuration() {
        return running ? timeLeft : 1 * 60 * 1000;
    }

    public final void stop() {
        if (running) {
            // This must run before timeLeft is reset, because getDeadline subtracts the current
            // timeLeft.
            startedAt = getDeadline();
            timeLeft = 1 * 60 * 1000;
            PrefsStore.getPrefs().putLong("playedTime", startedAt).flush();
            listener.onStopped();
        }

        running = false;
    }

    /**
     * Advances startedAt by the time used: startedAt 1000 with 45000 ms left gives 1000 + 60000 -
     * 45000 = 16000.
     */
    public final long getDeadline() {
        return startedAt + 1 * 60 * 1000 - timeLeft;
    }
}
