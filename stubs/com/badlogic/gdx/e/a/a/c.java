/* Stand-in for libGDX's Cell under its short name: wraps the cell that the table adds. */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

public final class c {
    private final Cell<?> cell;

    public c(Cell<?> cell) {
        this.cell = cell;
    }

    public c a(float width) {
        cell.width(width);
        return this;
    }

    public c a(int colspan) {
        cell.colspan(colspan);
        return this;
    }

    public c b(float height) {
        cell.height(height);
        return this;
    }

    public c c(float minHeight) {
        cell.minHeight(minHeight);
        return this;
    }

    public c d(float padTop) {
        cell.padTop(padTop);
        return this;
    }

    public c e(float padLeft) {
        cell.padLeft(padLeft);
        return this;
    }

    public c f(float padBottom) {
        cell.padBottom(padBottom);
        return this;
    }

    public c b() {
        cell.left();
        return this;
    }

    public c c() {
        cell.fillX();
        return this;
    }

    public c d() {
        cell.expandX();
        return this;
    }

    public c f() {
        cell.bottom();
        return this;
    }

    public c g() {
        cell.top();
        return this;
    }

    public c h() {
        cell.uniformX();
        return this;
    }

    public c g(Value minWidth) {
        cell.minWidth(minWidth);
        return this;
    }

    public c h(Value prefWidth) {
        cell.prefWidth(prefWidth);
        return this;
    }
}
