package app.puzzle;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import game.effects.FadeEffect;
import app.game.GameConfig;
import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import effects.ParticleEmitter;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.TextLabel;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene.StarField;
import scene2.SceneNode;
import scene2.SceneQueue;
import app.services.AchievementManager;
import app.platform.Stats;
import app.textures.Atlas;
import app.textures.ButtonRegions;

/**
 * Scene 1. A small state machine over the panels; `state` holds Main, Info, Credits or Exit, and
 * `act` sends each frame to the matching update method. Panels switch by fading, and each update
 * method ignores input until its own panel has no actions left.
 */
public class MainMenuScreen extends SceneNode {
    /**
     * Background, particles, stars and mascot are created before the panels. initPanels runs last,
     * and its own inner order also matters.
     */
    public MainMenuScreen() {
        // Индекс сцены
        index = 1;

        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Инициализируем фон
        initBackground();

        // Инициализируем частицы
        initParticles();

        // Инициализируем звёзды
        initStars();

        // Инициализируем персонажа
        initMascot();

        // Инициализируем панели
        initPanels();
    }

    private void hideCreditsPanel() {
        hidePanel(creditsPanel);
    }

    private void hideMainPanel() {
        hidePanel(mainPanel);
    }

    private void hideInfoPanel() {
        hidePanel(infoPanel);
    }

    /**
     * The fade starts from the panel's current combined alpha, so a panel hidden halfway through a
     * fade-in does not jump to full opacity first. Hiding uses a rate of 0.05 and showing uses
     * 0.025.
     */
    private void hidePanel(Actor actor) {
        // Прячем указанную панель
        actor.insertAction(new FadeEffect(actor, actor.getAlphaCombined(), 0, 0.05f), true);
    }

    private void hideMascot() {
        hidePanel(mascot);
    }

    private void initBackground() {
        // Инициализируем фон
        addChild(background = new BackgroundSprite());
    }

    private void initParticles() {
        // Добавляем графический эмиттер
        addChild(particles = new ParticleEmitter());
    }

    /**
     * The mascot must be sized before the loop, because sparkle positions are fractions of the
     * mascot's width and height. The sparkles are attached to the mascot, so they fade with it
     * when hideMascot runs.
     */
    private void initMascot() {
        // Инициализируем главного персонажа и его искорки
        addChild(mascot = new Actor());
        mascot.setRegion(Atlas.mascot);
        mascot.setWidthKeepAspect(0.9f);
        mascot.setCenterRelative(0.5f, 0.15f);

        // Плавно проявляем персонажа
        mascot.insertAction(new FadeEffect(mascot, 0, 1, 0.005f), true);

        // Проходим по всем искоркам
        for (int i = 0; i != 2; i++) {
            // Добавляем искорку
            Actor sparkle = new Actor();
            sparkle.setRegion(Atlas.sparkle);
            mascot.addChild(sparkle);

            // Задаём её размер и позицию
            sparkle.setWidthKeepAspect(0.05f);
            // Sparkle 0 sits at 5% of the mascot width and sparkle 1 at 87.5%. With a mascot 400
            // wide, that is 20 and 350.
            sparkle.setPosX(mascot.getWidth() * (i == 0 ? 0.05f : 0.875f));
            // The sparkle's own height is subtracted. With a mascot 200 high and a sparkle 10
            // high, sparkle 0 lands at 0.75 * 200 - 10 = 140.
            sparkle.setPosY(mascot.getHeight() * (i == 0 ? 0.75f : 0.35f) - sparkle.getHeight());

            // Плавно проявляем
            sparkle.insertAction(new FadeEffect(sparkle, 0, 1, 0.0015f), true);
        }
    }

    /**
     * Creates five star layers, indexed 0 to 4. Each one goes into `stars` and is added to the
     * scene.
     */
    private void initStars() {
        // Создаём и добавляем звёзды на фон
        for (int i = 0; i != 5; i++) {
            stars.add(new StarField(i));
            addChild(stars.get(stars.size() - 1));
        }
    }

