/*
 * Shows the end-of-level screen: a swaying title panel with the finished level number, three
 * badges that light up one by one for the stars earned, a rotating tinted backdrop, and buttons
 * for the menu, a replay and the next level. The constructor builds every part once, and act then
 * runs each frame. act reads taps and requests scene changes through SceneQueue, unlocks badges in
 * order, and turns the backdrop. Some buttons exist only when SaveData or AchievementManager allow
 * them, so those fields may stay null.
 */
package app.puzzle;

import java.util.ArrayList;

import app.game.SaveData;
import app.items.LevelItem;
import app.resources.Fonts;
import app.resources.Sounds;
import app.services.AchievementManager;
import app.platform.Stats;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import game.buttons.NavButton;
import game.buttons.TargetButton;
import game.effects.PulseEffect;
import game.groups.ActorGroup;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

public class LevelCompleteScreen extends SceneNode {

    private ActorGroup panel;
    private FadingButton menuButton;
    private FadingButton replayButton;
    private FadingButton nextButton;
    private FadingButton bonusButton;
    private FadingButton rewardButton;
    private Actor spinner;

    private ArrayList<LevelItem> levelItems = new ArrayList<LevelItem>();
    private boolean rewardGiven = false;

    public LevelCompleteScreen() {
        // Scene index for this screen; the other screens here pass similar numbers to SceneQueue.
        this.index = 4;
        Sounds.playMusic(Sounds.backgroundMusic);

        BackgroundSprite backdrop = new BackgroundSprite();
        this.addChild(backdrop);

        // The panel must exist before act runs, because updateLevelItems checks its actions every
        // frame.
        this.buildTitle();
        this.buildPanel();
        this.buildPanelButtons();
        this.buildLevelItems();

        Stats.getInstance().startSession();
    }

    private void buildPanelButtons() {
        this.addChild(this.menuButton = new FadingButton());
        this.menuButton.setRegion(ButtonRegions.buttonBackground);
        this.menuButton.setWidthKeepAspect(0.275f);
        // The three main buttons sit at x 0.23, 0.5 and 0.77, and the middle one is slightly lower
        // (y 0.75 against 0.7).
        this.menuButton.setCenterWithShake(0.23f, 0.7f, true);
        this.menuButton.showScaledRegion(ButtonRegions.menuIcon, 0.5f, 0.5f, 0.45f);

        this.addChild(this.replayButton = new FadingButton());
        this.replayButton.setRegion(ButtonRegions.buttonBackground);
        this.replayButton.setWidthKeepAspect(0.275f);
        this.replayButton.setCenterWithShake(0.5f, 0.75f, true);
        this.replayButton.showScaledRegion(ButtonRegions.playIcon, 0.5f, 0.5f, 0.45f);

        this.addChild(this.nextButton = new FadingButton());
        this.nextButton.setRegion(ButtonRegions.buttonBackground);
        this.nextButton.setWidthKeepAspect(0.275f);
        this.nextButton.setCenterWithShake(0.77f, 0.7f, true);
        this.nextButton.showScaledRegion(ButtonRegions.arrowRight, 0.5f, 0.5f, 0.45f);

        // The reward button appears only when a treasure is available and tutorial 0 is done.
        // Otherwise it stays null, which handleLevelEnd checks for.
        if (SaveData.getInstance().isTreasureAvailable()) {
            if (SaveData.getInstance().isTutorialDone(0)) {
                this.rewardButton = new NavButton(this, 0.45f);
                this.rewardButton.setCenterWithShake(0.5f, 0.9f, true);
            }
        }

        int starTotal = SaveData.getInstance().getTotalStars();
        // A star total of at least 15, plus achievement 1 being ready, shows the bonus button.
        if (starTotal > 14) {
            if (AchievementManager.getInstance().isReady(1)) {
                this.bonusButton = new TargetButton(this, 0.275f);
                this.addChild(this.bonusButton);
                this.bonusButton.setCenterWithShake(0.5f, 0.9f, true);
            }
        }

        // Both optional buttons start at the same spot (0.5, 0.9), so when both exist they are
        // pushed apart to x 0.35 and 0.75.
        if (this.rewardButton != null && this.bonusButton != null) {
            this.rewardButton.setCenterXRelative(0.35f);
            this.bonusButton.setCenterXRelative(0.75f);
        }
    }

    private void buildLevelItems() {
        // Badge index i is centered at x = 0.3 + 0.2i, giving 0.3, 0.5 and 0.7. The middle badge
        // sits higher, at y 0.5 against 0.55. Insertion order in levelItems matches the star order
        // used by updateLevelItems.
        for (int index = 0; index < 3; ++index) {
            LevelItem badge = new LevelItem(index);
            this.addChild(badge);

            float cx = index * 0.2f + 0.3f;
            float cy = index == 1 ? 0.5f : 0.55f;
            badge.setCenterRelative(cx, cy);
            this.levelItems.add(badge);
        }
    }

