/*
 * An actor that, once setSwaySpeed is called, sets its rotation on each act to amplitude times the
 * cosine of a growing phase, swinging between plus and minus the captured rotation.
 */
package game.groups;

import app.game.GameConfig;
import game.ui.Actor;

/**
 * A hanging sign: once a sway speed is set it swings from its top centre, with the rotation it had
 * at that moment as the amplitude.
 */
public class ActorGroup extends Actor {
    private float swaySpeed = 0;
    private float amplitude = 0;
    private float phase = 0;

    public void setSwaySpeed(float speed) {
        swaySpeed = speed;
        // Set the rotation before calling this. phase is not reset, so a later call carries on
        // from the current phase, and a speed of 0 leaves the rotation as it stands.
        amplitude = getRotation();
        setOrigin(0.5f, 0f);
    }

    @Override
    public void act() {
        super.act();
        if (swaySpeed != 0) {
            phase += swaySpeed * GameConfig.speedScale;
            setRotation(amplitude * (float) Math.cos(phase));
        }
    }
}
