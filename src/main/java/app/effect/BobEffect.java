/*
 * A never-ending Action that moves the actor up and down on a sine wave, one step per act.
 */
package app.effect;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Endless bobbing of about a quarter of the actor's height around wherever it is placed.
 */
public class BobEffect implements Action {
    private final Actor target;
    private float phase = 0;
    private float offset = 0;

    public BobEffect(Actor target) {
        this.target = target;
    }

    @Override
    public void act() {
        // The previous offset is undone first, so only the current offset is applied and moves
        // made by other code are kept.
        target.translateY(-offset);
        // At a speedScale of 1, a full cycle of 2π takes about 63 acts.
        phase += 0.1f * GameConfig.speedScale;
        offset = (float) Math.sin(phase) * target.getHeight() / 4;
        target.translateY(offset);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
