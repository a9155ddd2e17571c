/*
 * Holds an unlocked flag for isUnlocked and turns unlock into two queued effects on the star
 * itself.
 */
package app.items;

import app.effects.ScaleEffect;
import app.textures.Atlas;
import game.effects.FadeEffect;
import game.ui.Actor;

/**
 * A star badge of the level-complete screen: dim until unlocked, then it lights up with a bump.
 */
public class LevelItem extends Actor {
    private boolean unlocked = false;

    public LevelItem(int index) {
        setRegion(Atlas.starImage);
        setWidthKeepAspect(0.2f);
        setAlpha(0.25f);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void unlock() {
        unlocked = true;
        // Fades from the current alpha, 0.25 unless changed, to 1 in steps of 0.05, about 15
        // steps; the bump peaks at a horizontal scale of 1.3.
        insertAction(new FadeEffect(this, getAlpha(), 1, 0.05f), true);
        insertAction(new ScaleEffect(this, 0.5f, 0.3f, 0.5f, 0.15f), true);
    }
}
