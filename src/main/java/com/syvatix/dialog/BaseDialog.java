/*
 * Builds and runs a modal dialog as its own scene2d Stage on a 720 by 720 extend viewport.
 * showWithButtons lays out a dimmed full-screen backdrop that holds a fixed-width panel. The panel
 * has a title from createTitle, an optional summary row from createMessage, one or two nine-patch
 * buttons and an optional footer from createFooter; subclasses supply all three. A button press
 * calls clear(), which empties the stage and fires the one-shot close listener, and then runs that
 * button's action. act() keeps the panel's transform origin centred as its height changes, and
 * setFadeAlpha scales the panel about that origin.
 */
package com.syvatix.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.syvatix.Palette;
import com.syvatix.core.ActorFactory;

public abstract class BaseDialog extends Stage {

    /**
     * Shared by every dialog; the panel background drawable is rebuilt from it on each show.
     */
    private static final Color tintColor = Palette.panelBackground;

    protected final BitmapFont font;
    private final BitmapFont buttonFont;
    /**
     * The panel built by the latest show; setFadeAlpha scales it and act() re-centres its origin.
     */
    private Table contentTable;
    /**
     * Height last used for the origin, so act() only calls setOrigin when it changes; resetting it
     * to 0 in clear() forces a recompute after the next show.
     */
    private float lastHeight;
    /**
     * Package-private so subclasses can set it after showing; clear() runs it once and then drops
     * it.
     */
    CloseListener closeListener;
    private float fadeAlpha = 0f;
    /**
     * Loaded on the first show and reused by later ones; dispose() releases it.
     */
    private TextureAtlas buttonAtlas;

    public BaseDialog(BitmapFont font, BitmapFont buttonFont) {
        // The world stays at least 720 by 720 and extends along one axis to match the screen's
        // aspect.
        super(new ExtendViewport(720, 720));
        this.font = font;
        this.buttonFont = buttonFont;
    }

    /**
     * The value is kept so a later showWithButtons can reapply it. contentTable is null before the
     * first show and after clear().
     */
    public final void setFadeAlpha(float fadeAlpha) {
        this.fadeAlpha = fadeAlpha;
        if (contentTable != null) {
            // Scene2d groups only render scale when transform is on, so transform is enabled
            // before scaling. A fadeAlpha of 0.5 draws the panel at half size about the origin
            // act() sets.
            contentTable.setTransform(true);
            contentTable.setScale(fadeAlpha);
        }
    }

    @Override
    public final void clear() {
        // Stage.clear removes the root's children and listeners, so the backdrop, the panel and
        // the input-claiming listener all go.
        super.clear();
        contentTable = null;
        lastHeight = 0f;
        if (closeListener != null) {
            // The listener is nulled after it runs, so a second clear() does not fire it again.
            closeListener.onClose();
            closeListener = null;
        }
    }

    public final void showMessage(String message, String buttonText) {
        // The message becomes the title and the single button uses the negative slot, so it spans
        // both columns and does nothing beyond clear().
        showWithButtons(message, null, null, buttonText, null, null, null);
    }

    public final void showWithButtons(final String message, final String summary, final String footer,
                                final String negativeButtonText, final String positiveButtonText,
                                final Runnable negativeButtonAction, final Runnable positiveButtonAction) {
        // Claims all input while the dialog is shown
        ClickListener dummyInputHandler = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        };

        // Because it sits on the root, touches anywhere on the stage are consumed, not only those
        // on the panel; clear() removes it.
        getRoot().addListener(dummyInputHandler);

        Table rootBg = new Table();
        // Sized to the viewport's world size at the moment of showing.
        rootBg.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
        rootBg.setBackground(ActorFactory.createColorDrawable(new Color(0, 0, 0, 0.35f)));

        contentTable = new Table();
        contentTable.setBackground(ActorFactory.createColorDrawable(tintColor));
        // colspan(2) lets the title span the two button columns below it.
        Cell<Actor> titleCell = contentTable.add(createTitle(message)).expandX().colspan(2);
        if (summary != null) {
            contentTable.row();
            contentTable.add(createMessage(summary)).colspan(2);
        } else {
            // Without a summary row, the title instead takes the extra padding and a 700 preferred
            // width, filled and top-aligned.
            titleCell = titleCell.padTop(30.0f).padBottom(20.0f);
            titleCell.prefWidth(700.0f);
            titleCell.fillX().top();
        }
        contentTable.row();

