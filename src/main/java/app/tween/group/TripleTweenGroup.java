/*
 * Animates three actors at once: left and right wobble in opposite directions while the centre
 * sways. The group flags itself done only after all three actors have run out of actions. Callers
 * call onUpdate and then read isFlagged.
 */
package app.tween.group;

import game.ui.Actor;

import app.tween.action.SwayAction;
import app.tween.action.WobbleAction;

public class TripleTweenGroup extends ToggleGroupBase
{
    private Actor left;
    private Actor right;
    private Actor center;

    public TripleTweenGroup(Actor left, Actor right, Actor center)
    {
        this.left = left;
        // The origin near the bottom centre makes the actor pivot close to its base.
        this.left.setOrigin(0.5f, 0.1f);
        this.left.insertAction(new WobbleAction(this.left, -20, .5f), true);
        this.left.insertAction(new WobbleAction(this.left, 20, .5f), true);

        this.right = right;
        this.right.insertAction(new WobbleAction(this.right, 10, .25f), true);
        this.right.insertAction(new WobbleAction(this.right, -10, .25f), true);
        this.right.setOrigin(0.5f, 0.1f);

        this.center = center;
        this.center.insertAction(new SwayAction(
                this.center, 0, -0.03f, 0, -.00075f
        ), true);
        this.center.insertAction(new SwayAction(
                this.center, 0, 0.03f, 0, .00075f
        ), true);

    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        // All three actors must be idle; one finishing early does not end the group.
        if (this.left.hasNoActions() && this.right.hasNoActions() && this.center.hasNoActions())
        {
            setFlagged();
        }
    }
}
