/*
 * Holds a board coordinate with 0-based file and rank, and converts it to and from algebraic text
 * such as "e4" using the file names in BoardView.files. Equality and hashing use both coordinates.
 */
package com.syvatix.chess;

import com.syvatix.BoardView;

public final class Square {
    public int file;
    public int rank;

    public Square() {
    }

    public Square(int col, int row) {
        this.file = col;
        this.rank = row;
    }

    public Square(Square sq) {
        this.file = sq.file;
        this.rank = sq.rank;
    }

    /**
     * Reads only the first two characters: "e4" gives the index of "e" in BoardView.files and rank
     * 3. An unknown file letter gives -1, and a non-digit rank throws NumberFormatException.
     */
    public Square(String notation) {
        this.file = fileIndex(notation.substring(0, 1));
        this.rank = Integer.parseInt(notation.substring(1, 2)) - 1;
    }

    private static int fileIndex(String name) {
        for (int i = 0; i < BoardView.files.length; i++)
            if (BoardView.files[i].equals(name))
                return i;
        return -1;
    }

    @Override
    public String toString() {
        return fileName() + rankName();
    }

    public String fileName() {
        return BoardView.files[file];
    }

    public String rankName() {
        return String.valueOf(rank + 1);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Square && ((Square) obj).file == file
                && ((Square) obj).rank == rank;
    }

    @Override
    public int hashCode() {
        // file * 8 + rank is distinct for every on-board square, from 0 to 63.
        return file * 8 + rank;
    }
}
