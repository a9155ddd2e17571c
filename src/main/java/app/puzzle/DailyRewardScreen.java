/*
 * Scene 14, the daily reward: it reads the streak from SaveData, shows today's coin reward on a
 * disabled button with dimmed previews of the next two days, and fades these in through actions
 * queued on one holder actor. Once the fades end the button is enabled; pressing it records the
 * reward, earns the coins, sets up ResultScreen and requests scene 13, then swaps the button text
 * and, after a speed-scaled countdown, requests scene 1.
 */
package app.puzzle;

import app.textures.Atlas;
import app.textures.ButtonRegions;
import game.effects.FadeEffect;
import game.effects.PulseEffect;
import app.game.GameBalance;
import app.game.GameConfig;
import app.game.SaveData;
import app.overlay.OverlaySprite;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.groups.ActorGroup;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

//The daily reward screen
public class DailyRewardScreen extends SceneNode {
	/**
	 * Set to false again only when the continue button is enabled; once true, the button stays
	 * enabled.
	 */
	private FadingButton continueButton;
	/**
	 * Holds no image; it carries the fade actions for the reward actors.
	 */
	private Actor starGroup;
	/**
	 * 0-based streak day; indexes today's reward and, plus 1 and plus 2, the two previews.
	 */
	private int dayIndex;
	/**
	 * Set once the reward has been granted; from then on act shows the rewarded text and runs the
	 * countdown.
	 */
	private boolean transitioning = false;
	/**
	 * Keeps the button text swap to a single act.
	 */
	private boolean textShown = false;
	/**
	 * Counted down by GameConfig.speedScale on each act after the reward is granted; at zero,
	 * scene 1 is requested. At a speedScale of 1 that takes 120 acts.
	 */
	private float countdown = 120;

	public DailyRewardScreen() {
		index = 14;
		// Start music upon entering this scene
		Sounds.playMusic(Sounds.backgroundMusic);
		// Must run before buildStars, which reads dayIndex for every reward and day label.
		computeDayIndex();
		addBackground();
		addOverlay();
		buildHeader();
		buildStars();
	}

	private void addBackground() {
		BackgroundSprite background = new BackgroundSprite();
		addChild(background);
	}

	private void addOverlay() {
		OverlaySprite overlay = new OverlaySprite();
		addChild(overlay);
	}

	private void buildHeader() {
		ActorGroup headerGroup = new ActorGroup();
		addChild(headerGroup);
		headerGroup.setRegion(ButtonRegions.plate);
		headerGroup.setWidthKeepAspect(0.7f);
		// setPosY then replaces the vertical part of this centring, keeping only the horizontal
		// centre; the plate sits at minus its own height.
		headerGroup.setCenterRelative(0.5f, -0.1f);
		headerGroup.setPosY(-headerGroup.getHeight());
		headerGroup.rotateBy(-5);
		// Wrapped at 75% of the plate width so the text stays inside it.
		Actor headerLabel = new WrappedTextLabel(Fonts.mediumFont,
				Strings.dailyBonus[0], headerGroup.getWidth() * 0.75f);
		headerGroup.addChild(headerLabel);
		headerLabel.setCenterRelative(0.5f, 0.45f);
		headerGroup.setSwaySpeed(0.05f);
		headerGroup.insertAction(new PulseEffect(headerGroup, 0.001f, 0.045f),
				true);
	}

