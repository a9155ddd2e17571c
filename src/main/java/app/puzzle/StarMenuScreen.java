package app.puzzle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.resources.Fonts;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.TextLabel;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Scene 5. Its actors are never passed to addChild. act and draw are overridden without super, so
 * every actor must be updated and drawn here by hand.
 */
public class StarMenuScreen extends SceneNode {
    public StarMenuScreen() {
        // Указываем номер сцены
        index = 5;

        // Создаём фон сцены
        background = new BackgroundSprite();

        // Создаём кнопку меню
        menuButton = new FadingButton();
        menuButton.setRegion(ButtonRegions.button);
        menuButton.setWidthKeepAspect(0.25f);
        menuButton.setCenterWithShake(0.5f, 0.9f, true);
        // Adding a new actor means listing it in both act and draw. The labels are drawn but never
        // updated.
        menuButton.showRegion(ButtonRegions.menuIcon, 0.45f);

        // Создаём текстовые надписи
        titleLabel = new TextLabel(Fonts.largeFont, "This is a StarMenu");
        titleLabel.setCenterRelative(0.5f, 0.15f);
        subtitleLabel = new TextLabel(Fonts.largeFont, "Special for Olenka!");
        subtitleLabel.setCenterRelative(0.5f, 0.25f);
        footerLabel = new TextLabel(Fonts.largeFont, "Do not grusti");
        footerLabel.setCenterRelative(0.5f, 0.75f);

        // Добавляем иконку звезды
        starIcon = new Actor();
        starIcon.setRegion(Atlas.starIcon);
        starIcon.setWidthKeepAspect(0.5f);
        starIcon.setCenterWithShake(0.5f, 0.5f, true);
    }

    /**
     * Выполнить шаг обновления
     */
    @Override
    public void act() {
        // Обновляем звезду
        starIcon.act();

        // Обновляем кнопку меню
        menuButton.act();

        // Если нажата кнопка меню - переключаемся на сцену 1
        if (menuButton.isInteractive()) SceneQueue.getInstance().requestSwitch(1);
    }

    /**
     * Нарисовать сцену
     * @param batch пакет отрисовщика
     */
    @Override
    public void draw(SpriteBatch batch) {
        // Рисуем фоновый спрайт
        background.draw(batch);

        // Рисуем все текстовые надписи
        titleLabel.draw(batch);
        subtitleLabel.draw(batch);
        footerLabel.draw(batch);

        // Рисуем кнопку
        menuButton.draw(batch);

        // Рисуем звезду
        starIcon.draw(batch);
    }

    /**
     * Кнопка меню
     */
    private FadingButton menuButton;

    private Actor starIcon;
    private TextLabel footerLabel;
    private TextLabel subtitleLabel;
    private TextLabel titleLabel;

    /**
     * Фоновый спрайт сцены
     */
    private BackgroundSprite background;
}
