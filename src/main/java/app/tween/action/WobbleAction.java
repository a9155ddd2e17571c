/*
 * Each act turns the actor by a share of the total proportional to that tick's time step, and
 * counts elapsed ticks until they reach the total.
 */
package app.tween.action;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Turns the actor by degrees, evenly over seconds at 60 ticks a second.
 */
public class WobbleAction implements Action
{
    private final Actor target;
    private final float degrees;
    private final float ticks;
    private float elapsed = 0;

    public WobbleAction(Actor target, float degrees, float seconds)
    {
        this.target = target;
        this.degrees = degrees;
        // Seconds are converted to ticks: 0.5 s gives 30 ticks.
        this.ticks = seconds * 60;
    }

    @Override
    public void act()
    {
        // The last step is cut to the ticks left, so the steps add up to exactly ticks. Example:
        // 30 ticks with speedScale 2 take 15 acts, each turning degrees × 2 / 30.
        float step = Math.min(GameConfig.speedScale, ticks - elapsed);
        elapsed += step;
        target.rotateBy(degrees * step / ticks);
    }

    @Override
    public boolean isDone()
    {
        return elapsed >= ticks;
    }
}
