/* Stand-in for libGDX's Gdx under its short name: a is the application's log, e its files. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public final class g {
    public static final Log a = new Log();
    public static final Files e = new Files();

    public static final class Log {
        public void c(String tag, String message) {
            Gdx.app.log(tag, message);
        }
    }

    public static final class Files {
        public FileHandle b(String path) {
            return Gdx.files.internal(path);
        }
    }
}
