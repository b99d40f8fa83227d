package com.syvatix;

import com.syvatix.chess.Move;

/**
 * The game's events, as the board view reports them to the platform.
 */
public interface GameListener {
    void onFeedback();

    void onRateApp();

    void onAppOpened();

    void onAppClosed(long sessionDuration);

    void onMoveTimeEnd();

    void onMoveMade(long moveDuration, Move lastMove, boolean byDrag);

    void onCastle();

    void onPromotion();

    void onCheck();

    void onEnPassant();

    void onGameEnd(boolean blackWon);

    void onGameDraw(boolean mate);

    void onResign();
}
