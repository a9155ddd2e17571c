/*
 * Offers a way past the current level, either through a timed achievement-gated start button or by
 * paying 10 coins. It also shows a coin counter, a back button and a help-style bonus button. Each
 * frame, act handles taps and pending achievements, then refreshStatus updates the start button
 * state and countdown text from AchievementManager. refreshCoinCountLabel rewrites the coin text
 * only when SaveData's count changes.
 */
package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.services.AchievementManager;
import app.services.Leaderboard;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import app.util.Bounds;
import game.effects.PulseEffect;
import game.groups.ActorGroup;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.TextLabel;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Screen with two ways to proceed: the start button, gated by achievement 0, or spending 10 coins
 * with the unlock button. Both paths end in submitProgress. The back button pops the scene,
 * and the bonus button pushes scene 11.
 */
public class LevelScreen extends SceneNode {

    private FadingButton startButton;
    private FadingButton unlockButton;
    private FadingButton backButton;
    private TextLabel statusLabel;
    private TextLabel coinCountLabel;
    private FadingButton bonusButton;
    /**
     * Coin count last written to coinCountLabel. The constructor sets it to -1 before buildOverlay
     * runs, so the first refresh writes the label unless the count is itself -1.
     */
    private int shownCoins;

    public LevelScreen() {
        shownCoins = -1;
        this.index = 15;
        Sounds.playMusic(Sounds.backgroundMusic);

        this.addBackground();
        this.buildHero();
        // buildMainUi creates startButton and statusLabel, which refreshStatus uses from the first
        // act call.
        this.buildMainUi();
        this.buildOverlay();
    }

    private void addBackground() {
        BackgroundSprite backdrop = new BackgroundSprite();
        this.addChild(backdrop);
    }

    private void buildMainUi() {
        WrappedTextLabel title = this.addWrappedLabel(
                Fonts.mediumFont, Strings.untangleLevel[0], 0.5f, 0.325f, 0.9f
        );
        // The same packed color value is used for every label on this screen.
        title.setColor(0xfcfa73ff);

        this.addChild(this.startButton = new FadingButton(ButtonRegions.frame));
        this.startButton.setWidthKeepAspect(0.5f);
        this.startButton.setCenterWithShake(0.5f, 0.45f, true);
        // Text and icon of the button that is gated by achievement 0 in refreshStatus.
        this.startButton.setText(Fonts.mediumFont, Strings.video[0], 0.4f, 0.46f);
        this.startButton.addActor(ButtonRegions.coinIcon, 0.15f, 0.75f, 0.5f);


        // Starts empty; refreshStatus fills it with a countdown or a not-available message.
        this.addChild(this.statusLabel = new TextLabel(Fonts.mediumFont, ""));
        this.statusLabel.setCenterRelative(0.5f, 0.5f);
        this.statusLabel.setColor(0xfcfa73ff);

        WrappedTextLabel orLabel = this.addWrappedLabel(
                Fonts.mediumFont, Strings.orForCoins[0], 0.5f, 0.6f, 0.62f
        );
        orLabel.setColor(0xfcfa73ff);


        this.addChild(this.unlockButton = new FadingButton(ButtonRegions.frame));
        this.unlockButton.setWidthKeepAspect(0.5f);
        this.unlockButton.setCenterWithShake(0.5f, 0.7f, true);
        // The "10" shown here must match the coin cost checked and spent in act.
        this.unlockButton.setText(Fonts.largeFont, "10", 0.4f, 0.46f);
        this.unlockButton.addActor(Atlas.coinImage, 0.22f, 0.65f, 0.5f);

        this.addChild(this.backButton = new FadingButton(ButtonRegions.button()));
        this.backButton.setWidthKeepAspect(0.25f);
        this.backButton.setCenterWithShake(0.2f, 0.885f, true);
        this.backButton.showScaledRegion(ButtonRegions.arrowLeft, 0.5f, 0.5f, 0.475f);
    }

    private void buildOverlay() {
        this.coinCountLabel = new TextLabel(Fonts.largeFont, "");
        this.coinCountLabel.setColor(0xfcfa73ff);
        // Added without a position; refreshCoinCountLabel places it each time its text changes.
        this.addChild(this.coinCountLabel);

        TextLabel coinsLabel = this.addLabel(Fonts.smallFont, Strings.yourCoins[0], 0.6f, 0.865f);
        coinsLabel.setColor(0xfcfa73ff);
        this.addActor(Atlas.coinImage, 0.1f, 0.67f, 0.92f);

        this.bonusButton = this.addImage(ButtonRegions.button(), 0.18f, 0.86f, 0.9f);
        this.bonusButton.shake();
        this.bonusButton.showScaledRegion(Atlas.handImage, 0.5f, 0.5f, 0.45f);
        // coinCountLabel is created above and shownCoins is already -1, which this first refresh
        // relies on.
        this.refreshCoinCountLabel();
    }