    /**
     * Starts fully transparent. It only becomes visible through showCreditsPanel.
     */
    private void initCreditsPanel() {
        // Добавляем панель титров
        addChild(creditsPanel = new Actor());

        // Задаём размер панели и делаем её по умолчанию прозрачной
        creditsPanel.fillParent();
        creditsPanel.setAlpha(0);

        // Добавляем прозрачную заливку фона
        (creditsBackdrop = new Actor()).setRegion(Atlas.backdrop);
        creditsBackdrop.setColorRGBA(0, 0, 0, 0.4f);
        creditsPanel.addChild(creditsBackdrop);

        // Устанавливаем размеры заливки
        creditsBackdrop.fillParent();

        // Создаём и добавляем текст с авторами игры
        // The wrap width is 85% of GameConfig.worldWidth.
        creditsText = new WrappedTextLabel(Fonts.mediumFont, "Программист:\n" +
                "Иванов Пётр\n" +
                "Дизайнер:\n" +
                "Смирнова Ольга\n" +
                "Композитор:\n" +
                "Алексей Кузнецов",
                GameConfig.worldWidth * 0.85f);
        creditsPanel.addChild(creditsText);

        // Задаём положение надписи
        creditsText.setCenterRelative(0.5f, 0.45f);

        // Создаём и добавляем подпись студии
        Actor studioLabel = new TextLabel(Fonts.largeFont, "Bright Studio");
        creditsPanel.addChild(studioLabel);

        // Задаём положение подписи студии
        studioLabel.setCenterRelative(0.5f, 0.25f);

        // Добавляем кнопку возврата
        creditsBackButton = new FadingButton();
        creditsBackButton.setRegion(ButtonRegions.button);
        creditsPanel.addChild(creditsBackButton);
        creditsBackButton.setWidthKeepAspect(0.25f);
        // Same relative position as infoButton and backButton (0.85, 0.92), so the corner button
        // keeps its place as panels swap.
        creditsBackButton.setCenterWithShake(0.85f, 0.92f, true);
        creditsBackButton.showScaledRegion(ButtonRegions.menuIcon, 0.45f, 0.5f, 0.45f);
    }

    /**
     * Reuses the backButton created in initInfoPanel rather than making a new one. This method
     * must therefore run after initInfoPanel, or it adds null.
     */
    private void initExitPanel() {
        // Добавляем окно выхода из игры
        addChild(exitPanel = new Actor());

        // Устанавливаем размеры панели и делаем её невидимой
        exitPanel.fillParent();
        exitPanel.setAlpha(0);

        // Добавляем кнопку возврата
        exitPanel.addChild(backButton);
    }

    /**
     * Unlike the other panels, the main panel keeps its alpha, so it is visible from the first
     * frame. Only its cloud, bush and play button fade in.
     */
    private void initMainPanel() {
        // Добавляем главное окно
        addChild(mainPanel = new Actor());

        // Задаём размеры главного окна
        mainPanel.fillParent();

        // Добавляем облако
        menuCloud = new Actor();
        menuCloud.setRegion(ButtonRegions.cloud);
        mainPanel.addChild(menuCloud);
        menuCloud.setWidthKeepAspect(0.15f);
        menuCloud.setCenterWithShake(0.45f, 0.6f, true);

        // Добавляем куст
        menuBush = new Actor();
        menuBush.setRegion(ButtonRegions.button);
        mainPanel.addChild(menuBush);
        menuBush.setWidthKeepAspect(0.2f);
        menuBush.setCenterWithShake(0.35f, 0.52f, true);

        // Добавляем кнопку "ИГРАТЬ!"
        playButton = new FadingButton();
        playButton.setRegion(ButtonRegions.wideButton);
        mainPanel.addChild(playButton);
        playButton.setWidthKeepAspect(0.55f);
        playButton.setCenterWithShake(0.7f, 0.45f, true);
        playButton.showTextAt(Fonts.largeFont, "Играть", 0.45f);

        // Блокируем кнопку игры - она разблокируется после завершения анимации появления меню
        playButton.setDisabled(true);

        // Добавляем кнопку выхода
        exitButton = new FadingButton();
        exitButton.setRegion(ButtonRegions.button);
        mainPanel.addChild(exitButton);
        exitButton.setWidthKeepAspect(0.25f);
        exitButton.setCenterWithShake(0.15f, 0.92f, true);
        exitButton.showScaledRegion(Atlas.exitIcon, 0.45f, 0.5f, 0.45f);

        // Добавляем кнопку информации
        infoButton = new FadingButton();
        infoButton.setRegion(ButtonRegions.button);
        mainPanel.addChild(infoButton);
        infoButton.setWidthKeepAspect(0.25f);
        infoButton.setCenterWithShake(0.85f, 0.92f, true);
        infoButton.showScaledRegion(ButtonRegions.infoIcon, 0.5f, 0.5f, 0.45f);

        // Создаём группу анимации меню
        buttonGroup = new Actor();
        mainPanel.addChild(buttonGroup);

        // Добавляем анимацию появления меню
        buttonGroup.insertAction(new FadeEffect(menuCloud, 0, 1, 0.03f), true);
        buttonGroup.insertAction(new FadeEffect(menuBush, 0, 1, 0.03f), true);
        buttonGroup.insertAction(new FadeEffect(playButton, 0, 1, 0.03f), true);
    }

