/*
 * Progress is tracked in fractions of the parent size. Each tick's change is converted to pixels
 * using the parent's current width and height.
 */
package app.tween.action;

import app.game.GameConfig;
import game.actions.Action;
import game.ui.Actor;

/**
 * Moves the actor by (vx, vy) of the parent size per tick until it has moved by (dx, dy) of the
 * parent size.
 */
public class SwayAction implements Action
{
    private final Actor target;
    private final float dx;
    private final float dy;
    private final float vx;
    private final float vy;
    private float movedX = 0;
    private float movedY = 0;

    public SwayAction(Actor target, float dx, float dy, float vx, float vy)
    {
        this.target = target;
        this.dx = dx;
        this.dy = dy;
        this.vx = vx;
        this.vy = vy;
    }

    private static float step(float moved, float goal, float speed)
    {
        float next = moved + speed * GameConfig.speedScale;
        // Returns the goal itself once the magnitude reaches it. Example: goal 0.1, speed 0.03 and
        // speedScale 1 give 0.03, 0.06, 0.09 and then exactly 0.1.
        return Math.abs(next) >= Math.abs(goal) ? goal : next;
    }

    @Override
    public void act()
    {
        float nextX = step(movedX, dx, vx);
        float nextY = step(movedY, dy, vy);
        // Only the change since the last tick is applied, so the total move is dx times the parent
        // width as long as the parent size stays the same.
        target.translate((nextX - movedX) * target.getParentWidth(), (nextY - movedY) * target.getParentHeight());
        movedX = nextX;
        movedY = nextY;
    }

    @Override
    public boolean isDone()
    {
        // Exact float equality works because step returns goal itself, not a sum, once it is
        // reached.
        return movedX == dx && movedY == dy;
    }
}
