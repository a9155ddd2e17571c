/*
 * Builds scene 10, a difficulty menu. The constructor starts the background music and then adds a
 * backdrop, a title, three cards and a back button. Each act runs the base scene update first. It
 * then asks the scene queue to switch to scene 1 once the back button reports itself interactive.
 */
package app.puzzle;

import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.textures.ButtonRegions;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.ScoreCard;
import game.ui.TextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Difficulty picker showing three ScoreCard entries. The back button switches to scene 1.
 */
public class DifficultyScreen extends SceneNode {

    private BackgroundSprite background;
    private FadingButton backButton;

    public DifficultyScreen() {
        // Scene number kept by the base class. The requestSwitch and requestReplace calls in these
        // screens address scenes by numbers of this kind.
        this.index = 10;
        Sounds.playMusic(Sounds.backgroundMusic);

        this.addBackdrop();
        this.addTitle();
        this.addMenuItems();
        this.addBackButton();
    }

    private void addBackdrop() {
        this.addChild(this.background = new BackgroundSprite());
    }

    private void addTitle() {
        Actor title = new TextLabel(Fonts.mediumFont, Strings.selectDifficulty[0]);
        this.addChild(title);
        // Placed after addChild, as every placement in these screens is, because the relative
        // centre is measured against the parent: x 0.5 is mid-width and y 0.06 is six percent of
        // the height.
        title.setCenterRelative(0.5f, 0.06f);
    }

    private void addMenuItems() {
        for (int i = 0; i < 3; ++i) {
            Actor item = new ScoreCard(this, 0.7f, i, true);
            this.addChild(item);
            // Cards are spaced 0.27 apart vertically: y 0.2, 0.47 and 0.74.
            item.setCenterWithShake(0.5f, i * 0.27f + 0.2f, true);
        }
    }

    private void addBackButton() {
        this.backButton = new FadingButton();
        this.backButton.setRegion(ButtonRegions.buttonBackground);
        this.addChild(this.backButton);
        this.backButton.setWidthKeepAspect(0.25f);
        // Width is a quarter of the parent and height follows the region's aspect. The centre at x
        // 0.15, y 0.92 puts the button left of centre, at the far end of the height from the
        // title.
        this.backButton.setCenterWithShake(0.15f, 0.92f, true);
        this.backButton.showScaledRegion(ButtonRegions.playIcon, 0.45f, 0.5f, 0.45f);
    }


    @Override
    public void act() {
        super.act();

        // The switch is requested from act, not from a listener, so nothing happens until this
        // scene's act runs while the button is interactive.
        if (this.backButton.isInteractive()) {
            SceneQueue.getInstance().requestSwitch(1);
        }
    }
}