    /**
     * Starts transparent. privacyButton is created only when AchievementManager reports itself
     * available, so it can stay null for the whole scene.
     */
    private void initInfoPanel() {
        // Добавляем панель информации
        addChild(infoPanel = new Actor());

        // Делаем её во весь экран и невидимой
        infoPanel.fillParent();
        infoPanel.setAlpha(0);

        // Добавляем кнопку возвращения
        backButton = new FadingButton();
        backButton.setRegion(ButtonRegions.button);

        // Задаём размеры кнопки
        infoPanel.addChild(backButton);
        backButton.setWidthKeepAspect(0.25f);
        backButton.setCenterWithShake(0.85f, 0.92f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.45f, 0.5f, 0.45f);

        ratingButton = new FadingButton();
        ratingButton.setRegion(ButtonRegions.button);

        // Задаём размеры рейтинг-кнопки
        infoPanel.addChild(ratingButton);
        ratingButton.setWidthKeepAspect(0.3f);
        ratingButton.setCenterWithShake(0.8f, 0.75f, true);
        ratingButton.showScaledRegion(Atlas.ratingIcon, 0.55f, 0.5f, 0.45f);

        // Создаём и добавляем кнопку достижений
        achievementsButton = new FadingButton();
        achievementsButton.setRegion(ButtonRegions.button);
        infoPanel.addChild(achievementsButton);

        // Задаём размеры и положение кнопки достижений
        achievementsButton.setWidthKeepAspect(0.25f);
        achievementsButton.setCenterWithShake(0.82f, 0.52f, true);
        achievementsButton.showScaledRegion(Atlas.achievementsIcon, 0.45f, 0.5f, 0.45f);

        // Создаём кнопку звука
        musicToggleButton = new FadingButton();
        musicToggleButton.setRegion(ButtonRegions.wideButton);
        infoPanel.addChild(musicToggleButton);
        musicToggleButton.setWidthKeepAspect(0.55f);
        musicToggleButton.setCenterWithShake(0.7f, 0.35f, true);
        // Must come after musicToggleButton is assigned, because updateMusicToggle writes its
        // label.
        updateMusicToggle();

        // Добавляем иконку музыки
        musicToggleButton.showScaledRegion(ButtonRegions.musicIcon, 0.5f, 0.7f, 0.45f);

        // Добавляем кнопку титров
        creditsButton = new FadingButton();
        creditsButton.setRegion(ButtonRegions.wideButton);
        infoPanel.addChild(creditsButton);
        creditsButton.setWidthKeepAspect(0.55f);
        creditsButton.setCenterWithShake(0.4f, 0.55f, true);
        creditsButton.showTextAt(Fonts.largeFont, "Авторы", 0.45f);

        // Создаём кнопку веб-сайта
        siteButton = new FadingButton();
        siteButton.setRegion(ButtonRegions.button());
        infoPanel.addChild(siteButton);

        // Задаём размеры кнопки веб-сайта
        siteButton.setWidthKeepAspect(0.3f);
        siteButton.setCenterWithShake(0.2f, 0.85f, true);
        siteButton.showScaledRegion(ButtonRegions.siteIcon, 0.6f, 0.5f, 0.45f);

        // Добавляем кнопку политики конфиденциальности, если сервис доступен
        if (AchievementManager.getInstance().isAvailable()) {
            privacyButton = new FadingButton();
            privacyButton.setRegion(ButtonRegions.wideButton);
            infoPanel.addChild(privacyButton);
            privacyButton.setWidthKeepAspect(0.35f);
            privacyButton.setCenterWithShake(0.2f, 0.4f, true);
            privacyButton.setText(Fonts.smallFont, Strings.privacyPolicy[0], 0.5f, 0.45f);
        }
    }

