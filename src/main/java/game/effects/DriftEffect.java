/*
 * A never-finishing action that sets its target's alpha each tick. The alpha moves by speed times
 * GameConfig.speedScale and reverses direction whenever it reaches min or max.
 */
package game.effects;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Endless alpha ping-pong between min and max, starting from the target's current alpha.
 */
public class DriftEffect implements Action {
    private final Actor target;
    private final float min;
    private final float max;
    private final float speed;
    private float value;
    private float direction;

    public DriftEffect(Actor target, float min, float max, float speed) {
        this.target = target;
        this.min = min;
        this.max = max;
        this.speed = speed;
        // -1 marks "not started". Once running, value stays within [min, max], so the marker works
        // only while min is not negative.
        this.value = -1;
    }

    @Override
    public void act() {
        if (value < 0) {
            // First tick: the current alpha is clamped into range, and the swing heads down only
            // if it starts at max. Example with min 0.2, max 1, speed 0.05, speedScale 1 and alpha
            // 1: value 1, direction -1, then 0.95 after this tick.
            value = Math.max(min, Math.min(max, target.getAlpha()));
            direction = value >= max ? -1 : 1;
        }
        value += direction * speed * GameConfig.speedScale;
        if (value >= max) {
            value = max;
            direction = -1;
        } else if (value <= min) {
            value = min;
            direction = 1;
        }
        target.setAlpha(value);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
