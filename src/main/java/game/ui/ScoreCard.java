package game.ui;

import app.game.SaveData;
import app.levels.LevelPacks;
import app.resources.Fonts;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import scene2.SceneQueue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScoreCard extends FadingButton {
    private int cardValue;

    public ScoreCard(Actor parent, float scale, int difficulty, boolean sound) {
        cardValue = difficulty;
        // Attached to the parent first, because setWidthKeepAspect sizes from the parent width.
        parent.addChild(this);
        setRegion(ButtonRegions.base);
        // Odd difficulties use a horizontally flipped copy, so the shared ButtonRegions.base is
        // left unflipped.
        if (difficulty % 2 == 1) {
            TextureRegion region = new TextureRegion(ButtonRegions.base);
            region.flip(true, false);
            setRegion(region);
        }
        setWidthKeepAspect(scale);
        showTextAt(Fonts.largeFont, LevelPacks.getDifficultyName(difficulty), 0.45f);
        addCountLabel(sound);
    }

    private void addCountLabel(boolean playSound) {
        Actor countActor = new Actor();
        addChild(countActor);
        countActor.setRegion(Atlas.badge);
        countActor.setWidthKeepAspect(0.25f);
        countActor.setCenterWithShake(1, 0.9f, playSound);
        int count = SaveData.getInstance().sumStars(cardValue);
        // Shows the stars collected out of three per level. For example, 10 levels gives "x/30".
        TextLabel countLabel = new TextLabel(Fonts.mediumFont, count + "/" + LevelPacks.getLevelCount(cardValue) * 3);
        countActor.addChild(countLabel);
        countLabel.setCenterRelative(0.5f, 1.25f);
        countLabel.setColor(0xfcfa73ff);
    }

    private void collect(int value) {
        SaveData.getInstance().setDifficulty(value);
        SceneQueue.getInstance().requestSwitch(3);
    }

    @Override
    public void act() {
        super.act();
        // Stores this card's difficulty and requests scene 3 whenever the card is touched while
        // interactive.
        if (isInteractive()) {
            collect(cardValue);
        }
    }
}
