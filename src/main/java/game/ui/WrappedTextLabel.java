/*
 * Text label that wraps within a fixed width and draws centered text straight from the font each
 * frame, instead of through a cache.
 */
package game.ui;

import app.game.GameConfig;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class WrappedTextLabel extends TextLabel {
    private float wrapWidth;

    public WrappedTextLabel(BitmapFont font, String text, float wrapWidth) {
        super(font);
        this.wrapWidth = wrapWidth;
        // Called again here because the super constructor's setText ran while wrapWidth was still
        // 0.
        setText(text);
    }

    public WrappedTextLabel(String text, BitmapFont font,float wrapWidth) {
        super(font);
        this.wrapWidth = wrapWidth;
        setText(text);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Width is fixed to the wrap width, and height comes from the wrapped, centered layout.
        setWidth(wrapWidth);
        GlyphLayout layout = new GlyphLayout(getFont(), text, color, wrapWidth, Align.center, true);
        setHeight(layout.height);
    }

    @Override
    protected void drawSelf(SpriteBatch batch) {
        getFont().setColor(color.r, color.g, color.b, color.a * getAlphaCombined());
        getFont().draw(batch, getText(), getAbsoluteX(), GameConfig.worldHeight - getAbsoluteY(), wrapWidth, Align.center, true);
        // Resets the font color so later draws with the same font start from white.
        getFont().setColor(1, 1, 1, 1);
    }
}
