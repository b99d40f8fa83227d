/*
 * Holds one move: its squares, piece type, colour flag, SAN flags and the FEN stored with it. One
 * constructor takes every flag directly, leaves fen null and sets fromRecord true. The other
 * parses a SAN string alongside known squares and sets fromRecord false. toString rebuilds SAN
 * from the fields, so two moves with equal fields print the same text whatever SAN they came from.
 */
package com.syvatix.chess;

import com.syvatix.chess.Piece.PieceType;

public final class Move {
    public final long userId;
    public final Square from;
    public final Square to;
    public final PieceType pieceType;
    public final boolean isWhite;
    public final boolean isCapture;
    public final boolean isCheck;
    public final boolean isMate;
    public final boolean isPromotion;

    public String fen;
    private final String disambiguator;
    public boolean fromRecord;

    public Move(long userId,
                Square from,
                Square to,
                Piece.PieceType pieceType,
                boolean isWhite,
                boolean isCapture,
                boolean isCheck,
                boolean isMate,
                boolean isPromotion,
                String disambiguator) {
        this.userId = userId;
        this.from = from;
        this.to = to;
        this.pieceType = pieceType;
        this.isWhite = isWhite;
        this.isCapture = isCapture;
        this.isCheck = isCheck;
        this.isMate = isMate;
        this.isPromotion = isPromotion;
        this.fen = null;
        this.disambiguator = disambiguator;
        this.fromRecord = true;
    }

    public Move(long userId, Square from, Square to, String movePGN, boolean isWhite, String fen) {
        PieceType pieceType;
        // SAN beginning with "0" is castling and is treated as a king move; a lowercase first
        // letter, as in "e4" or "exd5", means a pawn.
        if (movePGN.startsWith("0"))
            pieceType = PieceType.KING;
        else if (Character.isLowerCase(movePGN.charAt(0)))
            pieceType = PieceType.PAWN;
        else
            pieceType = PieceType.fromChar(movePGN.charAt(0));

        boolean isCapture = movePGN.contains("x");
        boolean isCheck = movePGN.endsWith("+");
        boolean isMate = movePGN.endsWith("#");
        // Strips the uppercase piece letter, the capture and check marks and the destination,
        // leaving only what disambiguates: "Nbxd7+" with destination d7 leaves "b", "Rxe1" leaves
        // "", and for a promotion the "=Q" suffix remains.
        String disamb
                = movePGN.replace("" + Character.toUpperCase(PieceType.toChar(pieceType, false)), "")
                         .replace("x", "")
                         .replace("+", "")
                         .replace("#", "")
                         .replace(to.toString(), "");

        this.userId = userId;
        this.from = from;
        this.to = to;
        this.pieceType = pieceType;
        this.isWhite = isWhite;
        this.isCapture = isCapture;
        this.isCheck = isCheck;
        this.isMate = isMate;
        // Only promotion to a queen, written "=Q", is recognised.
        this.isPromotion = pieceType == Piece.PieceType.PAWN && movePGN.contains("=Q");
        this.fen = fen;
        this.disambiguator = disamb;
        this.fromRecord = false;
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder();

        // A king moving more than one file is printed as castling, kingside when it moves toward
        // higher files.
        if (pieceType == PieceType.KING && Math.abs(to.file - from.file) > 1)
            return to.file - from.file > 0 ? "0-0" : "0-0-0";

        // A pawn has no piece letter, and on a capture it shows its starting file, as in "exd5",
        // which is why the disambiguator is skipped for pawns.
        if (pieceType == PieceType.PAWN) {
            if (isCapture)
                output.append(from.fileName());
        } else
            output.append(Character.toUpperCase(PieceType.toChar(pieceType, isWhite)));

        if (pieceType != PieceType.PAWN && disambiguator != null)
            output.append(disambiguator);

        if (isCapture)
            output.append("x");

        output.append(to.toString());

        if (isPromotion)
            output.append("=Q");

        // Mate is printed in place of check, so a move with both flags ends in "#".
        if (isMate)
            output.append("#");
        else if (isCheck)
            output.append("+");

        return output.toString();
    }
}