    private void buildTitle() {
        this.spinner = new Actor();
        this.addChild(this.spinner);

        // A backdrop region wider than the screen (1.3), tinted black at half alpha, which
        // spinTitle rotates each frame.
        this.spinner.setRegion(Atlas.backdrop);
        this.spinner.setWidthKeepAspect(1.3f);
        this.spinner.setCenterRelative(0.5f, 0.5f);
        this.spinner.setColorRGBA(0.0f, 0.0f, 0.0f, 0.5f);
    }

    private void buildPanel() {
        this.addChild(this.panel = new ActorGroup());
        this.panel.setRegion(ButtonRegions.frame);
        this.panel.setWidthKeepAspect(0.8f);
        this.panel.setCenterRelative(0.5f, -0.1f);
        // The panel's y position is set to minus its own height, overriding the y of the relative
        // centering, before it sways and pulses.
        this.panel.setPosY(-this.panel.getHeight());
        this.panel.rotateBy(-5.0f);

        String name = "Уровень % Пройден!";
        // The level number is 0-based in SaveData, so current level 4 fills "%" with 5.
        name = name.replace("%", "" + (SaveData.getInstance().getCurrentLevel() + 1));
        WrappedTextLabel cheerLabel = new WrappedTextLabel(
                Fonts.mediumFont, name, this.panel.getWidth() * 0.8f
        );
        this.panel.addChild(cheerLabel);
        cheerLabel.setCenterRelative(0.5f, 0.45f);
        this.panel.setSwaySpeed(0.05f);

        PulseEffect heartbeat = new PulseEffect(this.panel, 0.001f, 0.075f);
        this.panel.insertAction(heartbeat, true);
    }

    /**
     * Runs every frame and checks each button in turn, so more than one request can be issued in
     * the same frame. The early returns below skip the menu check for that frame.
     */
    private void handleLevelEnd() {
        if (this.rewardButton != null && this.rewardButton.isInteractive()) {
            SceneQueue.getInstance().requestPush(9);
        }

        if (this.replayButton.isInteractive()) {
            SceneQueue.getInstance().requestSwitch(3);
        }

        if (this.nextButton.isInteractive()) {
            // The first tap on next may open one interstitial scene instead of advancing. The
            // checks run in priority order: rate (16), offer (12), then rewarded level (21).
            // rewardGiven then stays true for this screen instance, so the following tap goes
            // straight to the level advance.
            if (!this.rewardGiven) {
                if (SaveData.getInstance().canShowRate()) {
                    this.rewardGiven = true;
                    SceneQueue.getInstance().requestPush(16);
                    return;
                }

                if (SaveData.getInstance().canShowOffer()) {
                    this.rewardGiven = true;
                    SceneQueue.getInstance().requestPush(12);
                    return;
                }
                if (SaveData.getInstance().isRewardedLevel()) {
                    this.rewardGiven = true;
                    SceneQueue.getInstance().requestPush(21);
                    return;
                }
            }

            // On the last level (getLevelCountForMode() - 1) this switches to scene 8. Otherwise it
            // advances the current level before switching to scene 2.
            if (SaveData.getInstance().getCurrentLevel() == SaveData.getInstance().getLevelCountForMode() - 1) {
                SceneQueue.getInstance().requestSwitch(8);
            } else {
                SaveData.getInstance().setCurrentLevel(SaveData.getInstance().getCurrentLevel() + 1);
                SceneQueue.getInstance().requestSwitch(2);
            }
        }

        if (this.menuButton.isInteractive()) {
            // Switches to the same scene as a normal advance, but leaves the current level
            // unchanged.
            SceneQueue.getInstance().requestSwitch(2);
        }
    }

    /**
     * Unlocks badges 0 up to earnedStars - 1 in order. With earnedStars 2, badges 0 and 1 unlock
     * and badge 2 never does. Each badge also waits for the previous one to be unlocked and idle.
     */
    private void updateLevelItems() {
        int earnedStars = SaveData.getInstance().getEarnedStars();

        for (int index = 0; index < this.levelItems.size(); ++index) {
            LevelItem badge = this.levelItems.get(index);
            // No badge unlocks while the panel still has an action running; the loop stops for
            // this frame.
            if (!this.panel.hasNoActions()) {
                return;
            }

            if (index + 1 <= earnedStars && !badge.isUnlocked()) {

                // each item waits until the previous one is unlocked and done animating
                if (index != 0) {
                    if (!this.levelItems.get(index - 1).isUnlocked()
                            || !this.levelItems.get(index - 1).hasNoActions()) {
                        continue;
                    }
                }

                badge.unlock();
                // The star sound is chosen by badge index, so each successive badge can sound
                // different.
                Sounds.playStarSound(index);
            }
        }
    }

    private void spinTitle() {
        this.spinner.rotateBy(2.0f);
        // Wrapping keeps the angle from growing without bound; for example, 359 + 2 = 361 becomes
        // 1.
        this.spinner.setRotation(this.spinner.getRotation() % 360.0f);
    }

    @Override
    public void act() {
        // Children act first, so button and action states are current before taps and badges are
        // handled.
        super.act();

        this.handleLevelEnd();
        this.updateLevelItems();
        this.spinTitle();
    }
}
