/*
 * Drives tween groups tick by tick alongside their actors. It checks that a group reports itself
 * flagged only once every actor has run out of actions, and that the wobbles and sways leave each
 * actor where it began.
 */
package app.tween.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.GameConfig;
import game.ui.Actor;

import org.junit.Test;

public class TweenGroupTest {
    /** Acts the actors and the group until flagged; the flag must not come while any is busy. */
    private static int run(ToggleGroupBase group, Actor... actors) {
        // The 1000-tick cap makes a group that never flags fail the final assertion instead of
        // hanging the test.
        int ticks = 0;
        while (!group.isFlagged() && ticks < 1000) {
            boolean busy = false;
            for (Actor a : actors) {
                a.act();
                busy |= !a.hasNoActions();
            }
            // onUpdate runs after all actors have acted, so any flag it sets is checked against
            // this same tick's busy state.
            group.onUpdate();
            assertFalse(busy && group.isFlagged());
            ticks++;
        }
        assertTrue(group.isFlagged());
        return ticks;
    }

    @Test
    public void flaggedOnlyAfterAllActionsAreDone() {
        // GameConfig sizes are shared statics, so they are set before any group is built.
        GameConfig.worldWidth = 720;
        GameConfig.worldHeight = 1280;
        // One second plus 0.75 seconds at 60 ticks a second gives 105 ticks, the lower bound
        // checked next.
        Actor chest = new Actor();
        // Wobbles of 1 s and 0.75 s at 60 ticks a second, back to the start angle.
        assertTrue(run(new SingleTweenGroup(chest), chest) >= 105);
        assertEquals(0, chest.getRotation(), 1e-3);

        Actor left = new Actor(), right = new Actor(), center = new Actor();
        // The centre starts at y 100, so the final check shows its sways bring it back there.
        center.setPosY(100);
        // The centre's two sways of 40 ticks each are the slowest; the wobbles end earlier.
        assertTrue(run(new TripleTweenGroup(left, right, center), left, right, center) >= 80);
        assertEquals(0, left.getRotation(), 1e-3);
        assertEquals(0, right.getRotation(), 1e-3);
        assertEquals(100, center.getY(), 1e-2);
    }
}
