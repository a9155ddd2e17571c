/*
 * A one-way done flag for tween groups. It starts false, subclasses set it from onUpdate when
 * their work ends, and nothing resets it.
 */
package app.tween.group;

public class ToggleGroupBase
{
    private boolean flagged = false;

    public boolean isFlagged()
    {
        return flagged;
    }

    protected void setFlagged()
    {
        this.flagged = true;
    }

    public void onUpdate()
    {
    }
}
