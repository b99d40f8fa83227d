/* Stand-in for libGDX's TextureAtlas under its short name: a(name) finds a region, whose j are
   its nine-patch splits. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class i extends TextureAtlas {
    public i(FileHandle packFile) {
        super(packFile);
    }

    public a a(String name) {
        return new a(findRegion(name));
    }

    public static class a extends AtlasRegion {
        public final int[] j;

        public a(AtlasRegion region) {
            super(region);
            j = region.findValue("split");
        }
    }
}
