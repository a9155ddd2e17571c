/*
 * Shows a fixed congratulation over the background and a particle emitter, with a Continue button
 * that switches to scene 10. Unlike the other labels in these screens, the title text is written
 * into the code in Russian rather than taken from Strings.
 */
package app.puzzle;

import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.textures.ButtonRegions;
import effects.ParticleEmitter;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Scene 8, congratulations: every level of the difficulty is done. Reached by a switch, so
 * Continue switches on to the difficulty picker (scene 10).
 */
public class CongratulationsScreen extends SceneNode {
    public CongratulationsScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 8;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Добавляем графический эмиттер
        particles = new ParticleEmitter();
        addChild(particles);

        // Создаём и добавляем поздравление
        titleLabel = new WrappedTextLabel(Fonts.largeFont, "Поздравляем!\nВсе уровни пройдены!",
                getWidth() * 0.9f);
        // The label just built wraps at 90% of the scene width, and the \n puts the second
        // sentence on its own line.
        titleLabel.setColor(0xFCFA73FF);
        addChild(titleLabel);
        titleLabel.setCenterRelative(0.5f, 0.3f);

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

        // Переходим к выбору сложности
        if (continueButton.isInteractive()) SceneQueue.getInstance().requestSwitch(10);
    }

    private BackgroundSprite background;
    private ParticleEmitter particles;
    private WrappedTextLabel titleLabel;
    private FadingButton continueButton;
}
