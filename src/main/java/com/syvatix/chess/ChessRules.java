package com.syvatix.chess;

import java.util.ArrayList;
import java.util.List;

import static com.syvatix.chess.Piece.PieceType.*;

/**
 * Legal moves. Pieces with isWhite false (the whitePieces side) start on ranks 0-1 and move up.
 */
public final class ChessRules {
    private ChessRules() {
    }

    /**
     * Each piece of the side to move that has at least one legal target, with its targets.
     */
    public static List<PieceTargets> legalTargets(Game game) {
        List<PieceTargets> result = new ArrayList<>();
        for (Piece piece : game.whiteToMove ? game.whitePieces : game.blackPieces) {
            List<Square> targets = targets(game, piece);
            if (!targets.isEmpty())
                result.add(new PieceTargets(piece, targets));
        }
        return result;
    }

    /**
     * Plays a legal move (else throws IllegalArgumentException); returns the Move added.
     */
    public static Move play(Game game, Piece piece, Square to, long userId) {
        if (piece.isWhite == game.whiteToMove || !targets(game, piece).contains(to))
            throw new IllegalArgumentException("Illegal move");
        List<Piece> own = piece.isWhite ? game.blackPieces : game.whitePieces;
        Square from = new Square(piece.square), dest = new Square(to);
        Piece.PieceType type = piece.type;

        String disambiguator = null;
        boolean other = false, sameFile = false, sameRank = false;
        for (Piece like : own) {
            if (like != piece && like.type == type && type != PAWN && type != KING
                && targets(game, like).contains(dest)) {
                other = true;
                sameFile |= like.square.file == from.file;
                sameRank |= like.square.rank == from.rank;
            }
        }
        if (other)
            disambiguator = !sameFile ? from.fileName() : !sameRank ? from.rankName() : "" + from;

        Piece captured = game.board[dest.file][dest.rank];
        if (captured == null && type == PAWN && dest.file != from.file)
            captured = game.board[dest.file][from.rank];
        boolean capture = captured != null;
        if (capture) {
            (captured.isWhite ? game.blackPieces : game.whitePieces).remove(captured);
            game.board[captured.square.file][captured.square.rank] = null;
        }
        place(game, piece, dest.file, dest.rank);
        if (type == KING && Math.abs(dest.file - from.file) == 2) {
            boolean kingSide = dest.file > from.file;
            place(game, game.board[kingSide ? 7 : 0][from.rank], kingSide ? 5 : 3, from.rank);
        }
        boolean promotion = type == PAWN && dest.rank == (piece.isWhite ? 0 : 7);
        if (promotion) {
            Piece queen = new Piece(QUEEN, piece.isWhite, new Square(dest));
            own.set(own.indexOf(piece), queen);
            game.board[dest.file][dest.rank] = queen;
        }

        game.whiteToMove = !game.whiteToMove;
        game.halfmoveClock = type == PAWN || capture ? 0 : game.halfmoveClock + 1;
        if (piece.isWhite)
            game.fullmoveNumber++;

        // The replies depend on this move (en passant, castling), so a provisional one is added.
        game.moves.add(new Move(userId, from, dest, type, piece.isWhite, capture, false, false,
                                promotion, disambiguator));
        boolean check = inCheck(game, !piece.isWhite);
        boolean noReply = legalTargets(game).isEmpty();
        game.moves.removeLast();
        Move move = new Move(userId, from, dest, type, piece.isWhite, capture, check,
                             check && noReply, promotion, disambiguator);
        game.moves.add(move);
        game.inCheck = check;

        // The mated side is the one now to move.
        if (noReply && !check)
            game.draw = true;
        else if (noReply && game.whiteToMove)
            game.blackWon = game.whiteLost = true;
        else if (noReply)
            game.whiteWon = game.blackLost = true;

        move.fen = game.toFen();
        return move;
    }

    private static void place(Game game, Piece piece, int file, int rank) {
        game.board[piece.square.file][piece.square.rank] = null;
        piece.square.file = file;
        piece.square.rank = rank;
        game.board[file][rank] = piece;
    }

