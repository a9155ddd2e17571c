/*
 * A finite Action that swells only the actor's horizontal scale and lets it fall back, ending when
 * the phase reaches pi.
 */
package app.effects;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * One bump of the scale around (originX, originY): 1 + amount * sin(phase), phase going from 0 to
 * pi by step per tick.
 */
public class ScaleEffect implements Action {
    private final Actor target;
    private final float amount;
    private final float step;
    private float phase = 0;

    /**
     * Note the argument order: amount sits between originX and originY.
     */
    public ScaleEffect(Actor target, float originX, float amount, float originY, float step) {
        this.target = target;
        this.amount = amount;
        this.step = step;
        target.setOrigin(originX, originY);
    }

    @Override
    public void act() {
        // Clamping to pi makes isDone certain and leaves sin near 0, so scaleX ends near 1; with
        // step 0.15 at speedScale 1 that takes 21 acts, peaking at 1 + amount halfway.
        phase = Math.min((float) Math.PI, phase + step * GameConfig.speedScale);
        target.setScaleX(1 + amount * (float) Math.sin(phase));
    }

    @Override
    public boolean isDone() {
        return phase >= (float) Math.PI;
    }
}
