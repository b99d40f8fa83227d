/*
 * Sets up end-to-end tests of MainActivity under Robolectric. Before each test a local GameServer
 * is started if the static field holds none, and the app is pointed at it. A test then starts the
 * activity, waits with await, drives the board with touch, square and tap, reads game state
 * through onGl, checks the server with http and finds analytics hits with logged and sent. The
 * helpers that use controller need start or startWithGame first.
 */
package com.syvatix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.syvatix.android.R;
import com.syvatix.android.activity.MainActivity;
import com.syvatix.core.PrefsStore;
import com.syvatix.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does, against the stand-in game server, and sends touches to its game
 * view.
 */
public abstract class AppHarness {
    /**
     * Static, so later tests reuse the server the first one started; the URL ends in a slash so
     * http can append its path.
     */
    static String server;
    public ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws IOException {
        // The URL takes the port the started server reports, not the one asked for through
        // syvatix.port.
        if (server == null)
            server = "http://127.0.0.1:" + GameServer.start(Integer.getInteger("syvatix.port", 0)).getAddress().getPort() + "/";
        // Set before every test, since a test may point the app elsewhere through this property.
        System.setProperty("syvatix.server", server);
        // Deletes the SyvaTixPrefs file under the home folder so no stored values carry over from
        // an earlier test.
        new File(System.getProperty("user.home"), ".prefs/SyvaTixPrefs").delete();
        // Clears any failure an earlier test gave AdvertisingIdClient.
        AdvertisingIdClient.failWith(null);
    }

    @After
    public void stopApp() {
        // Skipped when no activity was built or the test already destroyed it itself.
        if (controller != null && !controller.get().isDestroyed())
            controller.pause().stop().destroy();
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Starts the app and waits for the token's current game, first posting the given one. */
    public BoardView startWithGame(String gameJson) throws IOException {
        start();
        // Both are needed: http puts the token in its URL, and game stays null until the first
        // load ends.
        await(() -> PrefsStore.getPublicToken() != null && onGl(() -> view().game) != null);
        if (gameJson != null) {
            // Pause and resume make the app load again, and the wait ends once the posted moves
            // arrive; game(...) bodies always carry some.
            http("POST", gameJson);
            controller.pause().resume();
            await(() -> onGl(() -> view().game.moves.size()) > 0);
        }
        return view();
    }

    static BoardView view() {
        return (BoardView) Gdx.app.getApplicationListener();
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // Checks on the test thread every 20 ms of real time, idling the main looper in between so
        // posted Android work runs; it fails with "timed out" after 15 s and idles once more after
        // success.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sleeps for real: Robolectric's SystemClock.sleep only moves its clock. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs on the game's thread and gives the result. */
    public static <T> T onGl(Callable<T> call) {
        // The test thread blocks in get until the game thread runs the task, so this must not be
        // called from the game thread itself; an exception in the call comes back as an
        // AssertionError.
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The token's game as the server keeps it. */
    static JsonValue http(String method, String body) throws IOException {
        // The reply is parsed whole, and tests read its game and user members; a failing status
        // makes getInputStream throw IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "game?token=" + PrefsStore.getPublicToken()).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonReader().parse(in);
        }
    }

    /** A game whose two moves have left the given position, with white to move. */
    static String game(String fen) {
        // Example: "7k/6pp/8/8/8/8/8/R5K1" becomes the list ["7k/6pp/8/8/8/8/8/R5K1 w - - 0 1"]
        // under both fen keys; the a3 and a6 history moves need not fit that position.
        fen = "[\"" + fen + " w - - 0 1\"]";
        return "{\"id\":1,\"turn\":false,\"moves\":{\"white_fen\":" + fen + ",\"black_fen\":" + fen
               + ",\"white_moves\":[\"a3\"],\"black_moves\":[\"a6\"],\"white_squares\":[[\"a2\",\"a3\"]],"
               + "\"black_squares\":[[\"a7\",\"a6\"]],\"white_user_ids\":[0],\"black_user_ids\":[0]}}";
    }

    View gameView() {
        return ((FrameLayout) controller.get().findViewById(R.id.main_container)).getChildAt(0);
    }

    /** Touches down at the first point, drags through the others and lifts at the last. */
    void touch(Vector2... points) {
        // Every event shares one timestamp; a single point gives DOWN then UP, which analytics
        // records as a tap, and extra points add MOVE events, recorded as a drag.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            gameView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i].x, points[i].y, 0));
        }
        Vector2 last = points[points.length - 1];
        gameView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, last.x, last.y, 0));
        // Returns only after the game thread has run an empty task.
        onGl(() -> null);
    }

    /** The screen point of a square such as "e2", as the board is turned now. */
    Vector2 square(String name) {
        return onGl(() -> {
            BoardView view = view();
            // Example: "e2" gives file 4 and rank 1, so the centre is 4.5 and 1.5 squares in; on a
            // flipped board it is column 3, row 6, centre 3.5 and 6.5.
            int file = name.charAt(0) - 'a', rank = name.charAt(1) - '1';
            float col = view.flipped ? 7 - file : file, row = view.flipped ? 7 - rank : rank;
            return screen(view.board.getStage(), view.board, (col + .5f) * view.squareSize, (row + .5f) * view.squareSize);
        });
    }

    /** Waits for the button or checkbox with this text on the given stage to show, and taps it. */
    void tap(Stage stage, String text) {
        await(() -> button(stage, text) != null);
        // Waits 400 ms of real time, then looks the point up again rather than using the one the
        // wait found.
        sleep(400);
        touch(button(stage, text));
    }

    /** The screen point of the button or checkbox with this text on the given stage, or null. */
    Vector2 button(Stage stage, String text) {
        return onGl(() -> {
            Actor actor = find(stage.getRoot(), text);
            return actor == null ? null : screen(stage, actor, actor.getWidth() / 2, actor.getHeight() / 2);
        });
    }

    private static Actor find(Actor actor, String text) {
        // Depth-first, and the first exact match wins; a label inside a TextButton, a CheckBox
        // included, gives the button so the touch lands on its centre.
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text))
            return actor.getParent() instanceof TextButton ? actor.getParent() : actor;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static Vector2 screen(Stage stage, Actor actor, float x, float y) {
        // Stage point to window pixels with y up, then flipped because Android touches count y
        // down: on a 1920 px high screen, window y 100 becomes 1820.
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        Vector3 window = stage.getViewport().project(new Vector3(point.x, point.y, 0));
        return new Vector2(window.x, Gdx.graphics.getHeight() - window.y);
    }

    public static boolean logged(String action) {
        // The comma makes the whole action match: logged("Move") misses "&ea=MoveMade,".
        return sent("&ea=" + action + ",");
    }

    /** Whether analytics logged a hit with this field. */
    static boolean sent(String field) {
        // Looks through every line Robolectric captured under the Analytics tag.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.contains(field));
    }
}
