/*
 * Pairs a piece with the list of squares it targets, keeping the caller's list without copying.
 */
package com.syvatix.chess;

import java.util.List;

public final class PieceTargets {
    public final Piece piece;
    public final List<Square> targets;

    public PieceTargets(Piece piece, List<Square> targets) {
        this.piece = piece;
        this.targets = targets;
    }
}
