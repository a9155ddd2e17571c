/*
 * A finite alpha tween. Each act moves value toward to and clamps it there, which is what lets
 * isDone test exact equality.
 */
package game.effects;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Moves the target's alpha from one value to another by a fixed step per tick. The start alpha is
 * set at once, so a queued fade keeps its actor hidden (or shown) until its turn.
 */
public class FadeEffect implements Action {
    private final Actor target;
    private final float to;
    private final float speed;
    private float value;

    public FadeEffect(Actor target, float from, float to, float speed) {
        this.target = target;
        this.to = to;
        this.speed = speed;
        this.value = from;
        target.setAlpha(from);
    }

    @Override
    public void act() {
        if (value < to) {
            // Example from 0 to 1 with speed 0.3 and speedScale 1: 0.3, 0.6, 0.9, then clamped to
            // 1, so it is done after four ticks. When from equals to, it is done before the first
            // act.
            value = Math.min(to, value + speed * GameConfig.speedScale);
        } else {
            value = Math.max(to, value - speed * GameConfig.speedScale);
        }
        target.setAlpha(value);
    }

    @Override
    public boolean isDone() {
        return value == to;
    }
}
