package app.puzzle;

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
 * Scene 18, confirm exit: OK leaves the level for the menu (scene 1).
 * The scene is pushed, so Back replaces it.
 */
public class AboutScreen extends SceneNode {
    public AboutScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 18;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Создаём и добавляем вопрос
        questionLabel = new WrappedTextLabel(Fonts.largeFont, Strings.exitToMenu[0], getWidth() * 0.9f);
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

        // Выходим в меню
        if (okButton.isInteractive()) SceneQueue.getInstance().requestSwitch(1);

        // Возвращаемся на предыдущую сцену
        if (backButton.isInteractive()) SceneQueue.getInstance().requestReplace();
    }

    private BackgroundSprite background;
    private WrappedTextLabel questionLabel;
    private FadingButton okButton;
    private FadingButton backButton;
}
