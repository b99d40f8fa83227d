/*
 * Runs the board screen end to end under Robolectric: each test loads a game for a fresh token
 * from the local server, plays by touches, then checks the game model on the game thread, what the
 * server stored, the analytics log and Android side effects. Positions are set up by posting a
 * game(fen) body before play.
 */
package com.syvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.JsonValue;
import com.syvatix.chess.PlayTimer;
import com.syvatix.core.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardViewTest extends AppHarness {
    /**
     * Taps from and then to, and waits until the count is exactly one higher, so an illegal pair
     * fails with a timeout.
     */
    private void move(String from, String to) {
        int moves = onGl(() -> view().game.moves.size());
        touch(square(from));
        touch(square(to));
        await(() -> onGl(() -> view().game.moves.size()) == moves + 1);
    }

    @Test
    public void loadsTheGameAndMovesByTapAndByDrag() throws Exception {
        BoardView view = startWithGame(null);
        assertTrue(logged("AppOpened"));
        // A new player's stats line, rating 1200 and no games, is kept in the SyvaTixBGPreferences
        // shared preferences.
        assertEquals("Rating 1200  Wins 0  Losses 0  Games 0", controller.get()
                .getSharedPreferences("SyvaTixBGPreferences", Context.MODE_PRIVATE).getString("SyvaTixBGPUserStats", null));
        assertEquals(32, (int) onGl(() -> view.game.whitePieces.size() + view.game.blackPieces.size()));

        // e2 to e5 is no legal pawn move, so nothing is played.
        touch(square("e2"));
        touch(square("e5"));
        assertEquals(0, (int) onGl(() -> view.game.moves.size()));

        // Turns system auto-rotate on so the board flips after white's move; square then maps the
        // flipped board.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        move("e2", "e4");
        assertTrue(onGl(() -> view.flipped));
        // Black answers e7-e5 as a drag through e6, which is why both tap and drag hits are
        // checked below.
        touch(square("e7"), square("e6"), square("e5"));
        await(() -> onGl(() -> view.game.moves.size()) == 2);

        JsonValue moves = http("GET", null).get("game").get("moves");
        assertEquals("e4", moves.get("white_moves").getString(0));
        assertEquals("e5", moves.get("black_moves").getString(0));
        assertTrue(logged("MoveMade") && logged("PawnMove"));
        assertTrue(sent("&el=tap") && sent("&el=drag"));
        long played = PrefsStore.getPlayedTime();
        // A new PlayTimer reads back the same total that PrefsStore holds.
        assertTrue(played > 0 && new PlayTimer(null).getPlayedTime() == played);

        controller.pause().stop().destroy();
        await(() -> logged("AppClosed") && sent("&utv=SessionTime"));
    }

    @Test
    public void castlingEnPassantAndPromotionSendTheirEvents() throws Exception {
        // White king e1, rook h1, pawns a7 and e5; black king e8, pawn d7. The moves are 0-0,
        // d7-d5, exd6 en passant, Ke8-d8, then a8=Q giving check along rank 8.
        startWithGame(game("4k3/P2p4/8/4P3/8/8/8/4K2R"));
        move("e1", "g1");
        move("d7", "d5");
        move("e5", "d6");
        move("e8", "d8");
        move("a7", "a8");
        assertTrue(logged("Castle") && logged("EnPassant") && logged("Promotion") && logged("Check"));
        // Index 3 is white's fourth move, because the posted game already holds a3: a3, 0-0, exd6,
        // a8=Q+.
        assertEquals("a8=Q+", http("GET", null).get("game").get("moves").get("white_moves").getString(3));
    }

    @Test
    public void mateEndsTheGameAndTheRatingPromptCanBeStopped() throws Exception {
        // Ra1-a8 mates the black king on h8 behind its own pawns.
        BoardView view = startWithGame(game("7k/6pp/8/8/8/8/8/R5K1"));
        touch(square("a1"));
        touch(square("a8"));
        assertTrue(logged("GameEnd") && logged("WhiteWon"));
        // After the game ends, the board gets a game with no moves.
        await(() -> onGl(() -> view.game.moves.isEmpty()));
        JsonValue user = http("GET", null).get("user");
        assertEquals(1, user.getInt("wins"));
        assertEquals(1, user.getInt("games_count"));

        tap(view.endDialog, "OK");
        // The checkbox is ticked before answering No, so the rating prompt is turned off for good
        // and no RateApp hit is sent.
        tap(view.choiceDialog, "Don't ask again");
        tap(view.choiceDialog, "No");
        await(() -> controller.get().getSharedPreferences("SyvaTixSettings", Context.MODE_PRIVATE)
                .getBoolean("SyvaTixSettingsDisableRating", false));
        assertFalse(logged("RateApp"));
    }

    @Test
    public void resignAndFeedback() throws Exception {
        BoardView view = startWithGame(null);
        tap(view.board.getStage(), "Feedback");
        await(() -> logged("Feedback"));
        assertEquals("https://feedback.example/", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        long gameId = view.game.gameId;
        tap(view.board.getStage(), "Resign");
        tap(view.choiceDialog, "Yes");
        // A resignation counts as a loss and brings a game with a new id.
        await(() -> logged("Resign") && onGl(() -> view.game.gameId) != gameId);
        assertEquals(1, http("GET", null).get("user").getInt("losses"));

        tap(view.endDialog, "OK");
        tap(view.choiceDialog, "Yes");
        await(() -> logged("RateApp"));
        assertEquals("market://details?id=com.syvatix.android",
                     shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void timeUpShowsTheDialogAndReloads() throws Exception {
        BoardView view = startWithGame(null);
        // Leaves the move timer almost empty so it runs out within the wait.
        onGl(() -> view.timer.timeLeft = 50);
        await(() -> logged("MoveTimeEnd") && button(view.simpleDialog, "OK") != null);
        assertFalse(onGl(() -> view.timer.running));
        tap(view.simpleDialog, "OK");
        await(() -> onGl(() -> view.timer.running));

        // A dialog shown again keeps to the textures it has.
        int textures = onGl(Texture::getNumManagedTextures);
        onGl(() -> view.timer.timeLeft = 50);
        await(() -> button(view.simpleDialog, "OK") != null);
        assertEquals(textures, (int) onGl(Texture::getNumManagedTextures));
    }

    @Test
    public void offlineOrAServerErrorOffersRetry() throws Exception {
        BoardView view = startWithGame(null);
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing game and cycling pause and resume makes the app load again, this time with no
        // network.
        onGl(() -> view.game = null);
        controller.pause().resume();
        await(() -> button(view.simpleDialog, "Retry") != null);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(view.simpleDialog, "Retry");
        await(() -> onGl(() -> view.game) != null);

        // Points the app at an address where loading fails; the real URL is put back before Retry,
        // and startServer resets it for the next test anyway.
        System.setProperty("syvatix.server", "http://127.0.0.1:1/");
        onGl(() -> view.game = null);
        controller.pause().resume();
        await(() -> button(view.simpleDialog, "The game could not be loaded") != null);
        System.setProperty("syvatix.server", server);
        tap(view.simpleDialog, "Retry");
        await(() -> onGl(() -> view.game) != null);
    }
}
