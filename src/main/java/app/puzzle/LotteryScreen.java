package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.wheel.SpinWheel;
import game.ui.FadingButton;
import game.ui.TextLabel;
import game.ui.WrappedTextLabel;
import app.textures.ButtonRegions;
import scene.BackgroundSprite;
import scene.ScoreLabel;
import scene2.SceneNode;
import scene2.SceneQueue;
import app.util.Bounds;
import app.services.AchievementManager;

/**
 * Scene 12. While tutorial stage 1 is not done, the screen is locked: the spin button is always
 * enabled and bypasses the AchievementManager cooldown. After the first spin, spins go through
 * claim(1) and the cooldown timer.
 */
public class LotteryScreen extends SceneNode {
    public LotteryScreen() {
        // Экран заблокирован, пока не отмечен этап 1
        locked = !SaveData.getInstance().isTutorialDone(1);

        // Указываем номер сцены
        index = 12;

        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Добавляем фон
        addChild(new BackgroundSprite("BackgroundLottery.jpg"));

        // Создаём и добавляем текстовую надпись сцены
        lotteryTitle = addWrappedLabel(Fonts.mediumFont, Strings.playForAds[0], 0.5f, 0.175f, 0.8f);

        // Задаём цвет надписи
        lotteryTitle.setColor(-50695169);

        // Если экран заблокирован - меняем надпись
        if (locked) {
            lotteryTitle.setText(Strings.tryRoulette[0]);
            lotteryTitle.setCenterRelative(0.5f, 0.175f);
        }

        // Создаём и добавляем спиннер
        spinner = new SpinWheel(this, 0.87f);
        spinner.setCenterRelative(0.5f, 0.5f);

        // Создаём и добавляем кнопку возврата
        backButton = new FadingButton(ButtonRegions.button);
        addChild(backButton);

        // Задаём размеры и расположение кнопки возврата
        backButton.setWidthKeepAspect(0.2f);
        backButton.setCenterWithShake(0.13f, 0.08f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);

        // Создаём и добавляем кнопку спина
        spinButton = new FadingButton(ButtonRegions.wideButton);
        addChild(spinButton);

        // Задаём размеры и расположение кнопки спина
        spinButton.setWidthKeepAspect(0.45f);
        spinButton.setCenterWithShake(0.5f, 0.85f, true);
        spinButton.setText(Fonts.mediumFont, Strings.play[0], 0.4f, 0.45f);
        spinButton.addActor(ButtonRegions.spinIcon, 0.18f, 0.77f, 0.46f);

        // Создаём и добавляем надпись состояния
        statusLabel = new TextLabel(Fonts.mediumFont, "");
        addChild(statusLabel);

        // Задаём положение и цвет надписи статуса
        statusLabel.setCenterRelative(0.5f, 0.9f);
        statusLabel.setColor(-50695169);

        // Добавляем счётчик
        ScoreLabel scoreLabel = new ScoreLabel(this, 0.12f);
        scoreLabel.setCenterRelative(0.8f, 0.08f);
    }

    /**
     * Сбросить блокировку
     */
    private void resetLocked() {
        // Отмечаем этап 1 как выполненный
        SaveData.getInstance().markTutorialDone(1);

        // Разблокируем вращение
        locked = false;
    }

    /**
     * Запустить прокрутку
     */
    private void startSpin() {
        // Если спиннер не крутится - запускаем прокрутку
        if (!spinner.isSpinning()) spinner.startSpin();
    }

