/*
 * Drives a whole game by taps instead of asserting: it waits for the app to load, then for each
 * from-to pair taps the two squares, waits for the move count to change and prints the screen
 * state. The default pairs play a mate by black in four plies.
 */
package com.syvatix;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvatix.chess.Piece;
import com.syvatix.dialog.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app against the stand-in game server, plays the moves given in the system
 * property "moves" (from and to squares, comma separated) by taps, and prints what the screen
 * shows after each. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppHarness {
    @Test
    public void launch() throws Exception {
        BoardView view = startWithGame(null);
        System.out.println("Game server: " + server + "\n" + screen(view));
        // Each item is four characters: "f2f3" taps f2 and then f3.
        for (String move : System.getProperty("moves", "f2f3,e7e5,g2g4,d8h4").split(",")) {
            int count = onGl(() -> view.game.moves.size());
            touch(square(move.substring(0, 2)));
            touch(square(move.substring(2, 4)));
            // The count is read before the taps; an empty move list also ends the wait, as happens
            // after a finished game.
            await(() -> onGl(() -> view.game.moves.size() != count || view.game.moves.isEmpty()));
            // Moves only Robolectric's clock, not real time.
            android.os.SystemClock.sleep(500);
            System.out.println("After " + move + ":\n" + screen(view));
        }
        System.out.println("The server keeps: " + http("GET", null).get("user"));
    }

    private static String screen(BoardView view) {
        return onGl(() -> {
            // Stats and timer lines, then the board from rank 8 down to 1 and file a to h, with
            // '.' for an empty square, then every label of each open dialog.
            StringBuilder text = new StringBuilder(view.statsLabel.getText() + "\n" + view.timerLabel.getText() + "\n");
            for (int rank = 7; rank >= 0; rank--) {
                for (int file = 0; file < 8; file++) {
                    Piece piece = view.game.board[file][rank];
                    text.append(piece == null ? '.' : Piece.PieceType.toChar(piece.type, piece.isWhite));
                }
                text.append('\n');
            }
            for (BaseDialog dialog : view.dialogs)
                labels(dialog.getRoot(), text);
            return text.toString();
        });
    }

    private static void labels(Actor actor, StringBuilder text) {
        if (actor instanceof Label)
            text.append("Dialog: ").append(((Label) actor).getText()).append('\n');
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                labels(child, text);
    }
}
