/*
 * Represents a piece by its type, colour flag and square, and compares pieces by value. PieceType
 * converts between FEN letters, enum values and display names; the conversions throw
 * IllegalArgumentException on any input outside the six types. value gives material weights for
 * counting.
 */
package com.syvatix.chess;

public final class Piece {
    public static enum PieceType {
        KING, QUEEN, BISHOP, KNIGHT, ROOK, PAWN;

        public static PieceType fromChar(char chr) {
            PieceType piece;

            // Matching is case-insensitive, so 'K' and 'k' both give KING; colour is decided by
            // callers from the original case.
            chr = Character.toLowerCase(chr);

            if (chr == 'k')
                piece = PieceType.KING;
            else if (chr == 'q')
                piece = PieceType.QUEEN;
            else if (chr == 'b')
                piece = PieceType.BISHOP;
            else if (chr == 'n')
                piece = PieceType.KNIGHT;
            else if (chr == 'r')
                piece = PieceType.ROOK;
            else if (chr == 'p')
                piece = PieceType.PAWN;
            else
                throw new IllegalArgumentException("Unsuppoted piece type");

            return piece;
        }

        /**
         * Gives the FEN letter, lowercase when lowerCase is true; callers such as Move.toString
         * uppercase it again for SAN.
         */
        public static char toChar(PieceType piece, boolean lowerCase) {
            char chr;
            switch (piece) {
                case QUEEN:
                    chr = 'q';
                    break;
                case ROOK:
                    chr = 'r';
                    break;
                case BISHOP:
                    chr = 'b';
                    break;
                case KNIGHT:
                    // NB: Chess notation requires N for Kn.
                    chr = 'n';
                    break;
                case PAWN:
                    chr = 'p';
                    break;
                case KING:
                    chr = 'k';
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported piece type");
            }
            return lowerCase ? chr : Character.toUpperCase(chr);
        }

        @Override
        public final String toString() {
            String result;

            switch (this) {
                case QUEEN:
                    result = "Queen";
                    break;
                case ROOK:
                    result = "Rook";
                    break;
                case BISHOP:
                    result = "Bishop";
                    break;
                case KNIGHT:
                    result = "Knight";
                    break;
                case PAWN:
                    result = "Pawn";
                    break;
                case KING:
                    result = "King";
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported piece type");
            }

            return result;
        }
    }

    public final Square square;

    public final PieceType type;
    public final boolean isWhite;

    public Piece(PieceType type, boolean white, Square square) {
        this.square = square;
        this.type = type;
        this.isWhite = white;
    }

    /**
     * Bishop counts 3.5, above the knight at 3, and the king counts 0 so it never adds to a
     * material total.
     */
    public final float value() {
        float value = 0f;
        switch (this.type) {
            case QUEEN:
                value = 9f;
                break;
            case ROOK:
                value = 5f;
                break;
            case BISHOP:
                value = 3.5f;
                break;
            case KNIGHT:
                value = 3f;
                break;
            case PAWN:
                value = 1f;
                break;
            case KING:
                value = 0f;
                break;
        }
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;

        if (other != null && other instanceof Piece) {
            Piece pFrom = (Piece) other;
            // Two pieces are equal only when type, colour flag and square all match.
            result = pFrom.type == type && pFrom.isWhite == isWhite && pFrom.square.equals(square);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Combines the square hash (0 to 63 on the board) with the type ordinal (0 to 5) and a
        // colour bit, so each on-board combination gets its own number: a KING (ordinal 0) with
        // isWhite false on file 4, rank 0 gives (32 * 6 + 0) * 2 + 0 = 384.
        return (square.hashCode() * 6 + type.ordinal()) * 2 + (isWhite ? 1 : 0);
    }
}
