package app.puzzle;

import game.ui.FadingButton;
import game.ui.TextLabel;
import app.resources.Fonts;
import game.effects.PulseEffect;
import game.groups.ActorGroup;
import app.textures.ButtonRegions;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Scene 6. Three buttons laid out across the screen, each handled independently every frame.
 */
public class PauseScreen extends SceneNode {
    public PauseScreen() {
        // Указываем номер сцены
        index = 6;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        // Создаём заглавие
        initTitle();

        // Создаём кнопки управления
        initButtons();
    }

    private void initButtons() {
        // Создаём и добавляем левую кнопку
        leftButton = new FadingButton();
        addChild(leftButton);
        leftButton.setRegion(ButtonRegions.button);

        // Задаём размеры и расположение левой кнопки
        leftButton.setWidthKeepAspect(0.275f);
        // The left and right buttons sit at 0.23 and 0.77, symmetric about the centre. The centre
        // button is at 0.5, slightly lower at 0.75.
        leftButton.setCenterWithShake(0.23f, 0.7f, true);
        leftButton.showScaledRegion(ButtonRegions.resumeIcon, 0.5f, 0.5f, 0.45f);

        // Создаём и добавляем центральную кнопку
        centerButton = new FadingButton();
        addChild(centerButton);
        centerButton.setRegion(ButtonRegions.button);

        // Задаём размеры и расположение центральной кнопки
        centerButton.setWidthKeepAspect(0.275f);
        centerButton.setCenterWithShake(0.5f, 0.75f, true);
        centerButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);

        // Создаём и добавляем правую кнопку
        rightButton = new FadingButton();
        addChild(rightButton);
        rightButton.setRegion(ButtonRegions.button);

        // Задаём размеры и расположение правой кнопки
        rightButton.setWidthKeepAspect(0.275f);
        rightButton.setCenterWithShake(0.77f, 0.7f, true);
        rightButton.showScaledRegion(ButtonRegions.menuIcon, 0.5f, 0.5f, 0.45f);
    }

    private void initTitle() {
        // Создаём подпись сцены и добавляем её
        addChild(pauseTitle = new ActorGroup());
        pauseTitle.setRegion(ButtonRegions.wideButton);

        // Задаём размеры и поворот подложки
        pauseTitle.setWidthKeepAspect(0.8f);
        // Sized relative with y = -0.1, then moved to minus its own height and tilted 5 degrees.
        pauseTitle.setCenterRelative(0.5f, -0.1f);
        pauseTitle.setPosY(-pauseTitle.getHeight());
        pauseTitle.rotateBy(-5);

        // Добавляем текстовую надпись
        TextLabel label;
        pauseTitle.addChild(label = new TextLabel(Fonts.largeFont, "Пауза"));

        // Задаём положение надписи
        label.setCenterRelative(0.5f, 0.45f);

        // Задаём скорость покачивания
        pauseTitle.setSwaySpeed(0.05f);

        // Добавляем анимацию пульсации
        pauseTitle.insertAction(new PulseEffect(pauseTitle, 0.001f, 0.125f), true);
    }

    /**
     * Centre pushes scene 18 and left pushes scene 17; both keep this scene under the new one.
     * Right only requests a pop.
     */
    @Override
    public void act() {
        super.act();

        // Если нажата центральная кнопка - открываем сцену 18
        if (centerButton.isInteractive()) SceneQueue.getInstance().requestPush(18);

        // Если нажата правая кнопка - закрываем паузу
        if (rightButton.isInteractive()) SceneQueue.getInstance().requestPop();

        // Если нажата левая кнопка - открываем сцену 17
        if (leftButton.isInteractive()) SceneQueue.getInstance().requestPush(17);
    }

    private FadingButton leftButton;
    private FadingButton centerButton;
    private FadingButton rightButton;

    /**
     * Задняя заливка
     */
    private BackgroundSprite background;

    /**
     * Группа заглавия
     */
    private ActorGroup pauseTitle;
}