    private static List<Square> targets(Game game, Piece piece) {
        List<Square> result = new ArrayList<>();
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                if (reaches(game, piece, x, y) && isSafe(game, piece, x, y))
                    result.add(new Square(x, y));

        int rank = piece.isWhite ? 7 : 0;
        if (piece.type != KING || !piece.square.equals(new Square(4, rank))
            || inCheck(game, piece.isWhite))
            return result;
        String rights = game.toFen().split(" ")[2]; // castling rights
        for (int step = -1; step <= 1; step += 2) {
            Piece rook = game.board[step > 0 ? 7 : 0][rank];
            // The rook "attacks" the king's square when the squares between are empty (an enemy
            // rook would give check).
            if (rights.indexOf(Piece.PieceType.toChar(step > 0 ? KING : QUEEN, piece.isWhite)) >= 0
                && rook != null && rook.type == ROOK && attacks(game.board, rook, 4, rank)
                && isSafe(game, piece, 4 + step, rank)
                && isSafe(game, piece, 4 + 2 * step, rank))
                result.add(new Square(4 + 2 * step, rank));
        }
        return result;
    }

    /**
     * Whether the piece may move there, leaving aside its own king and castling.
     */
    private static boolean reaches(Game game, Piece piece, int file, int rank) {
        Piece other = game.board[file][rank];
        if (other != null && other.isWhite == piece.isWhite)
            return false;
        if (piece.type != PAWN)
            return attacks(game.board, piece, file, rank);
        int dir = piece.isWhite ? -1 : 1, from = piece.square.rank;
        if (file == piece.square.file)
            return other == null && (rank - from == dir || rank - from == 2 * dir
                    && from == (piece.isWhite ? 6 : 1) && game.board[file][from + dir] == null);
        // En passant: right after the enemy pawn beside this one stepped two squares.
        Move last = game.moves.peekLast();
        return attacks(game.board, piece, file, rank) && (other != null || last != null
                && last.pieceType == PAWN && Math.abs(last.to.rank - last.from.rank) == 2
                && last.to.equals(new Square(file, from)));
    }

    /**
     * Tries the move and undoes it: true when it leaves its own king unattacked.
     */
    private static boolean isSafe(Game game, Piece piece, int file, int rank) {
        Piece[][] board = game.board;
        int fromFile = piece.square.file, fromRank = piece.square.rank;
        Piece taken = board[file][rank], passed = board[file][fromRank];
        boolean enPassant = piece.type == PAWN && file != fromFile && taken == null;
        if (enPassant)
            board[file][fromRank] = null;
        place(game, piece, file, rank);
        boolean safe = !inCheck(game, piece.isWhite);
        place(game, piece, fromFile, fromRank);
        board[file][rank] = taken;
        if (enPassant)
            board[file][fromRank] = passed;
        return safe;
    }

    private static boolean inCheck(Game game, boolean isWhite) {
        Piece king = isWhite ? game.blackKing : game.whiteKing;
        if (king != null)
            for (Piece[] column : game.board)
                for (Piece piece : column)
                    if (piece != null && piece.isWhite != isWhite
                        && attacks(game.board, piece, king.square.file, king.square.rank))
                        return true;
        return false;
    }

    /**
     * Whether the piece attacks the square, sliding pieces stopping at the first piece.
     */
    private static boolean attacks(Piece[][] board, Piece piece, int file, int rank) {
        int df = file - piece.square.file, dr = rank - piece.square.rank;
        int adf = Math.abs(df), adr = Math.abs(dr);
        if (piece.type == PAWN)
            return adf == 1 && dr == (piece.isWhite ? -1 : 1);
        if (piece.type == KNIGHT)
            return adf * adr == 2;
        if (piece.type == KING)
            return Math.max(adf, adr) == 1;
        boolean straight = df == 0 || dr == 0, diagonal = adf == adr;
        if (adf + adr == 0 || !(piece.type == ROOK ? straight
                : piece.type == BISHOP ? diagonal : straight || diagonal))
            return false;
        int sf = Integer.signum(df), sr = Integer.signum(dr);
        for (int x = piece.square.file + sf, y = piece.square.rank + sr; x != file || y != rank;
             x += sf, y += sr)
            if (board[x][y] != null)
                return false;
        return true;
    }
}
