/*
 * Wide fading button that attaches itself to its parent when built. Its look is chosen from the
 * save state at that moment, so it stays the same if treasure becomes available later.
 */
package game.buttons;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Strings;
import app.textures.ButtonRegions;
import app.textures.TextureLoader;
import game.ui.Actor;
import game.ui.FadingButton;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wide button with the chest picture that leads to the treasure collection; the callers handle the
 * press.
 */
public class NavButton extends FadingButton {
    public NavButton(Actor parent, float scale) {
        super(ButtonRegions.wideButton);
        parent.addChild(this);
        setWidthKeepAspect(scale);
        // With treasure available it shows the chest through showScaledRegion plus a wrapped label
        // with the first tapToUnlock string in the small font; otherwise it shows the chest alone
        // through showRegion at 0.4.
        if (SaveData.getInstance().isTreasureAvailable()) {
            showScaledRegion(new TextureRegion(TextureLoader.load("Chest.png")), 0.3f, 0.2f, 0.5f);
            addWrappedLabel(Fonts.smallFont, Strings.tapToUnlock[0], 0.5f, 0.5f, 0.95f);
        } else {
            showRegion(new TextureRegion(TextureLoader.load("Chest.png")), 0.4f);
        }
    }
}