    /**
     * Обновить состояние кнопки спина
     */
    private void updateStatus() {
        // Если идёт прокрутка - блокируем кнопку
        if (spinner.isSpinning()) {
            // Kept dimmed for the whole spin, so a second press cannot start another one.
            spinButton.setDisabledDimmed(true, true);
        }

        // Если нажата кнопка вращения и прокрутка доступна - забираем её
        else if (spinButton.isInteractive() && AchievementManager.getInstance().isReady(1)) {
            AchievementManager.getInstance().claim(1);
        }

        // Выполняем апдейт времени
        else {
            // В противном случае, отображаем время до разблокировки колеса
            if (!AchievementManager.getInstance().isReady(1)) {
                // Обновляем надпись только при изменении оставшегося времени
                if (lastValue != AchievementManager.getInstance().getRemainingTime(1)) {
                    // Указываем новую строку
                    statusLabel.setText(Bounds.formatTime(AchievementManager.getInstance().
                            getRemainingTime(1)));

                    // Указываем новое положение
                    statusLabel.setCenterRelative(0.5f, 0.93f);

                    // Указываем новый счётчик
                    lastValue = AchievementManager.getInstance().getRemainingTime(1);

                    // Блокируем кнопку вращения
                    spinButton.setDisabledDimmed(true, true);
                }
            }

            // Если время ожидания вышло - убираем надпись таймера
            else {
                // Разблокируем кнопку вращения
                spinButton.setDisabled(false);

                // Убираем текст надписи
                statusLabel.setText("");
            }
        }
    }

    /**
     * Забрать приз
     */
    private void collectPrize() {
        // Если результат колеса готов - показываем экран вознаграждения
        if (spinner.isSpinning() && spinner.isResultReady()) {
            // Воспроизводим звук сбора монет
            Sounds.playSound(Sounds.coinsSound);

            // Забираем выигрыш колеса
            int prize = spinner.takeResult();

            // Увеличиваем количество монет
            SaveData.getInstance().earnCoins(prize);

            // Задаём тип и количество вознаграждения
            ResultScreen.setResult(0, prize);

            // Отображаем экран вознаграждения
            SceneQueue.getInstance().requestPush(13);

            // Проверяем, не заменена ли надпись
            if (!lotteryTitle.getText().equals(Strings.playForAds[0])) {
                // Возвращаем надпись
                lotteryTitle.setText(Strings.playForAds[0]);
                lotteryTitle.setCenterRelative(0.5f, 0.175f);
            }
        }
    }

    /**
     * Enables the button every locked frame, whatever the cooldown. A press starts the spin and
     * marks stage 1 done, which ends locked mode.
     */
    private void handleLocked() {
        // Разблокируем кнопку вращения
        spinButton.setDisabled(false);

        // Если нажимаем на кнопку - запускаем вращение колеса
        if (spinButton.isInteractive()) {
            // Запускаем колесо
            startSpin();

            // Снимаем блокировку
            resetLocked();
        }
    }

    /**
     * The prize is collected before any input, so a finished spin is paid in the same frame. Back
     * is ignored while the wheel turns.
     */
    @Override
    public void act() {
        super.act();

        // Забираем приз
        collectPrize();

        // Если экран заблокирован
        if (locked) {
            // Управляем разблокировкой
            handleLocked();
        }

        // Иначе, отображаем состояние спина
        else {
            // Выполняем апдейт статуса
            updateStatus();

            // Если есть отложенный спин - выполняем его
            if (AchievementManager.getInstance().hasPendingSpin()) {
                // Выполняем спин
                startSpin();

                // Удаляем отложенный спин
                AchievementManager.getInstance().consumePendingSpin();
            }
        }

        // Если нажата кнопка возврата - закрываем экран
        if (backButton.isInteractive()) {
            // Если колесо ещё крутится - ничего не делаем
            if (spinner.isSpinning()) return;

            // Возвращаемся
            SceneQueue.getInstance().requestPop();
        }
    }

    private SpinWheel spinner;
    private FadingButton spinButton;
    private FadingButton backButton;

    /**
     * Надпись состояния
     */
    private TextLabel statusLabel;

    /**
     * Последнее значение счётчика спина
     */
    private int lastValue = -1;

    /**
     * Заблокирован ли экран
     */
    private boolean locked = false;

    /**
     * Заглавие сцены
     */
    private WrappedTextLabel lotteryTitle;
}
