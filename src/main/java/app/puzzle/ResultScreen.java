/*
 * Shows a reward scene with a message, a rotating graphic and a coin count chosen through static
 * fields before the scene is built. The continue button closes the scene, either replacing it with
 * scene 15 or popping it.
 */
package app.puzzle;

import app.textures.Atlas;
import app.textures.ButtonRegions;
import app.game.GameConfig;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import game.ui.Actor;
import game.ui.FadingButton;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

public class ResultScreen extends SceneNode {
	/**
	 * Static fields are read in the constructor, so setResult must be called before this scene is
	 * created.
	 */
	private static int coinCount;
	private static int resultType;
	private Actor animationGroup;
	private FadingButton continueButton;

	public ResultScreen() {
		index = 13;

		// Start music upon entering this scene
		Sounds.playMusic(Sounds.backgroundMusic);

		Sounds.playSound(Sounds.levelCompletedSound);

		BackgroundSprite background = new BackgroundSprite("Background.jpg");
		addChild(background);

		// Type 1 and type 2 pick their own messages; any other value keeps the default reward
		// text.
		String message = Strings.youGotReward[0];
		if (resultType == 1)
			message = Strings.thanksForBuy[0];
		if (resultType == 2)
			message = Strings.takeGiftCoins[0];

		addWrappedLabel(Fonts.largeFont, message, 0.5f, 0.15f, 0.95f)
				.setColor(0xFCFA73FF);

		// Rotated by speedScale on each act call.
		animationGroup = addActor(ButtonRegions.resultRegion, 1f, 0.5f, 0.5f);
		addActor(Atlas.shineRegion, 0.18f, 0.5f, 0.5f);
		addLabel(Fonts.largeFont, "x" + coinCount, 0.5f, 0.585f)
				.setColor(0xFCFA73FF);
		continueButton = addImage(ButtonRegions.ringRegion, 0.275f, 0.5f,
				0.85f);
		continueButton.setCenterWithShake(0.5f, 0.85f, true);
		continueButton.showScaledRegion(ButtonRegions.continueIconRegion, 0.5f,
				0.5f, 0.475f);
	}

	/**
	 * PuzzleScreen calls this with type 2 and 10 coins just before pushing scene 13.
	 */
	public static void setResult(int resultCode, int coins) {
		resultType = resultCode;
		coinCount = coins;
	}

	@Override
	public void act() {
		super.act();
		animationGroup.rotateBy(GameConfig.speedScale);
		if (continueButton.isInteractive()) {
			// Type 2 is set by PuzzleScreen before it pushes this scene, so it is replaced with 15, the
			// same scene PuzzleScreen pushes otherwise. Every other type pops this scene.
			if (resultType == 2)
				SceneQueue.getInstance().requestReplace(15);
			else
				SceneQueue.getInstance().requestPop();
		}
	}
}
