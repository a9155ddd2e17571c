/*
 * Card button for one difficulty. It attaches itself to a parent and shows the difficulty name
 * plus a badge with earned stars against a maximum. On touch it saves that difficulty and requests
 * a scene switch.
 */
package game.ui;

import app.game.SaveData;
import app.levels.LevelPacks;
import app.resources.Fonts;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import scene2.SceneQueue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScoreCard extends FadingButton {
    private int difficulty;

    public ScoreCard(Actor parent, float scale, int difficulty, boolean withShake) {
        this.difficulty = difficulty;
        // Attached before sizing, so setWidthKeepAspect uses the parent's width.
        parent.addChild(this);
        setRegion(ButtonRegions.base);
        // Odd difficulties use a horizontally mirrored copy, which leaves the base region itself
        // unflipped.
        if (difficulty % 2 == 1) {
            TextureRegion region = new TextureRegion(ButtonRegions.base);
            region.flip(true, false);
            setRegion(region);
        }
        setWidthKeepAspect(scale);
        showTextAt(Fonts.largeFont, LevelPacks.getDifficultyName(difficulty), 0.45f);
        addCountLabel(withShake);
    }

    private void addCountLabel(boolean withShake) {
        Actor countActor = new Actor();
        addChild(countActor);
        countActor.setRegion(Atlas.badge);
        countActor.setWidthKeepAspect(0.25f);
        // The badge's center sits on the card's right edge, near its bottom.
        countActor.setCenterWithShake(1, 0.9f, withShake);
        int count = SaveData.getInstance().sumStars(difficulty);
        // The maximum is the level count times three, so 10 levels show as count/30.
        TextLabel countLabel = new TextLabel(Fonts.mediumFont, count + "/" + LevelPacks.getLevelCount(difficulty) * 3);
        countActor.addChild(countLabel);
        // A y fraction above 1 puts the label below the badge.
        countLabel.setCenterRelative(0.5f, 1.25f);
        countLabel.setColor(0xfcfa73ff);
    }

    private void selectDifficulty(int difficulty) {
        SaveData.getInstance().setDifficulty(difficulty);
        SceneQueue.getInstance().requestSwitch(3);
    }

    @Override
    public void act() {
        super.act();
        // Checked after super.act, which has already played the click sound for this touch.
        if (isInteractive()) {
            selectDifficulty(difficulty);
        }
    }
}