        if (buttonAtlas == null) {
            buttonAtlas = new TextureAtlas(Gdx.files.internal("textures.atlas"));
        }
        // findRegion returns null if the atlas lacks this region, and the region must carry a
        // split value of four ints (left, right, top, bottom) for the nine-patch.
        TextureAtlas.AtlasRegion buttonRegion = buttonAtlas.findRegion("text_button_bg");
        int[] splits = buttonRegion.findValue("split");
        NinePatch buttonPatch = new NinePatch(buttonRegion, splits[0], splits[1], splits[2], splits[3]);
        NinePatchDrawable buttonDrawable = new NinePatchDrawable(buttonPatch);
        // The same drawable serves as both up and down state, so a press shows no pressed look;
        // both buttons share this style.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(buttonDrawable, buttonDrawable, null, buttonFont);
        final TextButton negativeButton = new TextButton(negativeButtonText, buttonStyle);
        negativeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // clear() runs before the action, so the close listener has already fired and
                // contentTable is null by the time the action runs.
                BaseDialog.this.clear();
                if (negativeButtonAction != null) {
                    negativeButtonAction.run();
                }
            }
        });

        // The negative button is always added, whatever text is passed.
        Cell<TextButton> buttonCell = contentTable.add(negativeButton);
        buttonCell.height(70.0f);
        buttonCell.bottom();
        buttonCell.fillX();
        // uniformX gives both button cells the same width when a positive button exists, and
        // minWidth keeps each at 250 or more.
        buttonCell.uniformX();
        buttonCell.padTop(20.0f);
        buttonCell.minWidth(250.0f);

        if (positiveButtonText != null) {
            final TextButton positiveButton = new TextButton(positiveButtonText, buttonStyle);
            positiveButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    BaseDialog.this.clear();
                    if (positiveButtonAction != null) {
                        positiveButtonAction.run();
                    }
                }
            });
            contentTable.add(positiveButton).bottom().fillX().uniformX().padTop(20.0f);
        } else {
            // With no positive button, the lone button cell gets the same colspan of 2 as the
            // title and summary cells.
            buttonCell.colspan(2);
        }

        // The footer gets its own left-aligned row, and the panel's minimum height drops from 500
        // to 470 when a footer is present.
        if (footer != null) {
            contentTable.row();
            contentTable.add(createFooter(footer)).left();
            rootBg.add(contentTable).width(600.0f).minHeight(470.0f);
        } else {
            rootBg.add(contentTable).width(600.0f).minHeight(500.0f);
        }

        addActor(rootBg);
        // Reapplies the stored scale to the fresh panel, so a value set before this show takes
        // effect.
        setFadeAlpha(fadeAlpha);
    }

    @Override
    public final void act() {
        super.act();
        if (contentTable != null) {
            // The height is floored at 500, and the x origin 300 is half the 600 panel width. A
            // panel laid out 430 high gives origin (300, 250); one 640 high gives (300, 320).
            float newHeight = Math.max(contentTable.getHeight(), 500);
            if (lastHeight != newHeight) {
                lastHeight = newHeight;
                contentTable.setOrigin(300.0f, newHeight * 0.5f);
            }
        }
    }

    @Override
    public void dispose() {
        // Stage.dispose clears the stage; a dialog closed that way runs no close listener.
        closeListener = null;
        super.dispose();
        if (buttonAtlas != null) {
            buttonAtlas.dispose();
        }
    }

    /**
     * showWithButtons calls these in the order title, summary, footer, and calls summary and
     * footer only when their text is non-null.
     */
    protected abstract Actor createTitle(final String message);
    protected abstract Actor createMessage(String message);
    protected abstract Actor createFooter(String footer);

    /**
     * Notified once per show when clear() closes the dialog, before any button action runs.
     */
    public interface CloseListener {
        void onClose();
    }
}
