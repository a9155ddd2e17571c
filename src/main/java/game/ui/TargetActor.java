/*
 * Shows the current frame of a SpriteSource, advancing it and copying its region on each act;
 * setTarget must come before act or setTargetIndex.
 */
package game.ui;

import game.effects.SpriteSource;

public class TargetActor extends Actor {

    private SpriteSource source;

    @Override
    public void act() {
        super.act();
        source.update();
        setRegion(source.getRegion());
    }

    public void setTarget(SpriteSource target) {
        this.source = target;
        setRegion(source.getRegion());
    }

    public void setTargetIndex(int index) {
        source.setFrame(index);
    }
}
