package com.syvatix.dialog;

import com.badlogic.gdx.e.a.a.f;
import com.badlogic.gdx.e.a.b_2;

/**
 * Only the title label is built. showMessage passes no summary or footer, so the null-returning
 * builders are not reached through it.
 */
public final class SimpleDialog extends BaseDialog {

    private static final com.badlogic.gdx.graphics.b textColor = com.badlogic.gdx.graphics.b.c;

    public SimpleDialog(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.g2d.b buttonFont) {
        super(font, buttonFont);
    }

    @Override
    protected b_2 createTitle(final String message) {
        f.a labelStyle = new f.a(font, textColor);
        f label = new f(message, labelStyle);
        label.e();
        label.a(1);
        return label;
    }

    @Override
    protected b_2 createMessage(String message) {
        return null;
    }

    @Override
    protected b_2 createFooter(String summary) {
        return null;
    }
}