    /**
     * initInfoPanel must precede initExitPanel, since the exit panel takes the backButton that the
     * info panel creates.
     */
    private void initPanels() {
        // Инициализируем основное меню
        initMainPanel();

        // Инициализируем титры
        initCreditsPanel();

        // Инициализируем панель информации
        initInfoPanel();

        // Создаём окно выхода
        initExitPanel();
    }

    private void showMascot() {
        showPanel(mascot);
    }

    /**
     * State is set before the fade starts. updateCredits then waits until creditsPanel has no
     * actions.
     */
    private void showCreditsPanel() {
        // Устанавливаем текущее состояние - титры
        state = 2;

        // Показываем панель титров
        showPanel(creditsPanel);
    }

    private void showMainPanel() {
        // Устанавливаем текущее состояние - главное меню
        state = 0;

        // Возвращаем видимость главному меню
        showPanel(mainPanel);
    }

    /**
     * Used both from the main menu and on return from the credits.
     */
    private void showInfoPanel() {
        // Устанавливаем текущее состояние - окно информации
        state = 1;

        // Вновь делаем панель информации видимой
        showPanel(infoPanel);
    }

    /**
     * Fades from the current combined alpha up to 1, so a half-hidden panel continues from where
     * it is.
     */
    private void showPanel(Actor actor) {
        // Возвращаем видимость указанной панели
        actor.insertAction(new FadeEffect(actor, actor.getAlphaCombined(), 1, 0.025f), true);
    }

    /**
     * Waits for the credits fade to finish. Going back restores the mascot that updateInfo hid,
     * then returns to the Info state.
     */
    private void updateCredits() {
        // Если есть активные действия - ничего не делаем
        if (!creditsPanel.hasNoActions()) return;

        // Если нажата кнопка возврата - возвращаем в меню информации
        if (creditsBackButton.isInteractive()) {
            // Показываем персонажа
            showMascot();

            // Скрываем титры
            hideCreditsPanel();

            // Возвращаем предыдущее окно
            showInfoPanel();
        }
    }

    /**
     * The label follows the current Sounds.isSoundEnabled(). Call it after every toggle, or the
     * text falls out of step.
     */
    private void updateMusicToggle() {
        // Задаём надпись кнопки звука
        if (!Sounds.isSoundEnabled()) {
            musicToggleButton.setText(Fonts.largeFont, "Выкл", 0.35f, 0.45f);
        } else {
            // В случае, если звук включён
            musicToggleButton.setText(Fonts.largeFont, "Вкл", 0.35f, 0.45f);
        }
    }

    /**
     * Returns to the main menu once the exit panel has no actions and backButton is pressed.
     */
    private void updateExit() {
        // Если идёт анимация окна выхода - ничего не делаем
        if (!exitPanel.hasNoActions()) return;

        // Если нажата кнопка возврата - закрываем окно выхода
        if (backButton.isInteractive()) {
            // Показываем главное меню
            showMainPanel();
            hidePanel(exitPanel);
        }
    }

    /**
     * A state value outside 0 to 3 matches no case, so that frame does nothing.
     */
    private void updateByState() {
        switch (state) {
            case Main -> updateMain();
            case Info -> updateInfo();
            case Credits -> updateCredits();
            case Exit -> updateExit();
        }
    }

    /**
     * The play button is enabled only after both the main panel and the intro group have finished
     * their actions. Nothing shown here disables it again.
     */
    private void updateMain() {
        // Главное окно заблокировано во время анимации, поэтому ничего не делаем
        if (!mainPanel.hasNoActions()) return;
        if (buttonGroup.hasNoActions()) playButton.setDisabled(false);

        // При нажатии на кнопку выхода выходим из игры
        if (exitButton.isInteractive()) Gdx.app.exit();

        // При нажатии кнопки "ИГРАТЬ" переключаем экран
        if (playButton.isInteractive()) {
            // With zero total stars, the game goes straight to level 0 at difficulty 0. Otherwise
            // it switches to scene 10.
            if (SaveData.getInstance().getTotalStars() == 0) {
                // Если звёзд ещё нет - сразу запускаем первый уровень
                SaveData.getInstance().setDifficulty(0);
                SaveData.getInstance().startLevel(0);
            } else {
                // В противном случае переключаемся на сцену 10
                SceneQueue.getInstance().requestSwitch(10);
            }
        }

        // Если нажата кнопка информации - переходим в доп. меню
        if (infoButton.isInteractive()) {
            // Скрываем основное меню
            hideMainPanel();

            // Показываем окно информации
            showInfoPanel();
        }
    }

