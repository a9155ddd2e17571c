/*
 * Base for yes-or-back questions: the constructor lays out the background, the question wrapped at
 * 90% of the scene width read at construction time, a wide OK button and a back button, and act
 * turns their presses into onConfirm or a pop. Subclasses pass their scene index, font and text
 * and only implement onConfirm.
 */
package app.puzzle;

import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.textures.ButtonRegions;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * A pushed question with OK and Back (scenes 17, 18, 19): OK runs onConfirm, Back pops the scene.
 */
abstract class ConfirmScreen extends SceneNode {
    ConfirmScreen(int sceneIndex, BitmapFont font, String question) {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = sceneIndex;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Создаём и добавляем вопрос
        questionLabel = new WrappedTextLabel(font, question, getWidth() * 0.9f);
        questionLabel.setColor(0xFCFA73FF);
        addChild(questionLabel);
        questionLabel.setCenterRelative(0.5f, 0.3f);

        // Создаём и добавляем кнопку "Ок"
        okButton = new FadingButton();
        addChild(okButton);
        okButton.setRegion(ButtonRegions.wideButton);
        okButton.setWidthKeepAspect(0.45f);
        okButton.setText(Fonts.mediumFont, Strings.ok[0], 0.5f, 0.45f);
        okButton.setCenterWithShake(0.5f, 0.55f, true);

        // Создаём и добавляем кнопку "Назад"
        backButton = new FadingButton();
        addChild(backButton);
        backButton.setRegion(ButtonRegions.button);
        backButton.setWidthKeepAspect(0.25f);
        backButton.setCenterWithShake(0.5f, 0.75f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);
    }

    @Override
    public void act() {
        super.act();

        // onConfirm runs on every act while OK is interactive, so an implementation meant to act
        // once has to leave the scene, as ConnectConfirmScreen does by popping.
        if (okButton.isInteractive()) onConfirm();

        // Возвращаемся на предыдущую сцену
        if (backButton.isInteractive()) SceneQueue.getInstance().requestPop();
    }

    protected abstract void onConfirm();

    private BackgroundSprite background;
    private WrappedTextLabel questionLabel;
    private FadingButton okButton;
    private FadingButton backButton;
}
