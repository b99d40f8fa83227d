package com.syvatix.dialog;

import com.badlogic.gdx.e.a.a.j;
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.h;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.i;
import com.syvatix.Palette;
import com.syvatix.core.ActorFactory;

/**
 * Base for dialogs that lay out a title, optional summary and footer rows, and one or two buttons.
 * Subclasses supply the three row builders.
 */
public abstract class BaseDialog extends h {

    private static final com.badlogic.gdx.graphics.b tintColor = Palette.panelBackground;

    protected final com.badlogic.gdx.graphics.g2d.b font;
    private final com.badlogic.gdx.graphics.g2d.b buttonFont;
    private com.badlogic.gdx.e.a.a.h contentTable;
    private float lastHeight;
    CloseListener closeListener;
    private float fadeAlpha = 0f;
    private i buttonAtlas;

    public BaseDialog(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.g2d.b buttonFont) {
        super(new com.badlogic.gdx.utils.c.a());
        this.font = font;
        this.buttonFont = buttonFont;
    }

    /**
     * The value is kept so a later showWithButtons can reapply it. contentTable is null before the
     * first show and after d().
     */
    public final void setFadeAlpha(float fadeAlpha) {
        this.fadeAlpha = fadeAlpha;
        if (contentTable != null) {
            contentTable.setTransform(true);
            contentTable.c(fadeAlpha);
        }
    }

    @Override
    public final void d() {
        super.d();
        contentTable = null;
        lastHeight = 0f;
        if (closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }
    }

    public final void showMessage(String message, String buttonText) {
        showWithButtons(message, null, null, buttonText, null, null, null);
    }

    public final void showWithButtons(final String message, final String summary, final String footer,
                                final String negativeButtonText, final String positiveButtonText,
                                final Runnable negativeButtonAction, final Runnable positiveButtonAction) {
        // Claims all input while the dialog is shown
        com.badlogic.gdx.e.a.b.c dummyInputHandler = new com.badlogic.gdx.e.a.b.c() {
            @Override
            public boolean a(float x, float y, int pointer, int button) {
                return true;
            }
        };

        d_3.a(dummyInputHandler);

        com.badlogic.gdx.e.a.a.h rootBg = new com.badlogic.gdx.e.a.a.h();
        rootBg.b(b_3.b, b_3.c);
        rootBg.a(ActorFactory.createColorActor(new com.badlogic.gdx.graphics.b(0, 0, 0, 0.35f)));

        contentTable = new com.badlogic.gdx.e.a.a.h();
        contentTable.a(ActorFactory.createColorActor(tintColor));
        com.badlogic.gdx.e.a.a.c titleCell = contentTable.c(createTitle(message)).d().a(2);
        if (summary != null) {
            contentTable.n();
            contentTable.c(createMessage(summary)).a(2);
        } else {
            titleCell = titleCell.d(30.0f).f(20.0f);
            titleCell.h(new j.a(700.0f));
            titleCell.c().g();
        }
        contentTable.n();

        if (buttonAtlas == null) {
            buttonAtlas = new i(g.e.b("textures.atlas"));
        }
        i.a battleButtonAtlasRegion = buttonAtlas.a("text_button_bg");
        e textureRegion = new e(battleButtonAtlasRegion, battleButtonAtlasRegion.j[0], battleButtonAtlasRegion.j[1], battleButtonAtlasRegion.j[2], battleButtonAtlasRegion.j[3]);
        com.badlogic.gdx.e.a.b.g battleButtonDrawable = new com.badlogic.gdx.e.a.b.g(textureRegion);
        com.badlogic.gdx.e.a.a.i.a buttonStyle = new com.badlogic.gdx.e.a.a.i.a(battleButtonDrawable, battleButtonDrawable, buttonFont);
        final com.badlogic.gdx.e.a.a.i negativeButton = new com.badlogic.gdx.e.a.a.i(negativeButtonText, buttonStyle);
        negativeButton.a(new com.badlogic.gdx.e.a.b.c() {
            @Override
            public void a() {
                // d() runs before the action, so the close listener has already fired and
                // contentTable is null by the time the action runs.
                BaseDialog.this.d();
                if (negativeButtonAction != null) {
                    negativeButtonAction.run();
                }
            }
        });

        // The negative button is always added; showMessage uses it as the only button.
        com.badlogic.gdx.e.a.a.c buttonCell = contentTable.c(negativeButton);
        buttonCell.b(70.0f);
        buttonCell.f();
        buttonCell.c();
        buttonCell.h();
        buttonCell.d(20.0f);
        buttonCell.g(new j.a(250.0f));

        if (positiveButtonText != null) {
            final com.badlogic.gdx.e.a.a.i positiveButton = new com.badlogic.gdx.e.a.a.i(positiveButtonText, buttonStyle);
            positiveButton.a(new com.badlogic.gdx.e.a.b.c() {
                @Override
                public void a() {
                    BaseDialog.this.d();
                    if (positiveButtonAction != null) {
                        positiveButtonAction.run();
                    }
                }
            });
            contentTable.c(positiveButton).f().c().h().d(20.0f);
        } else {
            // With no positive button, the lone button cell gets the same 2 as the title and
            // summary cells.
            buttonCell.a(2);
        }

        if (footer != null) {
            contentTable.n();
            contentTable.c(createFooter(footer)).b();
            rootBg.c(contentTable).a(600.0f).c(470.0f);
        } else {
            rootBg.c(contentTable).a(600.0f).c(500.0f);
        }

        a(rootBg);
        // Applies any alpha that was set before this table existed.
        setFadeAlpha(fadeAlpha);
    }

    @Override
    public final void c() {
        super.c();
        if (contentTable != null) {
            // The height is clamped to at least 500, and the call below repeats only when that
            // value changes. For example, a measured 420 becomes 500 and gives (300, 250): half
            // the 600 width and half the height.
            float newHeight = Math.max(contentTable.j(), 500);
            if (lastHeight != newHeight) {
                lastHeight = newHeight;
                contentTable.c(300.0f, newHeight * 0.5f);
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (buttonAtlas != null) {
            buttonAtlas.dispose();
        }
    }

    protected abstract b_2 createTitle(final String message);
    protected abstract b_2 createMessage(String message);
    protected abstract b_2 createFooter(String footer);

    public interface CloseListener {
        void onClose();
    }
}
