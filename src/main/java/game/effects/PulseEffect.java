/*
 * An action that accelerates its target along y and finishes once y reaches a fixed fraction of
 * the parent's height.
 */
package game.effects;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * A drop-in: the actor falls with growing speed until its y reaches targetY of the parent height,
 * where it snaps and stops. accel is a fraction of the parent height per tick.
 */
public class PulseEffect implements Action {
    private final Actor target;
    private final float accel;
    private final float targetY;
    private float speed = 0;
    private boolean done = false;

    public PulseEffect(Actor target, float accel, float targetY) {
        this.target = target;
        this.accel = accel;
        this.targetY = targetY;
    }

    @Override
    public void act() {
        // Computed every tick, so the stop follows any change in the parent's height.
        float stop = targetY * target.getParentHeight();
        speed += accel * target.getParentHeight() * GameConfig.speedScale;
        // speedScale enters both the acceleration and the step. Example with parent height 1000,
        // accel 0.001 and speedScale 1: speed goes 1, 2, 3, so y has risen by 1, 3 and then 6 in
        // total. A target already at or past the stop snaps there on the first tick.
        target.translateY(speed * GameConfig.speedScale);
        if (target.getY() >= stop) {
            target.setPosY(stop);
            done = true;
        }
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
