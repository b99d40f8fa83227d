/*
 * Shows a yes/no dialog whose title pairs an image drawn from two regions with a message,
 * optionally followed by a summary line and a checkbox footer. show() stores the mirrored flag and
 * the starting checked state, then hands layout to BaseDialog, which calls back into createTitle,
 * createMessage and createFooter. createFooter keeps the checkbox it builds in checkBox, and the
 * public checked field tracks its state. As a result, whichever button is pressed reports the
 * latest value to the ChoiceListener.
 */
package com.syvatix.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public final class ChoiceDialog extends BaseDialog {

    private static final Color textColor = Color.WHITE;

    /**
     * Read by createTitle to decide which region is drawn rotated on top.
     */
    private boolean mirrored = false;
    private final TextureRegion onImage;
    private final TextureRegion offImage;
    private final BitmapFont summaryFont;
    private final TextureRegion checkedImage;
    private final TextureRegion uncheckedImage;
    /**
     * Holds the checkbox state from show until a button press; it is public, so callers can also
     * read it after closing.
     */
    public boolean checked;
    /**
     * Stays null when show is called without a footer, since only createFooter assigns it.
     */
    public CheckBox checkBox;

    public ChoiceDialog(BitmapFont font, BitmapFont summaryFont, BitmapFont buttonFont,
                        TextureRegion onImage, TextureRegion offImage, TextureRegion checkedImage, TextureRegion uncheckedImage) {
        super(font, buttonFont);
        this.onImage = onImage;
        this.offImage = offImage;
        this.summaryFont = summaryFont;
        this.checkedImage = checkedImage;
        this.uncheckedImage = uncheckedImage;
    }

    /**
     * mirrored and checked are set first because createTitle and createFooter read them while
     * showWithButtons builds. listener must not be null; the "No" and "Yes" actions both run after
     * clear().
     */
    public void show(boolean mirrored, String message, String summary, String footer, final ChoiceListener listener, final boolean checked) {
        this.mirrored = mirrored;
        this.checked = checked;
        // Drops any checkbox from a previous show so the actions below cannot read a stale one.
        checkBox = null;
        showWithButtons(message, summary, footer, "No", "Yes", new Runnable() {
            @Override
            public void run() {
                // Without a footer, checkBox is null and the listener gets the checked value
                // passed to show unchanged; with a footer, the box's final state wins. Passing
                // checked=true with no footer reports true to onNo.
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
    protected Actor createTitle(final String message) {

        Image iconWidget = new Image();
        iconWidget.setScaling(Scaling.fit);

        iconWidget.setDrawable(new ToggleImageDrawable(offImage, onImage, mirrored));

        Table titleTable = new Table();
        // The icon row is fixed at 180 high; Scaling.fit keeps the drawable's aspect within it,
        // based on the minimum size ToggleImageDrawable sets.
        titleTable.add(iconWidget).height(180.0f).expandX();
        titleTable.row();

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, textColor);
        Label label = new Label(message, labelStyle);
        label.pack();
        label.setAlignment(Align.center);

        titleTable.add(label);
        return titleTable;
    }

    @Override
    protected Actor createMessage(String message) {
        // Summary text uses summaryFont, the same font as the checkbox.
        Label.LabelStyle labelStyle = new Label.LabelStyle(summaryFont, textColor);
        Label label = new Label(message, labelStyle);
        label.pack();
        label.setAlignment(Align.center);
        return label;
    }

    @Override
    protected Actor createFooter(String summary) {
        TextureRegionDrawable checkedDrawable = new TextureRegionDrawable(checkedImage);
        TextureRegionDrawable uncheckedDrawable = new TextureRegionDrawable(uncheckedImage);
        final CheckBox.CheckBoxStyle checkboxStyle = new CheckBox.CheckBoxStyle(uncheckedDrawable, checkedDrawable, summaryFont, Color.WHITE);
        final CheckBox checkbox = new CheckBox(summary, checkboxStyle);
        // Logs the state the checkbox starts in.
        Gdx.app.log("RATING", "buildCheckboxView " + checked);
        checkbox.setChecked(checked);
        checkbox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Keeps checked in step with each click, so reading the field before a button
                // press already gives the box's state.
                ChoiceDialog.this.checked = checkbox.isChecked();
            }
        });
        // Puts the box image at the left of its cell, ahead of the label text.
        checkbox.getImageCell().left();
        checkBox = checkbox;

        return checkbox;
    }

    public interface ChoiceListener {
        /**
         * Each receives the checkbox state at the time of the press, after the dialog has been
         * cleared.
         */
        void onNo(final boolean checked);
        void onYes(final boolean checked);
    }

    /**
     * Draws two regions as one icon: the bottom one upright at the drawing position, and the top
     * one offset right and down and rotated, both scaled to the given area.
     */
    private final class ToggleImageDrawable
            extends BaseDrawable
            implements TransformDrawable {

        private final TextureRegion topImage;
        private final TextureRegion bottomImage;

        private ToggleImageDrawable(TextureRegion offImage, TextureRegion onImage, boolean mirrored) {
            // Unmirrored, offImage is on top and onImage below; mirrored swaps them.
            topImage = mirrored ? onImage : offImage;
            bottomImage = !mirrored ? onImage : offImage;

            // The minimum size comes from onImage: its region width times 2.5 and its height. The
            // first draw overload divides width and height by them.
            setMinWidth(onImage.getRegionWidth() * 2.5f);
            setMinHeight(onImage.getRegionHeight());
        }

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            // Scale is the area divided by the minimum size. With a 40 by 60 onImage the minimum
            // is 100 by 60, so a 200 by 180 area gives scaleX 2 and scaleY 3.
            draw(batch, x + 2, y + 3, x - width / 2, y - height / 2, width, height, width / getMinWidth(), height / getMinHeight(), 0.0f);
        }

        @Override
        public void draw(Batch batch, float x, float y, float originX, float originY,
                         float width, float height, final float scaleX, final float scaleY, float rotation) {
            // Continuing that example with a 40 by 60 top region, the top region is shifted
            // 40*2*1.1 = 88 right and 60*3*0.275 = 49.5 down from the bottom image, and it turns
            // about its own centre. It is drawn first, so the bottom image covers it where they
            // overlap.
            batch.draw(topImage, x + topImage.getRegionWidth() * scaleX * 1.1f, y - topImage.getRegionHeight() * scaleY * 0.275f,
                    topImage.getRegionWidth() * 0.5f, topImage.getRegionHeight() * 0.5f, topImage.getRegionWidth(), topImage.getRegionHeight(), scaleX, scaleY, -102.0f);
            batch.draw(bottomImage, x, y, bottomImage.getRegionWidth() * 0.5f, bottomImage.getRegionHeight() * 0.5f,
                    bottomImage.getRegionWidth(), bottomImage.getRegionHeight(), scaleX, scaleY, 0.0f);
        }
    }
}
