package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import effects.ParticleEmitter;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import app.textures.ButtonRegions;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Scene 21. All three buttons end by calling requestPop. They differ only in what they record
 * in SaveData first.
 */
public class ThanksScreen extends SceneNode {
    public ThanksScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 21;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Добавляем графический эмиттер
        particles = new ParticleEmitter();
        addChild(particles);

        // Создаём и добавляем надпись-благодарность
        thanksLabel = new WrappedTextLabel(Fonts.mediumFont, "Надеемся, вам понравилась игра!\n" +
                "Мы будем благодарны, если вы оцените её и предложите свои идеи по улучшению!",
                getWidth());

        // Задаём цвет тексту и добавляем его
        thanksLabel.setColor(-50695169);
        addChild(thanksLabel);
        thanksLabel.setCenterRelative(0.5f, 0.3f);

        // Создаём и добавляем кнопку "Оценить"
        rateButton = new FadingButton();
        addChild(rateButton);
        rateButton.setRegion(ButtonRegions.wideButton);

        // Задаём размеры кнопки
        rateButton.setWidthKeepAspect(0.4f);
        rateButton.setText(Fonts.mediumFont, Strings.rate[0], 0.5f, 0.45f);
        rateButton.setCenterWithShake(0.75f, 0.55f, true);

        // Создаём и добавляем кнопку "Позже"
        laterButton = new FadingButton();
        addChild(laterButton);
        laterButton.setRegion(ButtonRegions.wideButton);

        // Задаём размеры кнопки
        laterButton.setWidthKeepAspect(0.4f);
        laterButton.setText(Fonts.mediumFont, Strings.later[0], 0.5f, 0.45f);
        laterButton.setCenterWithShake(0.25f, 0.55f, true);
        // Flipped horizontally so it mirrors the rate button. The two sit at 0.25 and 0.75.
        laterButton.flipRegion(true, false);

        // Создаём и добавляем кнопку "Не предлагать"
        feedbackButton = new FadingButton();
        addChild(feedbackButton);
        feedbackButton.setRegion(ButtonRegions.wideButton);

        // Задаём размеры кнопки
        feedbackButton.setWidthKeepAspect(0.4f);
        feedbackButton.setText(Fonts.smallFont, Strings.doNotOffer[0], 0.5f, 0.45f);
        // The "do not offer" button sits at 0.1, below the other two at 0.55.
        feedbackButton.setCenterWithShake(0.25f, 0.1f, true);
    }

    private void returnToMenu() {
        SceneQueue.getInstance().requestPop();
    }

    /**
     * Rate calls rateApp and "do not offer" calls markRated. "Later" writes nothing and only
     * closes.
     */
    @Override
    public void act() {
        super.act();

        // При нажатии кнопки оценивания отмечаем оценку
        if (rateButton.isInteractive()) {
            // Уведомляем игру, что игрок оценил её
            SaveData.getInstance().rateApp();

            // Закрываем экран
            returnToMenu();
        }

        // Если нажата кнопка "Не предлагать" - отмечаем это и закрываем экран
        if (feedbackButton.isInteractive()) {
            SaveData.getInstance().markRated();
            returnToMenu();
        }

        // Если нажата кнопка "Позже" - просто закрываем экран
        if (laterButton.isInteractive()) returnToMenu();
    }

    /**
     * Кнопка "Позже"
     */
    private FadingButton laterButton;

    /**
     * Кнопка "Не предлагать"
     */
    private FadingButton feedbackButton;

    /**
     * Текст благодарности
     */
    private WrappedTextLabel thanksLabel;

    /**
     * Кнопка оценивания
     */
    private FadingButton rateButton;

    /**
     * Фон экрана
     */
    private BackgroundSprite background;

    /**
     * Эмиттер частиц
     */
    private ParticleEmitter particles;
}
