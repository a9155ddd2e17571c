/*
 * Scene 20: over the background sprite it shows a wrapped message from
 * Strings.makePurchaseDisableAds and an OK button at a quarter of the width below it.
 */
package app.puzzle;

import app.textures.ButtonRegions;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import game.ui.FadingButton;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Shows one message and an OK button; pressing OK pops this scene from the queue.
 */
public class AdsNoticeScreen extends SceneNode {
	private FadingButton okButton;

	public AdsNoticeScreen() {
		index = 20;
		// Start music upon entering this scene
		Sounds.playMusic(Sounds.backgroundMusic);
		BackgroundSprite background = new BackgroundSprite();
		addChild(background);
		// Wrapped at the full scene width (1f) and centred at (0.5, 0.4).
		addWrappedLabel(Fonts.largeFont, Strings.makePurchaseDisableAds[0],
				0.5f, 0.4f, 1f).setColor(0xFCFA73FF);
		okButton = new FadingButton(ButtonRegions.numberRegion(2));
		addChild(okButton);
		okButton.setWidthKeepAspect(0.25f);
		okButton.setCenterWithShake(0.5f, 0.75f, true);
		okButton.showTextAt(Fonts.largeFont, Strings.ok[0], 0.45f);

	}

	@Override
	public void act() {
		super.act();
		if (okButton.isInteractive()) {
			// Requested on every act while the button stays interactive.
			SceneQueue.getInstance().requestPop();
		}
	}
}
