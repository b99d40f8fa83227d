package com.syvatix.dialog;

import com.badlogic.gdx.e.a.a.e;
import com.badlogic.gdx.e.a.a.f;
import com.badlogic.gdx.e.a.a.h;
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.utils.x;

public final class ImagePairDialog extends BaseDialog {

    private static final com.badlogic.gdx.graphics.b textColor = com.badlogic.gdx.graphics.b.c;

    private boolean mirrored = false;
    private final j firstImage;
    private final j secondImage;

    public ImagePairDialog(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.g2d.b buttonFont, j firstImage, j secondImage) {
        super(font, buttonFont);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * mirrored must be set before showMessage, which builds the title through createTitle. The
     * close listener is set afterwards and cleared by d() once fired, so pass it on every show.
     */
    public void show(boolean mirrored, final String message, final String buttonText, CloseListener closeListener) {
        this.mirrored = mirrored;
        showMessage(message, buttonText);
        this.closeListener = closeListener;
    }

    @Override
    protected b_2 createTitle(final String message) {

        e iconWidget = new e();
        iconWidget.a(x.fit);

        // The arguments are passed swapped. Unmirrored, secondImage goes on top and firstImage
        // below; mirrored reverses that.
        iconWidget.a(new ImagePairDrawable(secondImage, firstImage, mirrored));

        h titleTable = new h();
        titleTable.c(iconWidget).b(180.0f).d();
        titleTable.n();

        f.a labelStyle = new f.a(font, textColor);
        f label = new f(message, labelStyle);
        label.e();
        label.a(1);

        titleTable.c(label).e(40.0f).f(30.0f).f().c();
        return titleTable;
    }

    @Override
    protected b_2 createMessage(String message) {
        return null;
    }

    @Override
    protected b_2 createFooter(String summary) {
        return null;
    }

    private final class ImagePairDrawable
            extends com.badlogic.gdx.e.a.b.a
            implements com.badlogic.gdx.e.a.b.j {

        private final j topImage;
        private final j bottomImage;

        private ImagePairDrawable(j firstImage, j secondImage, boolean mirrored) {
            topImage = mirrored ? secondImage : firstImage;
            bottomImage = !mirrored ? secondImage : firstImage;

            // e and f come from the second argument's q and r, with q scaled by 2.5. For example,
            // q=100 and r=80 give 250 and 80, and a 500x160 area yields scales of 2 and 2.
            e = secondImage.q * 2.5f;
            f = secondImage.r;
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height) {
            a(batch, x + 2, y + 3, x - width / 2, y - height / 2, width, height, width / e, height / f, 0.0f);
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float originX, float originY,
                         float width, float height, final float scaleX, final float scaleY, float rotation) {
            // Ignores the passed origin, size and rotation. topImage is offset and turned by -102,
            // and bottomImage is submitted last at x, y.
            batch.a(topImage, x + topImage.q * scaleX * 1.1f, y - topImage.r * scaleY * 0.275f,
                    topImage.q * 0.5f, topImage.r * 0.5f, topImage.q, topImage.r, scaleX, scaleY, -102.0f);
            batch.a(bottomImage, x, y, bottomImage.q * 0.5f, bottomImage.r * 0.5f, bottomImage.q, bottomImage.r, scaleX, scaleY, 0.0f);
        }
    }
}
