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
 * Scene 17, confirm replay: OK starts the current level again.
 * The scene is pushed, so Back replaces it.
 */
public class CreditsScreen extends SceneNode {
    public CreditsScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 17;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Создаём и добавляем вопрос
        questionLabel = new WrappedTextLabel(Fonts.largeFont, Strings.replayLevel[0], getWidth() * 0.9f);
        questionLabel.setColor(0xFCFA73FF);
        addChild(questionLabel);
        questionLabel.setSizeRelative(0.5f, 0.3f);

        // Создаём и добавляем кнопку "Ок"
        okButton = new FadingButton();
        addChild(okButton);
        okButton.setRegion(ButtonRegions.wideButton);
        okButton.setWidthKeepAspect(0.45f);
        okButton.setText(Fonts.mediumFont, Strings.ok[0], 0.5f, 0.45f);
        okButton.setSizeWithShake(0.5f, 0.55f, true);

        // Создаём и добавляем кнопку "Назад"
        backButton = new FadingButton();
        addChild(backButton);
        backButton.setRegion(ButtonRegions.button);
        backButton.setWidthKeepAspect(0.25f);
        backButton.setSizeWithShake(0.5f, 0.75f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);
    }

    @Override
    public void act() {
        super.act();

        // Начинаем текущий уровень сначала
        if (okButton.isInteractive()) SaveData.getInstance().startLevel(SaveData.getInstance().getCurrentLevel());

        // Возвращаемся на предыдущую сцену
        if (backButton.isInteractive()) SceneQueue.getInstance().requestReplace();
    }

    private BackgroundSprite background;
    private WrappedTextLabel questionLabel;
    private FadingButton okButton;
    private FadingButton backButton;
}
