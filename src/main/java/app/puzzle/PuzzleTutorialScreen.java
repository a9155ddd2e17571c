/*
 * Runs the puzzle screen as a guided first level: an arrow points at node 2, then at node 1, and
 * only those taps count, in that order. After both, taps go to the normal puzzle handling; the
 * level must contain nodes 1 and 2.
 */
package app.puzzle;

import app.textures.ButtonRegions;
import app.effect.BobEffect;
import app.resources.Fonts;
import app.sprite.AnimatedSprite;
import game.ui.Actor;
import game.ui.WrappedTextLabel;

/**
 * This is a subclass of the puzzle screen used to provide a tutorial for new
 * players.
 * 
 */
public class PuzzleTutorialScreen extends PuzzleScreen {

	/**
	 * 0 waits for node 2, 1 waits for node 1, and 2 passes every tap through.
	 */
	private int tutorialStep = 0;
	private Actor tutorialGroup;

	public PuzzleTutorialScreen() {
		super();
		index = 7;
		addTutorialText();
		addTutorialArrow();
	}

	private void addTutorialArrow() {
		tutorialGroup = new Actor();
		AnimatedSprite node = findNodeById(2);
		// Attached to the node, so the arrow moves with it.
		node.addChild(tutorialGroup);
		tutorialGroup.setRegion(ButtonRegions.arrowRegion);
		tutorialGroup.setRotation(-90f);
		tutorialGroup.setWidthKeepAspect(1f);
		tutorialGroup.insertAction(new BobEffect(tutorialGroup), false);
		tutorialGroup.setCenterRelative(0.5f, -0.5f);
	}

	private void addTutorialText() {
		WrappedTextLabel label = new WrappedTextLabel(Fonts.mediumFont,
				"Распутайте линии, меняя местами звезды!", getWidth());
		addChild(label);
		label.setCenterRelative(0.5f, 0.3f);
	}

	@Override
	protected void onNodeTouched(AnimatedSprite node) {
		// A tap on the wrong node does nothing in the first two steps, although the placement
		// check has still used up the touch.
		switch (tutorialStep) {
		case 0:
			if (node.getNodeId() == 2) {
				super.onNodeTouched(node);
				findNodeById(2).removeChild(tutorialGroup);
				findNodeById(1).addChild(tutorialGroup);
				tutorialStep = 1;
			}
			break;
		case 1:
			// Node 2 is selected by now, so this tap swaps nodes 2 and 1.
			if (node.getNodeId() == 1) {
				super.onNodeTouched(node);
				findNodeById(1).removeChild(tutorialGroup);
				tutorialStep = 2;
			}
			break;
		case 2:
			super.onNodeTouched(node);
			break;
		}
	}
}