    /**
     * Each button is checked separately, so two presses in one frame both run. Nothing happens
     * until the info panel's fade is done.
     */
    private void updateInfo() {
        // Ничего не делаем, пока не завершится анимация
        if (!infoPanel.hasNoActions()) return;

        // Если нажата кнопка возврата - переходим в основное меню
        if (backButton.isInteractive()) {
            // Скрываем окно информации
            hideInfoPanel();

            // Возвращаем основное меню
            showMainPanel();
        }

        // Проверяем нажатие кнопки достижений
        if (achievementsButton.isInteractive()) {
            SaveData.getInstance().rateApp();
        }

        // Если нажата кнопка приватности - переходим на страницу политики конфиденциальности
        if (privacyButton != null && privacyButton.isInteractive()) {
            Gdx.net.openURI("https://www.bright-studio.example/privacy_policy/privacy_policy_cats_sweet_dreams.html");
        }

        // Проверяем нажатие кнопки рейтинга
        if (ratingButton.isInteractive()) Stats.getInstance().sendRating();

        // Если нажата кнопка музыки - переключаем звук
        if (musicToggleButton.isInteractive()) {
            // Выключаем или включаем звук
            Sounds.setSoundEnabled(!Sounds.isSoundEnabled(), true);

            // Обновляем надпись на кнопке
            updateMusicToggle();
        }

        // Если нажата кнопка сайта - переходим на сайт
        if (siteButton.isInteractive()) {
            Gdx.net.openURI("http://www.bright-studio.example");
        }

        // Если нажата кнопка авторов - переходим к титрам
        if (creditsButton.isInteractive()) {
            // Скрываем персонажа
            hideMascot();

            // Прячем окно информации
            hideInfoPanel();

            // Показываем титры
            showCreditsPanel();
        }
    }

    /**
     * Выполнить шаг обновления
     */
    @Override
    public void act() {
        // The base update runs first. The state logic then reads hasNoActions() and
        // isInteractive() after it.
        super.act();
        updateByState();
    }

    /**
     * Главное меню
     */
    private final static int Main = 0;

    /**
     * Дополнительное меню с информацией
     */
    private final static int Info = 1;

    /**
     * Дополнительное меню с титрами
     */
    private final static int Credits = 2;

    /**
     * Состояние окна выхода
     */
    private final static int Exit = 3;

    /**
     * Кнопка возврата
     */
    private FadingButton backButton;

    /**
     * Кнопка оценки игры
     */
    private FadingButton ratingButton;

    /**
     * Кнопка веб-сайта
     */
    private FadingButton siteButton;

    /**
     * Текущее состояние логики сцены
     */
    private int state = Main;

    /**
     * Фон сцены
     */
    private Actor background;

    /**
     * Эмиттер частиц
     */
    private ParticleEmitter particles;

    /**
     * Главный персонаж
     */
    private Actor mascot;

    /**
     * Звёзды на небе
     */
    private ArrayList<StarField> stars = new ArrayList<>();

    /**
     * Главное игровое окно
     */
    private Actor mainPanel;

    /**
     * Дополнительное игровое окно
     */
    private Actor infoPanel;


    /**
     * Окно авторов
     */
    private Actor creditsPanel;

    /**
     * Затемняющая подложка окна авторов
     */
    private Actor creditsBackdrop;

    /**
     * Текстовое окно с авторами
     */
    private TextLabel creditsText;

    /**
     * Кнопка возврата из окна авторов
     */
    private FadingButton creditsBackButton;

    /**
     * Кнопка политики конфиденциальности
     */
    private FadingButton privacyButton;

    /**
     * Переключатель музыки
     */
    private FadingButton musicToggleButton;

    /**
     * Кнопка перехода к титрам
     */
    private FadingButton creditsButton;

    /**
     * Disabled at creation and enabled in updateMain once the intro fade ends.
     */
    private FadingButton playButton;
    private FadingButton infoButton;
    private FadingButton exitButton;
    private FadingButton achievementsButton;
    private Actor menuCloud;
    private Actor menuBush;

    /**
     * Группа кнопок
     */
    private Actor buttonGroup;

    /**
     * Окно выхода из игры
     */
    private Actor exitPanel;
}
