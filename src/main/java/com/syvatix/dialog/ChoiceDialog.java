package com.syvatix.dialog;

import com.badlogic.gdx.e.a.a.e;
import com.badlogic.gdx.e.a.a.f;
import com.badlogic.gdx.e.a.a.h;
import com.badlogic.gdx.e.a.b.i;
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.utils.x;

public final class ChoiceDialog extends BaseDialog {

    private static final com.badlogic.gdx.graphics.b textColor = com.badlogic.gdx.graphics.b.c;

    private boolean mirrored = false;
    private final j onImage;
    private final j offImage;
    private final com.badlogic.gdx.graphics.g2d.b font2;
    private final j checkedImage;
    private final j uncheckedImage;
    public boolean checked;
    public com.badlogic.gdx.e.a.a.d checkBox;

    public ChoiceDialog(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.g2d.b font2, com.badlogic.gdx.graphics.g2d.b buttonFont,
                        j onImage, j offImage, j checkedImage, j uncheckedImage) {
        super(font, buttonFont);
        this.onImage = onImage;
        this.offImage = offImage;
        this.font2 = font2;
        this.checkedImage = checkedImage;
        this.uncheckedImage = uncheckedImage;
    }

    /**
     * mirrored and checked are set first because createTitle and createFooter read them while
     * showWithButtons builds. listener must not be null; the "No" and "Yes" actions both run after
     * d().
     */
    public void show(boolean mirrored, String message, String summary, String footer, final ChoiceListener listener, final boolean checked) {
        this.mirrored = mirrored;
        this.checked = checked;
        checkBox = null;
        showWithButtons(message, summary, footer, "No", "Yes", new Runnable() {
            @Override
            public void run() {
                // checkBox exists only once a footer has been built. Otherwise the checked value
                // given to show is reported.
                if (checkBox != null) ChoiceDialog.this.checked = checkBox.isChecked();
                listener.onNo(ChoiceDialog.this.checked);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (checkBox != null) ChoiceDialog.this.checked = checkBox.isChecked();
                listener.onYes(ChoiceDialog.this.checked);
            }
        });
    }

    @Override
    protected b_2 createTitle(final String message) {

        e iconWidget = new e();
        iconWidget.a(x.fit);

        // Unlike ImagePairDialog, the arguments keep their order: unmirrored, offImage is on top
        // and onImage below.
        iconWidget.a(new ToggleImageDrawable(offImage, onImage, mirrored));

        h titleTable = new h();
        titleTable.c(iconWidget).b(180.0f).d();
        titleTable.n();

        f.a labelStyle = new f.a(font, textColor);
        f label = new f(message, labelStyle);
        label.e();
        label.a(1);

        titleTable.c(label);
        return titleTable;
    }

    @Override
    protected b_2 createMessage(String message) {
        // Summary text uses font2, the same font as the checkbox.
        f.a labelStyle = new f.a(font2, textColor);
        f label = new f(message, labelStyle);
        label.e();
        label.a(1);
        return label;
    }

    @Override
    protected b_2 createFooter(String summary) {
        i checkedDrawable = new i(checkedImage);
        i uncheckedDrawable = new i(uncheckedImage);
        // The drawables are given in unchecked, checked order.
        final com.badlogic.gdx.e.a.a.d.a checkboxStyle = new com.badlogic.gdx.e.a.a.d.a(uncheckedDrawable, checkedDrawable, font2, com.badlogic.gdx.graphics.b.c);
        final com.badlogic.gdx.e.a.a.d checkbox = new com.badlogic.gdx.e.a.a.d(summary, checkboxStyle);
        g.a.c("RATING", "buildCheckboxView " + checked);
        // The initial state comes from the checked value stored by show.
        checkbox.b(checked);
        checkbox.a(new com.badlogic.gdx.e.a.b.c() {
            @Override
            public void a() {
                // Keeps checked in step with each click, so a later read matches the box.
                ChoiceDialog.this.checked = checkbox.isChecked();
            }
        });
        checkbox.p().b();
        // Stored so the button actions read the box's final state.
        checkBox = checkbox;

        return checkbox;
    }

    public interface ChoiceListener {
        void onNo(final boolean checked);
        void onYes(final boolean checked);
    }

    private final class ToggleImageDrawable
            extends com.badlogic.gdx.e.a.b.a
            implements com.badlogic.gdx.e.a.b.j {

        private final j topImage;
        private final j bottomImage;

        private ToggleImageDrawable(j offImage, j onImage, boolean mirrored) {
            topImage = mirrored ? onImage : offImage;
            bottomImage = !mirrored ? onImage : offImage;

            // The scale bases come from onImage: e is its q times 2.5 and f is its r. The first
            // draw overload divides width and height by them.
            e = onImage.q * 2.5f;
            f = onImage.r;
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float width, float height) {
            a(batch, x + 2, y + 3, x - width / 2, y - height / 2, width, height, width / e, height / f, 0.0f);
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float originX, float originY,
                         float width, float height, final float scaleX, final float scaleY, float rotation) {
            batch.a(topImage, x + topImage.q * scaleX * 1.1f, y - topImage.r * scaleY * 0.275f,
                    topImage.q * 0.5f, topImage.r * 0.5f, topImage.q, topImage.r, scaleX, scaleY, -102.0f);
            batch.a(bottomImage, x, y, bottomImage.q * 0.5f, bottomImage.r * 0.5f, bottomImage.q, bottomImage.r, scaleX, scaleY, 0.0f);
        }
    }
}
