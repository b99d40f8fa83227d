/*
 * Immutable holder of one player's figures from the server: every field is public, final and set
 * once by the constructor, which copies its arguments without checking them.
 */
package com.syvatix.chess;

/**
 * The player's record as the game server sends it.
 */
public final class UserInfo {
    public final int id;
    public final int wins;
    public final int losses;
    public final int movesCount;
    public final int gamesCount;
    public final int rating;

    public UserInfo(int id, int wins, int losses, int movesCount, int gamesCount, int rating) {
        this.id = id;
        this.wins = wins;
        this.losses = losses;
        this.movesCount = movesCount;
        this.gamesCount = gamesCount;
        this.rating = rating;
    }
}
