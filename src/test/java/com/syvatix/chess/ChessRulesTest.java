/*
 * Unit tests of the chess model with no app running. Positions are built as server-style JSON,
 * moves are played through ChessRules.play and legal moves read from ChessRules.legalTargets.
 * Results are checked as SAN, FEN, piece lists and result flags, and the play helper always passes
 * user id 7.
 */
package com.syvatix.chess;

import com.badlogic.gdx.utils.JsonReader;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ChessRulesTest {
    /**
     * A game body in single quotes, which read turns into double quotes; the nine slots are the
     * turn, the two fen lists, the two SAN lists, the two from-to square lists and the two user id
     * lists.
     */
    private static final String GAME = "{'id':1,'turn':%s,'moves':{'white_fen':[%s],"
            + "'black_fen':[%s],'white_moves':[%s],'black_moves':[%s],'white_squares':[%s],"
            + "'black_squares':[%s],'white_user_ids':[%s],'black_user_ids':[%s]}}";
    /**
     * Both kings and all four rooks on their home squares and nothing else.
     */
    private static final String CASTLING = "r3k2r/8/8/8/8/8/8/R3K2R w - - 0 1";

    // The model: Game from JSON, toFen and toJson; Move SAN

    @Test
    public void gameReadsJsonAndWritesItBack() {
        String fen = "rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w KQkq e6 0 1";
        // white_fen holds 'x', which is not a position, yet the board and toFen come out of the
        // black fen.
        Game game = read(String.format(GAME, false, "'x'", "'" + fen + "'", "'e4'", "'e5'",
                                       "['e2','e4']", "['e7','e5']", 7, 8));
        // Each entry gives from-to, SAN, side flag and user id, with white's move first.
        assertEquals("e2e4 e4 false 7;e7e5 e5 true 8;", history(game));
        Piece pawn = at(game, "e4");
        assertTrue(pawn.type == Piece.PieceType.PAWN && game.whitePieces.contains(pawn));
        assertTrue(!pawn.isWhite && at(game, "e5").isWhite && at(game, "e8") == game.blackKing);
        assertEquals(fen, game.toFen());

        Game back = read(game.toJson());
        assertEquals(history(game), history(back));
        assertEquals(fen, back.toFen());
    }

    @Test
    public void moveParsesAndPrintsSan() {
        // Each item is SAN, from and to; toString gives the SAN text back unchanged, for checks,
        // captures, castling and promotion alike.
        for (String text : "Nbxd7+ b8 d7,0-0 e1 g1,exd6 e5 d6,e8=Q# e7 e8".split(",")) {
            String[] c = text.split(" ");
            assertEquals(c[0], new Move(7, new Square(c[1]), new Square(c[2]), c[0], false, null)
                    .toString());
        }
    }

    // Castling, en passant, promotion

    @Test
    public void castlesOnBothWings() {
        // Every fen here has '-' as its castling field, which does not stop castling; the rights
        // follow the pieces and their moves.
        Game game = fromFen(CASTLING);
        assertEquals("c1g1", castles(game, "e1"));
        assertEquals("0-0", play(game, "e1", "g1").toString());
        assertEquals("0-0-0", play(game, "e8", "c8").toString());
        // Both sides have castled, so the castling field is '-'; the halfmove count is 2 after two
        // non-pawn, non-capture moves, and the fullmove is 2 after black's move.
        assertEquals("2kr3r/8/8/8/8/8/8/R4RK1 w - - 2 2", game.toFen());
    }

    @Test
    public void castlingNeedsItsRightAnEmptySafePathAndNoCheck() {
        Game game = fromFen(CASTLING);
        // The h1 rook leaves and returns, and the black king walks to d8 and back, so only white's
        // queenside right is left.
        play(game, "h1", "h2");
        play(game, "e8", "d8");
        play(game, "h2", "h1");
        play(game, "d8", "e8");
        assertEquals("c1", castles(game, "e1"));
        play(game, "e1", "c1");
        // Black lost its rights through the king's walk, even though the king stands on e8 again.
        assertEquals("", castles(game, "e8"));
        // b1 taken and g1 attacked; a queen in the corner; d1 attacked; in check
        assertEquals("", castles(fromFen("k5r1/8/8/8/8/8/8/RN2K2R w - - 0 1"), "e1"));
        assertEquals("", castles(fromFen("k7/8/8/8/8/8/8/4K2Q w - - 0 1"), "e1"));
        assertEquals("g1", castles(fromFen("k2r4/8/8/8/8/8/8/R3K2R w - - 0 1"), "e1"));
        assertEquals("", castles(fromFen("k3r3/8/8/8/8/8/8/R3K2R w - - 0 1"), "e1"));
    }

    @Test
    public void enPassantOnlyRightAfterTheTwoSquareStep() {
        Game game = fromFen("4k3/3p4/5p2/4P3/8/8/8/4K3 b - - 0 1");
        // A one-square step, so e5 cannot take on f6.
        play(game, "f6", "f5");
        assertFalse(has(game, "e5", "f6"));
        play(game, "e1", "e2");
        play(game, "d7", "d5");
        assertEquals("exd6", play(game, "e5", "d6").toString());
        // The captured pawn leaves d5, so black drops from 3 pieces to 2, the king and the f5
        // pawn.
        assertTrue(at(game, "d5") == null && game.blackPieces.size() == 2);

        // A stale two-square step, then a knight landing beside the pawn from two ranks away
        game = fromFen("4k3/3p2n1/8/4P3/8/8/8/4K3 b - - 0 1");
        // d7-d5 followed by another black move is stale, and the knight's g7-f5 ends beside e5
        // without being a pawn's two-square step.
        play(game, "d7", "d5");
        play(game, "e1", "e2");
        play(game, "g7", "f5");
        assertFalse(has(game, "e5", "d6") || has(game, "e5", "f6"));

        // The check is not mate: the move is in game.moves when replies are sought
        game = fromFen("1RB5/8/8/k7/2p5/2P5/1P6/3B3K w - - 0 1");
        assertEquals("b4+", play(game, "b2", "b4").toString());
        assertEquals("cxb3", play(game, "c4", "b3").toString());
    }

    @Test
    public void pawnPromotesToQueen() {
        Game game = fromFen("k7/4P3/8/8/8/8/8/7K w - - 0 1");
        assertEquals("e8=Q+", play(game, "e7", "e8").toString());
        // The fen stored with the move has black to move and the new queen on e8.
        assertEquals("k3Q3/8/8/8/8/8/8/7K b KQkq - 0 1", game.moves.getLast().fen);
        assertTrue(game.whitePieces.contains(at(game, "e8")) && game.whitePieces.size() == 2);
        // A check on a king that still has moves does not end the game.
        assertTrue(game.inCheck && !game.isOver());
    }

    // Legal targets and results

    @Test
    public void blockedPawnPinnedPieceAndAttackedSquaresGiveNoTarget() {
        Game game = fromFen("4k3/8/8/8/8/3p1P2/3P4/4K3 w - - 0 1");
        // d2 is blocked by the pawn on d3, and f3 has left its home rank, so only f4 is open.
        assertFalse(has(game, "d2", "d4") || has(game, "f3", "f5"));
        assertTrue(has(game, "f3", "f4"));

        // The e8 rook pins the e2 knight and the d8 rook covers d1 and d2, so only the king can
        // move, to f1 or f2.
        Game pinned = fromFen("3rr2k/8/8/8/8/8/4N3/4K3 w - - 0 1");
        List<PieceTargets> all = ChessRules.legalTargets(pinned);
        assertTrue(all.size() == 1 && all.get(0).piece == pinned.whiteKing);
        assertEquals("[f1, f2]", all.get(0).targets.toString());
        // Playing a move that is not in the legal list throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> play(pinned, "e2", "c3"));
    }

    @Test
    public void mateByEitherSideSetsTheResult() {
        Game game = fromFen("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1");
        Move move = play(game, "a1", "a8");
        assertTrue(move.isCheck && move.isMate && game.inCheck && game.isOver());
        assertTrue(game.whiteWon && game.blackLost && !game.blackWon && !game.whiteLost);

        // Black to move after 1.f3; e5, g4 and Qh4 give mate for black.
        game = fromFen("rnbqkbnr/pppppppp/8/8/8/5P2/PPPPP1PP/RNBQKBNR b KQkq - 0 0");
        play(game, "e7", "e5");
        play(game, "g2", "g4");
        assertEquals("Qh4#", play(game, "d8", "h4").toString());
        assertTrue(game.blackWon && game.whiteLost && !game.whiteWon && !game.blackLost);
    }

    @Test
    public void stalemateIsADraw() {
        Game game = fromFen("k7/8/1Q6/8/8/8/8/7K w - - 0 1");
        assertEquals("Kg1", play(game, "h1", "g1").toString());
        // No check and no move for black make a draw, and isOver stays false.
        assertTrue(game.draw && !game.inCheck && !game.isOver());
    }

    @Test
    public void disambiguatorByFileThenRankThenBoth() {
        // Knights on b1 and f3 both reach d2, so the file tells them apart.
        assertEquals("Nbd2", play(fromFen("4k3/8/8/8/8/5N2/8/1N2K3 w - - 0 1"), "b1", "d2")
                .toString());
        // Rooks on a1 and a5 share the a file, so the rank is used.
        assertEquals("R1a3", play(fromFen("4k3/8/8/R7/8/8/8/R3K3 w - - 0 1"), "a1", "a3")
                .toString());
        // Queens on a1, a3 and c1 all reach b2, and neither the file nor the rank alone singles
        // out a1.
        assertEquals("Qa1b2", play(fromFen("4k3/8/8/8/8/Q7/8/Q1Q1K3 w - - 0 1"), "a1", "b2")
                .toString());
    }

    // A played game through toJson

    @Test
    public void playedGameReadsBackToTheSamePosition() {
        // Black to move after 1.e4; Nf6, e5 and d5 leave a fresh en passant chance on d6 that must
        // survive toJson.
        Game game = fromFen("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 0");
        play(game, "g8", "f6");
        play(game, "e4", "e5");
        play(game, "d7", "d5");

        Game back = read(game.toJson());
        assertEquals("rnbqkb1r/ppp1pppp/5n2/3pP3/8/8/PPPP1PPP/RNBQKBNR w KQkq d6 0 2",
                     back.toFen());
        assertEquals(history(game), history(back));
        assertTrue(has(back, "e5", "d6"));
    }

    // Helpers

    /** Reads a game object for a fixed user, as the server sends them. */
    private static Game read(String game) {
        // Wraps the game in the full reply with a user whose id is 7 and rating 1200; quotes are
        // swapped last, so no text may hold an apostrophe.
        String text = "{'user':{'id':7,'wins':0,'losses':0,'moves_count':0,'games_count':0,"
                      + "'rating':1200},'game':" + game + "}";
        return new Game(new JsonReader().parse(text.replace('\'', '"')));
    }

    /** The position fen, reached by one uppercase knight move that touches no castling right. */
    private static Game fromFen(String fen) {
        // turn is true exactly when the fen has black to move; the fen goes in the black fen list,
        // and white gets the single Na3, b1-a3, by user 7.
        return read(String.format(GAME, fen.contains(" b "), "'" + fen + "'", "", "'Na3'", "",
                                  "['b1','a3']", "", 7, ""));
    }

    private static Piece at(Game game, String square) {
        Square sq = new Square(square);
        // board is indexed by the Square's file and then its rank.
        return game.board[sq.file][sq.rank];
    }

    private static Move play(Game game, String from, String to) {
        return ChessRules.play(game, at(game, from), new Square(to), 7);
    }

    private static boolean has(Game game, String from, String to) {
        // Only the first entry for the piece on from counts; a piece with no entry gives false.
        for (PieceTargets targets : ChessRules.legalTargets(game))
            if (targets.piece == at(game, from))
                return targets.targets.contains(new Square(to));
        return false;
    }

    /** The king's castling targets, c and/or g of its rank. */
    private static String castles(Game game, String king) {
        String c = "c" + king.charAt(1), g = "g" + king.charAt(1);
        // Example: "e8" checks c8 and g8 and gives "c8", "g8", "c8g8" or "".
        return (has(game, king, c) ? c : "") + (has(game, king, g) ? g : "");
    }

    private static String history(Game game) {
        String out = "";
        // One entry per move in the form from+to, SAN, side, user id and a semicolon, such as
        // "e2e4 e4 false 7;".
        for (Move m : game.moves)
            out += m.from + "" + m.to + " " + m + " " + m.isWhite + " " + m.userId + ";";
        return out;
    }
}
