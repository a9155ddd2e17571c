/*
 * Builds a grid of treasure images whose brightness follows SaveData's last seen treasure id, an
 * optional chest when SaveData reports a treasure available, and a back button. act drives the
 * chest: a tap disables it and starts a SingleTweenGroup, and when the group is flagged the
 * current TreasureTimer id is saved, the grid is refreshed and the chest is removed.
 */
package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.Strings;
import app.textures.ButtonRegions;
import app.tween.group.SingleTweenGroup;
import game.ui.Actor;
import game.ui.FadingButton;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;
import treasure.TreasureTimer;

/**
 * Scene 9, the treasure collection. Treasures up to the last seen one are bright, the rest dim.
 * While a newer treasure is earned, a chest waits; tapping it wobbles the chest and then adds the
 * newest treasure to the seen ones. The scene is pushed, so Back pops it.
 */
public class CollectionScreen extends SceneNode {
    public CollectionScreen() {
        // Включаем фоновую музыку
        Sounds.playMusic(Sounds.backgroundMusic);

        // Указываем номер сцены
        index = 9;

        // Добавляем фон
        background = new BackgroundSprite();
        addChild(background);

        initTreasures();
        initChest();

        // Создаём и добавляем кнопку "Назад"
        backButton = new FadingButton();
        addChild(backButton);
        backButton.setRegion(ButtonRegions.button);
        backButton.setWidthKeepAspect(0.25f);
        backButton.setCenterWithShake(0.5f, 0.88f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);
    }

    /**
     * One actor per TreasureTimer.COUNT, with images named Treasure0.png, Treasure1.png and so on.
     */
    private void initTreasures() {
        // Четыре столбца, две строки
        treasures = new Actor[TreasureTimer.COUNT];
        for (int i = 0; i < treasures.length; i++) {
            Actor treasure = new Actor();
            addChild(treasure);
            treasure.setTextureByName("Treasure" + i + ".png");
            treasure.setWidthKeepAspect(0.2f);
            // Column is i % 4 and row is i / 4: treasure 5 lands at x 0.14 + 0.24 = 0.38 and y
            // 0.15 + 0.17 = 0.32; an index past 7 would start a third row at y 0.49.
            treasure.setCenterRelative(0.14f + 0.24f * (i % 4), 0.15f + 0.17f * (i / 4));
            treasures[i] = treasure;
        }
        refreshTreasures();
    }

    private void refreshTreasures() {
        // Each index is compared with the last seen id, so that id itself is bright and an id
        // below 0 dims every treasure.
        int lastSeen = SaveData.getInstance().getLastSeenTreasureId();
        for (int i = 0; i < treasures.length; i++) {
            treasures[i].setAlpha(i <= lastSeen ? 1f : 0.25f);
        }
    }

    private void initChest() {
        // With no treasure available chestButton stays null, which act checks before touching it.
        if (!SaveData.getInstance().isTreasureAvailable()) return;

        // Создаём и добавляем сундук с подписью
        chestButton = new FadingButton();
        addChild(chestButton);
        chestButton.setTextureByName("Chest.png");
        chestButton.setWidthKeepAspect(0.4f);
        chestButton.setCenterWithShake(0.5f, 0.6f, true);
        chestLabel = addWrappedLabel(Fonts.mediumFont, Strings.tapToUnlock[0], 0.5f, 0.75f, 0.9f);
        chestLabel.setColor(0xFCFA73FF);
    }

    @Override
    public void act() {
        // Order within act: the chest tap, then tween progress, then Back, so a chest finishing on
        // the same frame still saves before the pop is requested.
        super.act();

        // Нажатие на сундук запускает покачивание
        if (chestButton != null && chestTween == null && chestButton.isInteractive()) {
            // chestTween == null keeps a tap from restarting a running wobble, and disabling the
            // button stops further presses.
            chestButton.setDisabled(true);
            chestTween = new SingleTweenGroup(chestButton);
        }

        // Когда покачивание закончено - открываем новое сокровище
        if (chestTween != null) {
            chestTween.onUpdate();
            if (chestTween.isFlagged()) {
                // The stored id is the timer's current one, not lastSeen + 1, so any treasures in
                // between turn bright too.
                SaveData.getInstance().setLastSeenTreasureId(new TreasureTimer().getCurrentId());
                Sounds.playSound(Sounds.treasureSound);
                refreshTreasures();
                removeChild(chestButton);
                removeChild(chestLabel);
                // Nulling both fields after removal means neither chest block runs again for this
                // scene.
                chestButton = null;
                chestTween = null;
            }
        }

        // Возвращаемся на предыдущую сцену
        if (backButton.isInteractive()) SceneQueue.getInstance().requestPop();
    }

    private BackgroundSprite background;
    private Actor[] treasures;
    private FadingButton chestButton;
    private Actor chestLabel;
    private SingleTweenGroup chestTween;
    private FadingButton backButton;
}
