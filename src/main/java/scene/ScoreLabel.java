/*
 * Shows the saved coin count as "x" plus the count, next to a score-frame image. The label is
 * re-set on every act call, so a coin change appears on the next frame.
 */
package scene;

import app.resources.Fonts;
import app.game.SaveData;
import app.textures.Atlas;
import game.ui.Actor;
import game.ui.TextLabel;

public class ScoreLabel
extends Actor
{
	private TextLabel   label;

	public ScoreLabel(Actor parent, float width)
	{
		parent.addChild(this);
		setRegion(Atlas.scoreFrame);
		setWidthKeepAspect(width);
		label = new TextLabel(Fonts.mediumFont, "");
		addChild(label);
		label.setColor(0xfcfa73ff);

		updateLabel();
	}

	private void updateLabel()
	{
        label.setText("x" + SaveData.getInstance().getCoins());
		label.setCenterYRelative(.5f);
		// Setting the X position to this actor's width puts the label at the frame's right edge.
		label.setPosX(getWidth());
	}

	@Override
	public void act()
	{
		super.act();
		updateLabel();
	}
}
