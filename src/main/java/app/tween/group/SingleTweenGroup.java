/*
 * Runs two opposite wobbles on one actor and flags itself once the actor has no actions left.
 */
package app.tween.group;

import game.ui.Actor;

import app.tween.action.WobbleAction;

public class SingleTweenGroup extends ToggleGroupBase
{
    private Actor target;

    public SingleTweenGroup(Actor element)
    {
        this.target = element;
        // The origin sits at the left-middle, so the wobble pivots on the actor's left edge.
        this.target.setOrigin(0.0f, 0.5f);
        this.target.insertAction(new WobbleAction(this.target, 7, 1f), true);
        this.target.insertAction(new WobbleAction(this.target, -7, .75f), true);
    }

    @Override
    public void onUpdate()
    {
        // This is checked on each update; once set, the flag is never cleared.
        if (this.target.hasNoActions())
        {
            setFlagged();
        }
    }
}
