/*
 * Builds a chess game from a server JSON payload, rebuilds the position from the last recorded
 * FEN, and turns the state back into FEN text and JSON. The constructor interleaves the white and
 * black move arrays into the single moves list. It then calls loadFen, which fills whitePieces,
 * blackPieces, board and the two king fields and reads the two counters. toFen reads board
 * together with the move history to derive the castling and en passant fields. toJson splits moves
 * back into per-colour arrays and writes them through GameWriter.
 */
package com.syvatix.chess;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;
import com.syvatix.chess.Piece.PieceType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Game {
    public final LinkedList<Piece> whitePieces = new LinkedList<>();
    public final LinkedList<Piece> blackPieces = new LinkedList<>();
    /**
     * Moves in play order, alternating between the white and black source arrays; toFen scans it
     * for castling rights and toJson splits it again by isWhite.
     */
    public final LinkedList<Move> moves = new LinkedList<>();
    /**
     * Indexed board[file][rank], both 0 to 7, with rank 0 built from the last row of the FEN board
     * text; null marks an empty square.
     */
    public Piece[][] board = new Piece[][]{
            new Piece[8],
            new Piece[8],
            new Piece[8],
            new Piece[8],
            new Piece[8],
            new Piece[8],
            new Piece[8],
            new Piece[8],
    };

    public Piece whiteKing;
    public Piece blackKing;

    public final long gameId;
    public boolean whiteToMove = false;
    public boolean inCheck = false;
    public boolean draw = false;
    /**
     * The white player won and the black player lost.
     */
    public boolean whiteWon = false;
    /**
     * The white player lost and the black player won.
     */
    public boolean whiteLost = false;
    /**
     * The black player won and the white player lost.
     */
    public boolean blackWon = false;
    /**
     * The black player lost and the white player won.
     */
    public boolean blackLost = false;
    /**
     * Both counters come from the last two FEN fields in loadFen and are written back unchanged by
     * toFen.
     */
    public int halfmoveClock = 0;
    public int fullmoveNumber = 0;
    public final UserInfo user;
    public boolean resigned = false;

    /**
     * Expects "user" and "game" objects in the payload, with "moves" inside "game" holding eight
     * parallel arrays, four per colour.
     */
    public Game(JsonValue game) {
        JsonValue userJson = game.get("user");
        user = new UserInfo(userJson.getInt("id"),
                            userJson.getInt("wins"),
                            userJson.getInt("losses"),
                            userJson.getInt("moves_count"),
                            userJson.getInt("games_count"),
                            userJson.getInt("rating"));

        JsonValue gameJson = game.get("game");
        gameId = gameJson.getLong("id");
        // whiteToMove is the negation of the JSON "turn" flag, and toJson negates it again, so
        // "turn" survives a round trip unchanged.
        whiteToMove = !gameJson.getBoolean("turn");

        JsonValue movesJson = gameJson.get("moves");
        String[] whiteFens = movesJson.get("white_fen").asStringArray();
        String[] blackFens = movesJson.get("black_fen").asStringArray();
        String[] whiteSans = movesJson.get("white_moves").asStringArray();
        String[] blackSans = movesJson.get("black_moves").asStringArray();
        JsonValue whiteSquaresJson = movesJson.get("white_squares");
        JsonValue blackSquaresJson = movesJson.get("black_squares");
        long[] whiteUserIds = movesJson.get("white_user_ids").asLongArray();
        long[] blackUserIds = movesJson.get("black_user_ids").asLongArray();

        // turn counts moves read so far, and turn / 2 indexes the current colour's arrays, so
        // turns 0 and 1 both read index 0, first from the white arrays and then from the black
        // ones; turn 3 reads black index 1.
        int turn = 0;
        JsonValue squaresJson = whiteSquaresJson;
        String[] fens = whiteFens;
        long[] userIds = whiteUserIds;
        String[] san = whiteSans;
        // JsonValue.get(int) returns null past the end, so the loop stops at the first missing
        // index; with three white moves and two black moves, turns 0 to 4 are read and turn 5,
        // black index 2, ends it.
        for (JsonValue moveJson = squaresJson.get(turn / 2);
             moveJson != null;
             moveJson = squaresJson.get(turn / 2)) {
            String[] notation = moveJson.asStringArray();
            // Each squares entry is a pair of algebraic squares such as ["e2","e4"]; moves read
            // from the black arrays (odd turns) get isWhite true, which is the same split toJson
            // uses when it writes them back.
            moves.add(new Move(userIds[turn / 2],
                               new Square(notation[0]),
                               new Square(notation[1]),
                               san[turn / 2],
                               turn % 2 != 0,
                               fens[turn / 2]));
            // All four sources switch together so squares, FEN, SAN and user id for one move
            // always come from the same colour and index.
            squaresJson = squaresJson == whiteSquaresJson ? blackSquaresJson : whiteSquaresJson;
            fens = fens == whiteFens ? blackFens : whiteFens;
            san = san == whiteSans ? blackSans : whiteSans;
            userIds = userIds == whiteUserIds ? blackUserIds : whiteUserIds;
            turn++;
        }

        // With no moves the standard start position is loaded; otherwise the FEN stored with the
        // most recent move describes the current position.
        loadFen(moves.isEmpty() ? "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 0"
                                : moves.getLast().fen);
    }

    /**
     * Adds to the existing piece lists and board without clearing them, so it relies on being
     * called once on a fresh game.
     */
    private void loadFen(String fen) {
        String[] fenPieces = splitFenBoard(fen);
        placePieces(fenPieces, whitePieces, blackPieces);

        for (Piece piece : whitePieces) {
            // If a list holds more than one king, the field keeps the last one found.
            if (piece.type == PieceType.KING)
                whiteKing = piece;
            board[piece.square.file][piece.square.rank] = piece;
        }

        for (Piece piece : blackPieces) {
            if (piece.type == PieceType.KING)
                blackKing = piece;
            board[piece.square.file][piece.square.rank] = piece;
        }

        // The board and side fields are skipped; fields 4 and 5 need a six-field FEN, otherwise
        // indexing throws ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        String[] fenProps = fen.split(" ");
        halfmoveClock = Integer.valueOf(fenProps[4]);
        fullmoveNumber = Integer.valueOf(fenProps[5]);
    }

    /**
     * Returns the board rows in FEN order, top row first: the start position gives "rnbqkbnr"
     * first and "RNBQKBNR" last.
     */
    public static String[] splitFenBoard(String fen) {
        String board = fen.split(" ")[0];
        return board.split("/");
    }

    /**
     * i is the rank index counting down while the row read counts up, so with eight rows i = 7
     * reads row 0, the first FEN row. Example "4k3" at i = 7: '4' moves the cursor to 4, 'k' is
     * placed at Square(4, 7), the cursor becomes 5, and '3' takes it to 8.
     */
    public static void placePieces(String[] fenPieces,
                                   List<Piece> whitePieces,
                                   List<Piece> blackPieces) {
        // Rank
        for (int i = fenPieces.length - 1; i >= 0; i--) {
            String pieces = fenPieces[fenPieces.length - 1 - i];
            int cursor = 0;
            for (int j = 0; j < pieces.length(); j++) {
                char chr = pieces.charAt(j);
                if (Character.isDigit(chr)) {
                    // A digit skips that many empty files, for example '8' for a whole empty rank.
                    cursor += Character.getNumericValue(chr);
                } else {
                    // The colour flag is Character.isLowerCase(chr), so a lowercase letter builds
                    // a piece with isWhite true.
                    Piece piece = new Piece(PieceType.fromChar(chr),
                                            Character.isLowerCase(chr),
                                            new Square(cursor, i));
                    // Pieces with isWhite true, which are the lowercase letters, go into
                    // blackPieces, and uppercase letters go into whitePieces.
                    if (piece.isWhite)
                        blackPieces.add(piece);
                    else
                        whitePieces.add(piece);
                    cursor++;
                }
            }
        }
    }

    /**
     * Writes ranks 7 down to 0, with runs of empty files as counts. toChar lowercases pieces whose
     * isWhite is true, so the letters written match the ones loadFen read.
     */
    public final String toFen() {
        StringBuilder fen = new StringBuilder();
        for (int rank = 7; rank >= 0; rank--) {
            String rankStr = "";
            int consecutiveEmpty = 0;
            for (int file = 0; file < 8; file++) {
                Piece piece = board[file][rank];
                if (piece == null)
                    consecutiveEmpty++;
                else {
                    // A pending run of empty squares is flushed before the piece letter, and the
                    // run after the last piece is flushed after the file loop.
                    if (consecutiveEmpty > 0) {
                        rankStr += consecutiveEmpty;
                        consecutiveEmpty = 0;
                    }
                    rankStr += PieceType.toChar(piece.type, piece.isWhite);
                }
            }

            if (consecutiveEmpty > 0)
                rankStr += consecutiveEmpty;
            fen.append(rankStr);
            if (rank > 0)
                fen.append("/");
        }
        fen.append(" ").append(whiteToMove ? "w" : "b");

        String castle = "";
        // A moved king disables both castling sides of its colour.
        boolean whiteCanCastle = true, blackCanCastle = true;
        boolean whiteCK = true, whiteCQ = true, blackCK = true, blackCQ = true;
        // A king move clears both sides for its isWhite value; a rook move clears only the side
        // matching its from file, file 0 for Q and file 7 for K.
        for (int i = moves.size() - 1; i >= 0; i--) {
            Move move = moves.get(i);
            if (move.pieceType == PieceType.KING) {
                if (move.isWhite)
                    whiteCanCastle = false;
                else
                    blackCanCastle = false;
            } else if (move.pieceType == PieceType.ROOK) {
                if (move.isWhite) {
                    if (move.from.file == 0)
                        whiteCQ = false;
                    else if (move.from.file == 7)
                        whiteCK = false;
                } else {
                    if (move.from.file == 0)
                        blackCQ = false;
                    else if (move.from.file == 7)
                        blackCK = false;
                }
            }
        }
        // The black flags produce the uppercase letters and the white flags the lowercase ones;
        // with no king or rook moves recorded the field is "KQkq", and it is "-" when every flag
        // is cleared.
        if (blackCanCastle) {
            if (blackCK)
                castle += "K";
            if (blackCQ)
                castle += "Q";
        }
        if (whiteCanCastle) {
            if (whiteCK)
                castle += "k";
            if (whiteCQ)
                castle += "q";
        }
        fen.append(" ").append(castle.isEmpty() ? "-" : castle);

        String enPassant = "";
        // Only a last move that is a two-rank pawn move gives an en passant square, and every
        // other case writes "-".
        if (!moves.isEmpty()) {
            Move last = moves.getLast();
            if (last.pieceType == PieceType.PAWN
                && Math.abs(last.to.rank - last.from.rank) == 2) {
                enPassant += last.to.fileName();
                // The int sum is computed before it is appended, and because rank indices start at
                // 0, index n written as n names the rank below it: a move from rank 1 to rank 3
                // with isWhite false gives rank text "3", and a move from 6 to 4 with isWhite true
                // gives 4 + 2 = "6".
                enPassant += last.to.rank + (last.isWhite ? 2 : 0);
            }
        }
        fen.append(" ").append(enPassant.isEmpty() ? "-" : enPassant);

        fen.append(" ").append(halfmoveClock);
        fen.append(" ").append(fullmoveNumber);

        return fen.toString();
    }

    /**
     * Moves with isWhite true go into the black_* arrays and the rest into white_*, mirroring how
     * the constructor assigned isWhite. SAN text is rebuilt with Move.toString rather than copied
     * from the input.
     */
    public final String toJson() {
        int totalMoves = moves.size();
        ArrayList<String> whiteBaseFens = new ArrayList<>(totalMoves);
        ArrayList<String> blackBaseFens = new ArrayList<>(totalMoves);
        ArrayList<String> whiteSans = new ArrayList<>(totalMoves);
        ArrayList<String> blackSans = new ArrayList<>(totalMoves);
        ArrayList<String[]> whiteSquares = new ArrayList<>(totalMoves);
        ArrayList<String[]> blackSquares = new ArrayList<>(totalMoves);
        ArrayList<Long> whiteIds = new ArrayList<>(totalMoves);
        ArrayList<Long> blackIds = new ArrayList<>(totalMoves);

        for (Move move : moves) {
            if (move.isWhite) {
                blackBaseFens.add(move.fen);
                blackSans.add(move.toString());
                blackSquares.add(new String[]{move.from.toString(), move.to.toString()});
                blackIds.add(move.userId);
            } else {
                whiteBaseFens.add(move.fen);
                whiteSans.add(move.toString());
                whiteSquares.add(new String[]{move.from.toString(), move.to.toString()});
                whiteIds.add(move.userId);
            }
        }

        GameWriter gameWriter = new GameWriter();
        gameWriter.writeObjectStart();

        gameWriter.writeValue("id", gameId);
        gameWriter.writeValue("turn", !whiteToMove);

        // The value is whiteLost for white outcomes and blackWon for black outcomes, so in either
        // branch true means black won.
        if (whiteWon || whiteLost)
            gameWriter.writeValue("result", whiteLost);
        if (blackWon || blackLost)
            gameWriter.writeValue("result", blackWon);

        try {
            // The key is set on the underlying JsonWriter so the following nameless
            // writeObjectStart opens the "moves" object; the checked IOException is rethrown as an
            // unchecked GdxRuntimeException.
            gameWriter.getWriter().name("moves");
        } catch (IOException e) {
            throw new GdxRuntimeException(e);
        }
        gameWriter.writeObjectStart();
        gameWriter.writeArrayStart("white_fen");
        for (String move : whiteBaseFens)
            gameWriter.writeValue(move);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("black_fen");
        for (String move : blackBaseFens)
            gameWriter.writeValue(move);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("white_moves");
        for (String move : whiteSans)
            gameWriter.writeValue(move);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("black_moves");
        for (String move : blackSans)
            gameWriter.writeValue(move);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("white_squares");
        // Each square pair is written as a two-element string array, the same shape the
        // constructor reads with asStringArray.
        for (String[] squares : whiteSquares)
            gameWriter.writeValue(squares);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("black_squares");
        for (String[] squares : blackSquares)
            gameWriter.writeValue(squares);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("white_user_ids");
        for (Long id : whiteIds)
            gameWriter.writeValue(id);
        gameWriter.writeArrayEnd();

        gameWriter.writeArrayStart("black_user_ids");
        for (Long id : blackIds)
            gameWriter.writeValue(id);
        gameWriter.writeArrayEnd();

        gameWriter.writeObjectEnd();

        // With whiteToMove true the flag written is "black_resign", and otherwise it is
        // "white_resign".
        if (resigned) {
            if (whiteToMove)
                gameWriter.writeValue("black_resign", true);
            else
                gameWriter.writeValue("white_resign", true);
        }
        gameWriter.writeObjectEnd();
        // Returns the text collected in the StringWriter that GameWriter installs, which is the
        // same text GameWriter.toString returns.
        return gameWriter.getWriter().getWriter().toString();
    }

    /**
     * Only the four win and loss flags count, so the game is not reported as over when only draw
     * or resigned is set.
     */
    public final boolean isOver() {
        return whiteLost || whiteWon || blackLost || blackWon;
    }
}