	private void buildStars() {
		// The current day's reward; the two dimmed plates below preview the rewards for the next
		// two days.
		int reward = GameBalance.getDailyReward(dayIndex);
		Actor starBox = new Actor();
		starBox.setRegion(ButtonRegions.bubbleRegion);
		addChild(starBox);
		starBox.setWidthKeepAspect(0.15f);
		starBox.setCenterWithShake(0.35f, 0.65f, true);

		Actor starCircle = new Actor();
		starCircle.setRegion(ButtonRegions.ringRegion);
		addChild(starCircle);
		starCircle.setWidthKeepAspect(0.17f);
		starCircle.setCenterWithShake(0.25f, 0.59f, true);

		continueButton = new FadingButton();
		continueButton.setRegion(ButtonRegions.plate);
		addChild(continueButton);
		continueButton.setWidthKeepAspect(0.45f);
		continueButton.setCenterWithShake(0.56f, 0.53f, true);
		// String concatenation turns the amount into text, so 25 shows as "25".
		continueButton.setText(Fonts.largeFont, "" + reward, 0.35f, 0.45f);
		continueButton.addActor(Atlas.shineRegion, 0.25f, 0.58f, 0.45f);
		// Stays disabled until every queued fade has finished; act enables it.
		continueButton.setDisabled(true);

		// Days label
		BitmapFont dayFont = Fonts.mediumFont;
		String[] dayStrings = Strings.day;
		// The "%" in the day string becomes a 1-based day number. A streak of 3 gives dayIndex
		// 2, so this label reads day 3 and the next two read 4 and 5.
		String dayLabel = dayStrings[0].replace("%", "" + (dayIndex + 1));

		addLabel(dayFont, dayLabel, 0.19f, 0.51f).setColor(0xFCFA73FF);

		TextureRegion plateRegion = new TextureRegion(ButtonRegions.plate);
		// A flipped copy, so the first preview plate mirrors the second without changing the
		// shared region.
		plateRegion.flip(true, false);

		// addActor returns the created child, so the preview plate can be placed and given its own
		// label and shine.
		Actor starBoxA = addActor(plateRegion, 0.4f, 0.6f, 0.42f);
		starBoxA.setCenterWithShake(0.6f, 0.42f, true);
		starBoxA.addLabel(Fonts.largeFont, "" + GameBalance.getDailyReward(dayIndex + 1),
				0.4f, 0.45f);
		starBoxA.addActor(Atlas.shineRegion, 0.25f, 0.63f, 0.45f);
		// Alpha 0.5 marks the previews as later days; their fades below end at the same 0.5.
		starBoxA.setAlpha(0.5f);

		// Days label
		dayLabel = dayStrings[0].replace("%", "" + (dayIndex + 2));

		addLabel(dayFont, dayLabel, 0.22f, 0.42f).setColor(0xFCFA73FF);

		Actor starBoxB = addActor(ButtonRegions.plate, 0.4f, 0.52f, 0.32f);
		starBoxB.setCenterWithShake(0.52f, 0.31f, true);
		starBoxB.addLabel(Fonts.largeFont, "" + GameBalance.getDailyReward(dayIndex + 2),
				0.4f, 0.45f);
		starBoxB.addActor(Atlas.shineRegion, 0.25f, 0.65f, 0.48f);
		starBoxB.setAlpha(0.5f);

		// Days label
		dayLabel = dayStrings[0].replace("%", "" + (dayIndex + 3));

		addLabel(dayFont, dayLabel, 0.18f, 0.32f).setColor(0xFCFA73FF);

		// Sequence actions
		starGroup = new Actor();
		addChild(starGroup);
		// Each fade is queued on starGroup, which act polls through hasNoActions to enable the
		// button only after every fade has finished.
		starGroup.insertAction(new FadeEffect(starBox, 0, 1f, 0.03f), true);
		starGroup.insertAction(new FadeEffect(starCircle, 0, 1f, 0.03f), true);
		starGroup.insertAction(new FadeEffect(continueButton, 0, 1f, 0.03f), true);
		// The previews fade only to 0.5, matching their dim alpha; if the step is per act, 0 to
		// 0.5 by 0.03 takes 17 acts and 0 to 1 takes 34.
		starGroup.insertAction(new FadeEffect(starBoxA, 0, 0.5f, 0.03f), true);
		starGroup.insertAction(new FadeEffect(starBoxB, 0, 0.5f, 0.03f), true);
	}

	private void computeDayIndex() {
		SaveData saveData = SaveData.getInstance();
		// A streak of 1 maps to dayIndex 0. A streak of 0 would give -1.
		dayIndex = saveData.computeDailyStreak() - 1;
	}

	@Override
	public void act() {
		super.act();

		// show continue button when all labels have faded in
		if (starGroup.hasNoActions())
			continueButton.setDisabled(false);

		// grant the reward once the button is pressed
		if (continueButton.isInteractive() && !transitioning) {
			// Set before the reward is written, so coins are earned only once even if the button
			// stays interactive on later frames.
			transitioning = true;
			// The streak is recorded before coins are earned; both use the dayIndex computed in
			// the constructor, so the coins match the number on the button.
			SaveData.getInstance().updateDailyReward();
			SaveData.getInstance().earnCoins(GameBalance.getDailyReward(dayIndex));
			// Result type 0 shows the default reward message on ResultScreen, which has index 13.
			ResultScreen.setResult(0, GameBalance.getDailyReward(dayIndex));
			SceneQueue.getInstance().requestSwitch(13);
			// Skips the countdown on the frame of the request.
			return;
		} else if (transitioning && !textShown) {
			// On the next act, the button's children are replaced with the rewarded text exactly
			// once.
			textShown = true;
			continueButton.clearChildren();
			continueButton.setText(Fonts.mediumFont, Strings.rewardedShort[0],
					0.5f, 0.47f);
		}

		// The short-circuit && means countdown drops only after the press; at speedScale 2 the 120
		// units last 60 acts.
		if (transitioning && (countdown -= GameConfig.speedScale) <= 0) {
			// The condition stays true afterwards, so the switch to scene 1 is requested again on
			// every later act this scene receives.
			SceneQueue.getInstance().requestSwitch(1);
		}
	}
}
