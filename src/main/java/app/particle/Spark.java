/*
 * An Actor that picks its relative position, width and starting alpha at random once, attaches
 * itself to the parent, and runs a DriftEffect at a random rate.
 */
package app.particle;

import app.textures.Atlas;
import game.effects.DriftEffect;
import game.ui.Actor;

/**
 * A twinkling sparkle at a random place and size inside its parent, which it joins itself.
 */
public class Spark extends Actor {
    private final float relX = (float) Math.random();
    private final float relY = (float) Math.random();
    /**
     * A width factor between 0.02 and 0.06.
     */
    private final float size = 0.02f + (float) Math.random() * 0.04f;

    public Spark(Actor parent) {
        setRegion(Atlas.sparkle);
        // Joined before place, since place sets size and centre relative to the parent.
        parent.addChild(this);
        resetBlend();
        setAlpha((float) Math.random());
        place();
        // The rate is drawn between 0.005 and 0.02.
        insertAction(new DriftEffect(this, 0, 1, 0.005f + (float) Math.random() * 0.015f), false);
    }

    // Placed on every act, because the parent may be resized after the spark is made.
    private void place() {
        setWidthKeepAspect(size);
        setCenterRelative(relX, relY);
    }

    @Override
    public void act() {
        super.act();
        place();
    }
}
