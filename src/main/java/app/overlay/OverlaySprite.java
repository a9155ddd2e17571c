/*
 * Covers the screen with the backdrop region tinted black at 40% opacity, dimming what lies behind
 * it.
 */
package app.overlay;

import app.textures.Atlas;
import game.ui.Actor;

/**
 * Full-screen dim behind a panel.
 */
public class OverlaySprite extends Actor {
    public OverlaySprite() {
        setRegion(Atlas.backdrop);
        setColorRGBA(0, 0, 0, 0.4f);
        fillScreen();
    }
}
