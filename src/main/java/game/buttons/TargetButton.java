/*
 * Round fading button with the spin icon at 0.6 scale, attached to its parent on construction;
 * unlike NavButton, it acts on its own.
 */
package game.buttons;

import app.textures.ButtonRegions;
import game.ui.Actor;
import game.ui.FadingButton;
import scene2.SceneQueue;

/**
 * Round roulette button; it opens the roulette (scene 12) itself when pressed.
 */
public class TargetButton extends FadingButton {
    public TargetButton(Actor parent, float scale) {
        super(ButtonRegions.button);
        parent.addChild(this);
        setWidthKeepAspect(scale);
        showRegion(ButtonRegions.spinIcon, 0.6f);
    }

    @Override
    public void act() {
        super.act();
        if (isInteractive()) {
            // Requests scene 12 on every act in which isInteractive() is true, after the base
            // class has updated its state.
            SceneQueue.getInstance().requestPush(12);
        }
    }
}
