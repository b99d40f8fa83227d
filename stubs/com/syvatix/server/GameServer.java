/* Stand-in for the game server: per token, the current game and stats, computed from what the app posts. */
package com.syvatix.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class GameServer {
    private static final String MOVES = ("{'white_fen':[],'black_fen':[],'white_moves':[],'black_moves':[],"
            + "'white_squares':[],'black_squares':[],'white_user_ids':[],'black_user_ids':[]}")
            .replace('\'', '"');

    /** A token's stats, current game and move count per game id. */
    private static final class User {
        final int id;
        int wins, losses, games;
        JsonValue game;
        final Map<Long, Integer> moves = new HashMap<>();

        User(int id) { this.id = id; }
    }

    private final Map<String, User> users = new HashMap<>();
    private int nextUserId = 1, nextGameId = 1;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new GameServer()::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening on " + server.getAddress());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String token = null;
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
                if (pair.startsWith("token="))
                    token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            if (!ex.getRequestURI().getPath().equals("/game"))
                send(ex, 404, "not found");
            else if (token == null || token.isEmpty())
                send(ex, 400, "missing token");
            else {
                String answer;
                try { // a bad POST body throws before anything is stored
                    answer = answer(token, ex.getRequestMethod().equals("POST")
                            ? Objects.requireNonNull(new JsonReader().parse(ex.getRequestBody())) : null);
                } catch (RuntimeException e) {
                    answer = null;
                }
                send(ex, answer == null ? 400 : 200, answer == null ? "bad game" : answer);
            }
        }
    }

    private synchronized String answer(String token, JsonValue posted) {
        User user = users.computeIfAbsent(token, t -> new User(nextUserId++));
        if (posted != null) {
            long id = posted.getLong("id");
            int count = 0;
            for (String side : new String[]{"white_user_ids", "black_user_ids"})
                for (long userId : posted.get("moves").get(side).asLongArray())
                    if (userId == user.id) count++;
            user.moves.put(id, count);
            user.game = posted;
            if (ended(posted)) {
                user.games++;
                if (posted.has("result")) user.wins++;
                if (resigned(posted)) user.losses++;
            }
        }
        if (user.game == null || ended(user.game))
            user.game = new JsonReader().parse(
                    "{\"id\":" + nextGameId++ + ",\"turn\":false,\"moves\":" + MOVES + "}");
        return "{\"user\":{\"id\":" + user.id + ",\"wins\":" + user.wins + ",\"losses\":" + user.losses
                + ",\"moves_count\":" + user.moves.values().stream().mapToInt(Integer::intValue).sum()
                + ",\"games_count\":" + user.games
                + ",\"rating\":" + Math.max(0, 1200 + 10 * (user.wins - user.losses))
                + "},\"game\":" + user.game.toJson(OutputType.json) + "}";
    }

    private static boolean resigned(JsonValue game) {
        for (JsonValue v = game.child; v != null; v = v.next)
            if (v.name != null && v.name.endsWith("_resign"))
                return true;
        return false;
    }

    private static boolean ended(JsonValue game) {
        return game.has("result") || resigned(game);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        if (status != 200)
            body = "{\"error\":\"" + body + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
