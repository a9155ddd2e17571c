/*
 * Text actor whose size comes from the measured glyph layout. Its glyphs are drawn from a
 * BitmapFontCache that is rebuilt only when the font or text changes. setText does the measuring.
 * drawSelf calls updateCache to build or move the cache, then tints it with the label color times
 * the ancestors' combined alpha.
 */
package game.ui;

import app.game.GameConfig;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextLabel extends Actor {
    private float cachedX;
    private float cachedY;
    private String cachedText;
    private BitmapFont cachedFont;
    private float layoutX;
    private float layoutY;
    private BitmapFont font;
    private String text = "";
    protected Color color = new Color(0x43deffff);
    private BitmapFont lastFont = null;
    private String lastText = null;
    private BitmapFontCache cache = null;

    public TextLabel(BitmapFont font) {
        setFont(font);
        setText("");
    }

    public TextLabel(BitmapFont font, String text) {
        setFont(font);
        setText(text);
    }

    private void updateCache() {
        // When only the position changed, the cache is shifted by the offset from where it was
        // laid out. The y offset is negated because cache y grows upward: laid out at y 100 and
        // now at 120 gives an offset of -20.
        if (cache == null || cachedX != getAbsoluteX() ||
                cachedY != getAbsoluteY() || cachedFont != font || !cachedText.equals(text)) {
            // Same font and text: only move the cached glyphs.
            if (cache != null && cachedFont != null && (cachedFont == font) &&
                    (cachedText != null && cachedText.equals(text))) {
                if (cachedX != getAbsoluteX() || cachedY != getAbsoluteY()) {
                    cache.setPosition(getAbsoluteX() - layoutX, layoutY - getAbsoluteY());
                    cachedX = getAbsoluteX();
                    cachedY = getAbsoluteY();
                    return;
                }
            }
            if (cache != null) {
                cache.clear();
            }
            // Otherwise a new cache is laid out at the absolute position, with y flipped against
            // the world height.
            cache = new BitmapFontCache(font);
            cache.setText(text, getAbsoluteX(), GameConfig.worldHeight - getAbsoluteY());
            cachedX = getAbsoluteX();
            cachedY = getAbsoluteY();
            layoutX = getAbsoluteX();
            layoutY = getAbsoluteY();
            cachedFont = font;
            cachedText = text;
        }
    }

    @Override
    public void act() {
        super.act();
    }

    public BitmapFont getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
        // Re-measures the current text with the new font.
        setText(text);
    }

    public void setText(String text) {
        // Skips measuring when neither the text nor the font changed.
        if (text.equals(lastText) && lastFont != null && font == lastFont) {
            return;
        }
        this.text = text;
        lastText = text;
        lastFont = font;
        GlyphLayout layout = new GlyphLayout(font, text);
        setWidth(layout.width);
        setHeight(layout.height);
    }

    @Override
    public void setColor(int value) {
        // Sets the glyph color used in drawSelf, not the tint fields inherited from Actor.
        color = new Color(value);
    }

    @Override
    protected void drawSelf(SpriteBatch batch) {
        updateCache();
        if (cache == null) return;

        cache.setColors(color.r, color.g, color.b, color.a * getAlphaCombined());
        cache.draw(batch);
        // Resets the cached glyph colors to white after drawing.
        cache.setColors(1, 1, 1, 1);
    }
}