    private void buildHero() {
        ActorGroup panel = new ActorGroup();
        this.addChild(panel);

        panel.setRegion(ButtonRegions.frame);
        panel.setWidthKeepAspect(0.7f);
        panel.setCenterRelative(0.5f, -0.1f);
        panel.setPosY(-panel.getHeight());
        // Same hanging, swaying panel as the level-complete screen, but narrower (0.7) and with a
        // weaker pulse (0.045).
        panel.rotateBy(-5.0f);

        Actor message = new WrappedTextLabel(
                Fonts.mediumFont, Strings.needHelp[0], panel.getWidth() * 0.75f
        );
        panel.addChild(message);

        message.setCenterRelative(0.5f, 0.45f);
        panel.setSwaySpeed(0.05f);

        PulseEffect heartbeat = new PulseEffect(panel, 0.001f, 0.045f);
        panel.insertAction(heartbeat, true);
    }

    /**
     * rewarded is true from the coin unlock and false from a pending achievement. The solution flag
     * is set before submitting, and the scene is popped last.
     */
    private void submitProgress(boolean rewarded) {
        SaveData.getInstance().setSolutionPending(true);
        Leaderboard.getInstance().submit(
                SaveData.getInstance().getDifficulty(),
                SaveData.getInstance().getCurrentLevel(),
                rewarded
        );
        // The pop is requested after the save flag and leaderboard submit, so both happen before
        // leaving this scene.
        SceneQueue.getInstance().requestPop();
    }

    /**
     * The three checks run in order each frame, so a later one overwrites the label and button
     * state set by an earlier one. A start tap while achievement 0 is ready claims it;
     * AchievementManager then reports a pending item that act consumes.
     */
    private void refreshStatus() {
        if (AchievementManager.getInstance().isReady(0)) {
            if (this.startButton.isInteractive()) {
                AchievementManager.getInstance().claim(0);
            } else {
                this.statusLabel.setText("");
                this.startButton.setDisabled(false);
            }
        }

        if (!AchievementManager.getInstance().isClaimed(0)) {
            String previous = Bounds.formatTime(AchievementManager.getInstance().getRemainingTime(0));
            this.statusLabel.setText(previous);
            this.startButton.setDisabledDimmed(true, true);
        }

        if (!AchievementManager.getInstance().isAllComplete()) {
            // An incomplete achievement set replaces any countdown text with the not-available
            // message.
            this.statusLabel.setText(Strings.notAvailable[0]);
            this.startButton.setDisabledDimmed(true, true);
        }

        // The label is re-centered after every change because its width follows the text.
        this.statusLabel.setCenterRelative(0.5f, 0.54f);
    }

    private void refreshCoinCountLabel() {
        // Comparing with shownCoins avoids resetting the text every frame. For example, 25 coins
        // against -1 writes "25" once, and nothing more happens until the count changes.
        if (this.shownCoins == SaveData.getInstance().getCoins()) {
            return;
        }

        this.shownCoins = SaveData.getInstance().getCoins();
        this.coinCountLabel.setText("" + SaveData.getInstance().getCoins());
        this.coinCountLabel.setCenterRelative(0.54f, 0.92f);
    }

    @Override
    public void act() {
        super.act();

        // Tapping with fewer than 10 coins, say 9, does nothing. Coins are spent before
        // submitProgress, which pops the scene.
        if (this.unlockButton.isInteractive() && SaveData.getInstance().getCoins() >= 10) {
            SaveData.getInstance().spendCoins(10);
            Sounds.playSound(Sounds.coinsSound);
            this.submitProgress(true);
        }

        if (this.backButton.isInteractive()) {
            SceneQueue.getInstance().requestPop();
        }

        if (this.bonusButton.isInteractive()) {
            SceneQueue.getInstance().requestPush(11);
        }

        // This is where an achievement claimed by refreshStatus on an earlier frame turns into a
        // non-rewarded submit.
        if (AchievementManager.getInstance().hasPending()) {
            AchievementManager.getInstance().consumePending();
            this.submitProgress(false);
        }

        this.refreshStatus();
        // Runs after any purchase in this frame, so the label shows the count after spending.
        this.refreshCoinCountLabel();
    }
}
