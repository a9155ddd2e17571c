/*
 * Scene 16 plays the background music and shows a backdrop, a congratulation wrapped to 90% of the
 * scene width, and a continue button. The wrap width is read from getWidth while the constructor
 * runs. act polls the button. Once it is interactive, act records tutorial 0 as done in the save
 * data and asks the queue to replace this scene with scene 9.
 */
package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.textures.ButtonRegions;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Scene 16, the first treasure: shown once, then swapped for the collection (scene 9), so that
 * back from the collection returns to the scene under this one.
 */
public class FirstTreasureScreen extends SceneNode {
    public FirstTreasureScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 16;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Создаём и добавляем поздравление
        messageLabel = new WrappedTextLabel(Fonts.mediumFont, Strings.congratulations[0], getWidth() * 0.9f);
        messageLabel.setColor(0xFCFA73FF);
        addChild(messageLabel);
        messageLabel.setCenterRelative(0.5f, 0.3f);

        // Создаём и добавляем кнопку "Продолжить"
        continueButton = new FadingButton();
        addChild(continueButton);
        continueButton.setRegion(ButtonRegions.wideButton);
        continueButton.setWidthKeepAspect(0.6f);
        continueButton.setText(Fonts.mediumFont, Strings.continueText[0], 0.5f, 0.45f);
        continueButton.setCenterWithShake(0.5f, 0.65f, true);
    }

    @Override
    public void act() {
        super.act();

        // Отмечаем обучение пройденным и открываем коллекцию
        if (continueButton.isInteractive()) {
            // Runs before the replace request in the same act. The save data is therefore already
            // updated when the queue handles scene 9.
            SaveData.getInstance().markTutorialDone(0);
            SceneQueue.getInstance().requestReplace(9);
        }
    }

    /**
     * All three fields are assigned once in the constructor. Only continueButton is read
     * afterwards, by act.
     */
    private BackgroundSprite background;
    private WrappedTextLabel messageLabel;
    private FadingButton continueButton;
}
