/*
 * Shows a one-button notice whose title is an image built from two regions above a message label.
 * show() records the mirrored flag, builds the layout through BaseDialog.showMessage and then
 * installs the close listener. BaseDialog runs that listener when the button clears the dialog.
 * Only the title slot is filled, because showMessage passes no summary or footer.
 */
package com.syvatix.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public final class ImagePairDialog extends BaseDialog {

    private static final Color textColor = Color.WHITE;

    /**
     * Read by createTitle during showMessage to choose which region is drawn on top.
     */
    private boolean mirrored = false;
    private final TextureRegion firstImage;
    private final TextureRegion secondImage;

    public ImagePairDialog(BitmapFont font, BitmapFont buttonFont, TextureRegion firstImage, TextureRegion secondImage) {
        super(font, buttonFont);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * mirrored must be set before showMessage, which builds the title through createTitle. The
     * close listener is set afterwards and cleared by clear() once fired, so pass it on every show.
     */
    public void show(boolean mirrored, final String message, final String buttonText, CloseListener closeListener) {
        this.mirrored = mirrored;
        showMessage(message, buttonText);
        // clear() only runs on a button click, which comes after show returns, so the listener is
        // in place by then.
        this.closeListener = closeListener;
    }

    @Override
    protected Actor createTitle(final String message) {

        Image iconWidget = new Image();
        iconWidget.setScaling(Scaling.fit);

        // The arguments are crossed: the dialog's secondImage goes in as the drawable's
        // firstImage, and firstImage as its secondImage. So, unmirrored, secondImage is drawn on
        // top, and the minimum size comes from firstImage.
        iconWidget.setDrawable(new ImagePairDrawable(secondImage, firstImage, mirrored));

        Table titleTable = new Table();
        titleTable.add(iconWidget).height(180.0f).expandX();
        titleTable.row();

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, textColor);
        Label label = new Label(message, labelStyle);
        label.pack();
        label.setAlignment(Align.center);

        // The label is indented 40 from the left, has 30 below it inside the title table and is
        // stretched to the table width; its text stays centred through the alignment set above.
        titleTable.add(label).padLeft(40.0f).padBottom(30.0f).bottom().fillX();
        return titleTable;
    }

    @Override
    protected Actor createMessage(String message) {
        // showMessage never supplies a summary, so BaseDialog does not call this through show().
        return null;
    }

    @Override
    protected Actor createFooter(String summary) {
        // Likewise not reached through show(), which never passes a footer.
        return null;
    }

    private final class ImagePairDrawable
            extends BaseDrawable
            implements TransformDrawable {

        private final TextureRegion topImage;
        private final TextureRegion bottomImage;

        private ImagePairDrawable(TextureRegion firstImage, TextureRegion secondImage, boolean mirrored) {
            topImage = mirrored ? secondImage : firstImage;
            bottomImage = !mirrored ? secondImage : firstImage;

            // The minimum size comes from the second argument's region, its width scaled by 2.5.
            // For example, 100 by 80 gives 250 by 80, and a 500x160 area yields scales of 2 and 2.
            setMinWidth(secondImage.getRegionWidth() * 2.5f);
            setMinHeight(secondImage.getRegionHeight());
        }

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            // Scales by the area divided by the minimum size, then hands off to the transform
            // overload, which positions each region from its own size.
            draw(batch, x + 2, y + 3, x - width / 2, y - height / 2, width, height, width / getMinWidth(), height / getMinHeight(), 0.0f);
        }

        @Override
        public void draw(Batch batch, float x, float y, float originX, float originY,
                         float width, float height, final float scaleX, final float scaleY, float rotation) {
            // The top region is moved right by 1.1 of its scaled width and down by 0.275 of its
            // scaled height, then rotated about its centre. It is drawn before the bottom one,
            // which therefore overlaps it.
            batch.draw(topImage, x + topImage.getRegionWidth() * scaleX * 1.1f, y - topImage.getRegionHeight() * scaleY * 0.275f,
                    topImage.getRegionWidth() * 0.5f, topImage.getRegionHeight() * 0.5f, topImage.getRegionWidth(), topImage.getRegionHeight(), scaleX, scaleY, -102.0f);
            batch.draw(bottomImage, x, y, bottomImage.getRegionWidth() * 0.5f, bottomImage.getRegionHeight() * 0.5f,
                    bottomImage.getRegionWidth(), bottomImage.getRegionHeight(), scaleX, scaleY, 0.0f);
        }
    }
}
