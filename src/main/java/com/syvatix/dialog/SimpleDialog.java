/*
 * Shows a text-only dialog: the title is a single centred label in the base font, and no summary
 * or footer content is produced.
 */
package com.syvatix.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class SimpleDialog extends BaseDialog {

    private static final Color textColor = Color.WHITE;

    public SimpleDialog(BitmapFont font, BitmapFont buttonFont) {
        super(font, buttonFont);
    }

    @Override
    protected Actor createTitle(final String message) {
        // A new style is built for each title, always with white text in the font handed to
        // BaseDialog.
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, textColor);
        Label label = new Label(message, labelStyle);
        label.pack();
        label.setAlignment(Align.center);
        return label;
    }

    @Override
    protected Actor createMessage(String message) {
        return null;
    }

    @Override
    protected Actor createFooter(String summary) {
        return null;
    }
}
