/*
 * Black actor sized to the screen. Its region and size are applied again on every draw, so they
 * follow the current backdrop and screen.
 */
package game.effects;

import app.textures.Atlas;
import game.ui.Actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Black full-screen cover for scene transitions.
 */
public class Fader extends Actor {
    public Fader() {
        setColorRGBA(0, 0, 0, 1);
        fillScreen();
    }

    @Override
    protected void drawSelf(SpriteBatch batch) {
        // Taken here, because the fader may be built before the textures and the screen size.
        setRegion(Atlas.backdrop);
        fillScreen();
        super.drawSelf(batch);
    }
}
