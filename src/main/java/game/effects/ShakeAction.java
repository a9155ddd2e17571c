/*
 * A never-finishing action that adds a speed to scaleX each tick. The speed itself ramps linearly
 * between -maxSpeed and maxSpeed, so the scale swings smoothly rather than in steps.
 */
package game.effects;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Endless gentle breathing of scaleX around the origin (originX, originY): the scale speed changes
 * by accel per tick and turns at plus or minus maxSpeed.
 */
public class ShakeAction implements Action {
    private final Actor target;
    private final float accel;
    private final float maxSpeed;
    private float speed;
    private float direction = 1;

    public ShakeAction(Actor target, float accel, float originX, float originY, float maxSpeed) {
        this.target = target;
        this.accel = accel;
        this.maxSpeed = maxSpeed;
        // Starting at full inward speed keeps the scale swinging evenly around its start.
        this.speed = -maxSpeed;
        // The origin is set only here; act changes nothing but the scale.
        target.setOrigin(originX, originY);
    }

    @Override
    public void act() {
        // Example with accel 0.001, maxSpeed 0.01 and speedScale 1: speed climbs from -0.01 to
        // 0.01 in 20 ticks, so scaleX first shrinks, then grows back, and then the ramp turns
        // round.
        speed += direction * accel * GameConfig.speedScale;
        if (speed >= maxSpeed) {
            speed = maxSpeed;
            direction = -1;
        } else if (speed <= -maxSpeed) {
            speed = -maxSpeed;
            direction = 1;
        }
        target.setScaleX(target.getScaleX() + speed * GameConfig.speedScale);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
