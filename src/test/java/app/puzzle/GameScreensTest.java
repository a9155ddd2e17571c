/*
 * Plays the game's screens end to end through GameRig. Each test starts a fresh game, taps named
 * buttons of the top scene, and waits for the expected scene id. It then checks the save data and
 * the calls made on the mocked APIs. Scenes are reached by taps and the back key, or requested
 * directly on SceneQueue to skip setup steps.
 */
package app.puzzle;

import static app.game.GameRig.await;
import static app.game.GameRig.back;
import static app.game.GameRig.frames;
import static app.game.GameRig.get;
import static app.game.GameRig.scene;
import static app.game.GameRig.tap;
import static app.game.GameRig.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.game.GameBalance;
import app.game.GameRig;
import app.game.SaveData;
import app.items.LevelItem;
import app.platform.InAppStore;
import app.resources.Sounds;
import app.services.AchievementManager;
import app.sprite.AnimatedSprite;
import app.util.Bounds;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;
import game.ui.FadingButton;
import game.ui.ScoreCard;
import game.ui.TextLabel;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import scene2.SceneQueue;

public class GameScreensTest {

    private static SaveData save() {
        return SaveData.getInstance();
    }

    /** Goes to the level list of difficulty 0 through the program's own switch. */
    private static void levelList() {
        // Difficulty is set in the save first, because the switch itself takes only a scene id.
        save().setDifficulty(0);
        SceneQueue.getInstance().requestSwitch(3);
        await(3);
    }

    private static void videoPaysAtOnce() {
        // Marks a video as ready and answers onRewardEarned by calling refreshAchievements at
        // once, so the reward is paid during the same tap instead of waiting for the host.
        when(GameRig.host.isAdReady()).thenReturn(true);
        doAnswer(i -> {
            AchievementManager.getInstance().refreshAchievements();
            return null;
        }).when(GameRig.host).onRewardEarned(anyInt());
    }

    @Test
    public void dailyBonusPaysTheDayShowsRewardThenMenuAndStreakGrows() {
        GameRig.start(false);
        frames(100);
        tap("continueButton");
        assertEquals(GameBalance.getDailyReward(0), save().getCoins());
        await(13);
        tap("continueButton");
        await(1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday's day of month with a count of 1 continues the streak: the second collection
        // pays day 1's reward and the count rises to 2.
        GameRig.start(false, "daily_reward_day", yesterday.get(Calendar.DAY_OF_MONTH), "daily_reward_count", 1);
        frames(100);
        tap("continueButton");
        assertEquals(GameBalance.getDailyReward(1), save().getCoins());
        assertEquals(2, Bounds.getPreferences().getInteger("daily_reward_count"));
    }

    @Test
    public void menuPlayInfoPanelMusicCreditsAndConnect() {
        GameRig.start(true);
        // Without progress Play opens scene 7; once level0_0 has stars it opens scene 10.
        tap("playButton");
        await(7);
        GameRig.start(true, "level0_0", 3);
        tap("playButton");
        await(10);
        GameRig.start(true);
        tap("infoButton");
        frames(120);
        boolean sound = Sounds.isSoundEnabled();
        // one press held for six frames is one click
        FadingButton toggle = get(top(), "musicToggleButton");
        GameRig.hold(toggle.getAbsoluteCenterX(), toggle.getAbsoluteCenterY(), 6);
        assertEquals(!sound, Sounds.isSoundEnabled());
        assertEquals(!sound, Bounds.getPreferences().getBoolean("sound"));
        tap("creditsButton");
        frames(120);
        // The credits view is state 2 of this scene; back returns it to state 0.
        assertEquals(2, (int) get(top(), "state"));
        tap("creditsBackButton");
        frames(120);
        tap("backButton");
        frames(120);
        assertEquals(0, (int) get(top(), "state"));
        tap("infoButton");
        frames(120);
        tap("ratingButton");
        await(19);
        tap("okButton");
        // OK on scene 19 starts sign-in, then the game returns to the menu.
        verify(GameRig.play).startSignIn();
        await(1);
    }

    @Test
    public void pickerThenLevelListPagesOfNineLockedDimmedAndALevelStarts() {
        GameRig.start(true, "level0_0", 3, "level0_1", 2);
        SceneQueue.getInstance().requestSwitch(10);
        await(10);
        // The first ScoreCard on scene 10 opens the level list.
        tap(((List<?>) get(top(), "children")).stream().filter(c -> c instanceof ScoreCard).map(c -> (ScoreCard) c)
                .findFirst().get());
        await(3);
        List<FadingButton> page = get(top(), "pageButtons");
        assertEquals(9, page.size());
        // Levels 0 and 1 have stars, so level 2 is open and level 3 is locked.
        assertFalse(get(page.get(2), "disabled"));
        assertTrue(get(page.get(3), "disabled"));
        tap("nextButton");
        // The second page holds the remaining 3 of pack 0's 12 levels.
        assertEquals(3, ((List<?>) get(top(), "pageButtons")).size());
        tap("prevButton");
        tap(((List<FadingButton>) get(top(), "pageButtons")).get(2));
        await(2);
        assertEquals(2, save().getCurrentLevel());
    }

    @Test
    public void tutorialLevelMarksCrossingsAndGuidedSwapSolvesWithThreeStars() {
        GameRig.start(true);
        tap("playButton");
        await(7);
        assertEquals(2, ((List<?>) get(top(), "crossingLines")).size());
        PuzzleScreen puzzle = (PuzzleScreen) top();
        // Tapping node 1 first selects nothing; the guided swap takes node 2, then node 1, and
        // solving it reaches scene 4.
        tap(puzzle.findNodeById(1));
        assertEquals(null, get(puzzle, "selectedNode"));
        tap(puzzle.findNodeById(2));
        tap(puzzle.findNodeById(1));
        await(4);
        assertEquals(3, save().getStars(0, 0));
        verify(GameRig.cloud).saveLevelProgress(0, 0, 3);
        verify(GameRig.analytics).logLevelCompleted(0, 0, 1, false);
    }

    @Test
    public void puzzleSelectsAndDeselectsZoomsByPinchAndPansByDrag() {
        GameRig.start(true, "tutorial2", true);
        save().setDifficulty(0);
        // Starting level 3 directly through the save leads to scene 2.
        save().startLevel(3);
        await(2);
        PuzzleScreen puzzle = (PuzzleScreen) top();
        AnimatedSprite node = puzzle.findNodeById(0);
        tap(node);
        assertEquals(node, get(puzzle, "selectedNode"));
        // A second tap on the selected node clears the selection.
        tap(node);
        assertEquals(null, get(puzzle, "selectedNode"));
        OrthographicCamera camera = get(puzzle, "camera");
        // The second finger moves from 350 to 550, widening the gap from 100 to 300, and the
        // camera ends at zoom 0.6.
        GameRig.pinch(600, 250, 100, 200);
        assertEquals(0.6f, camera.zoom, 0.01f);
        float x = camera.position.x;
        // Dragging 250 to the right moves the camera more than 50 to the left, and the puzzle
        // stays on screen.
        GameRig.drag(400, 250, 250);
        assertTrue(camera.position.x < x - 50);
        assertEquals(2, scene());
    }

    @Test
    public void levelCompleteBadgesNextReplayAndLastLevel() {
        GameRig.start(true, "tutorial2", true);
        save().setCurrentLevel(4);
        save().setEarnedStars(2);
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        frames(200);
        List<LevelItem> items = get(top(), "levelItems");
        assertTrue(items.get(1).isUnlocked());
        assertFalse(items.get(2).isUnlocked());
        // Next from level 4 starts level 5 in the puzzle scene; replay afterwards goes to the
        // level list, scene 3.
        tap("nextButton");
        await(2);
        assertEquals(5, save().getCurrentLevel());
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        tap("replayButton");
        await(3);
        // From level 11, the last of pack 0's 12, next leads to scene 8 and then on to scene 10.
        save().setCurrentLevel(11);
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        tap("nextButton");
        await(8);
        tap("continueButton");
        await(10);
    }

    @Test
    public void pauseResumesConfirmsReplayAndExit() {
        GameRig.start(true);
        save().setDifficulty(0);
        save().startLevel(3);
        await(2);
        // Taken from the first puzzle's batch before the replay replaces that puzzle.
        Mesh board = get(get(top(), "batch"), "mesh");
        // Back opens scene 6. Its right button resumes the puzzle, and its left one leads to scene
        // 17, whose OK replays level 3; back on scene 17 returns to scene 6.
        back();
        await(6);
        tap("rightButton");
        await(2);
        back();
        await(6);
        tap("leftButton");
        await(17);
        back();
        await(6);
        tap("leftButton");
        await(17);
        tap("okButton");
        await(2);
        assertEquals(3, save().getCurrentLevel());
        // the replaced puzzle released its board batch
        Map<Application, Array<Mesh>> meshes = get(board, "meshes");
        assertFalse(meshes.get(Gdx.app).contains(board, true));
        back();
        await(6);
        // The center button leads to scene 18, whose OK returns to the menu.
        tap("centerButton");
        await(18);
        tap("okButton");
        await(1);
    }

    @Test
    public void helpRestoresTheSolutionForCoinsOrAVideoWithOneStar() {
        GameRig.start(true, "tutorial2", true, "coins", 15);
        save().setDifficulty(0);
        save().startLevel(2);
        await(2);
        tap("nextButton");
        await(15);
        tap("unlockButton");
        // Scene 2 comes back first and then moves on by itself to scene 4.
        await(2);
        await(4);
        assertEquals(1, save().getStars(0, 2));
        // Starting with 15 coins and keeping 5 after help shows the help costs 10 coins and leaves
        // one star.
        assertEquals(5, save().getCoins());
        verify(GameRig.analytics).logHelpUsed(0, 2, true);
        // The second help is paid for by the video, so its reward log and a help log with false
        // are checked instead of coins.
        videoPaysAtOnce();
        save().startLevel(3);
        await(2);
        tap("nextButton");
        await(15);
        tap("startButton");
        await(2);
        await(4);
        assertEquals(1, save().getStars(0, 3));
        verify(GameRig.analytics).logRewardedVideo(0);
        verify(GameRig.analytics).logHelpUsed(0, 3, false);
    }

    @Test
    public void shopBuysOnlyThroughBillingAndCreditsBonusCoinsBonusOpensDisableAds() {
        GameRig.start(true);
        levelList();
        tap("helpButton");
        await(11);
        // With no store api the buy button does nothing: coins stay at 0 and the shop, scene 11,
        // stays on top.
        InAppStore.getInstance().setApi(null);
        FadingButton[] buy = get(top(), "buyButtons");
        tap(buy[1]);
        frames(30);
        assertEquals(0, save().getCoins());
        assertEquals(11, scene());
        InAppStore.getInstance().setApi(GameRig.play);
        tap(buy[1]);
        String sku = ((String[]) get(top(), "productIds"))[1];
        verify(GameRig.play).purchaseInApp(sku);
        // consume posts its work to the application, and the headless loop is off, so the next
        // line runs those runnables by hand.
        InAppStore.getInstance().consume(sku);
        ((HeadlessApplication) Gdx.app).executeRunnables();
        assertEquals(GameBalance.getBonusCoins(sku), save().getCoins());
        assertTrue(save().isAdsDisabled());
        verify(GameRig.cloud).saveInAppPurchase(sku);
        // The purchase then shows reward scene 13, and continue returns to the shop.
        await(13);
        tap("continueButton");
        await(11);
        GameRig.start(true);
        levelList();
        tap("helpButton");
        await(11);
        tap("freeGoldButton");
        await(20);
    }

    @Test
    public void rouletteSpinPaysItsValueThenPaidSpinShowsCooldown() {
        GameRig.start(true);
        levelList();
        tap("rateButton");
        await(12);
        tap("spinButton");
        await(13);
        // The first spin pays one of the wheel's six values into an empty purse.
        assertTrue(List.of(20, 7, 25, 5, 10, 15).contains(save().getCoins()));
        tap("continueButton");
        await(12);
        videoPaysAtOnce();
        frames(10);
        int coins = save().getCoins();
        tap("spinButton");
        await(13);
        // The second spin goes through the video reward and changes the coin count.
        assertNotEquals(coins, save().getCoins());
        tap("continueButton");
        await(12);
        String text = ((TextLabel) get(top(), "statusLabel")).getText();
        // The status shows a cooldown of minutes and seconds; either 9 or 10 minutes is accepted,
        // as time passes during the frames.
        assertTrue(text, text.matches("(9|10):\\d\\d"));
        tap("backButton");
        await(3);
    }

    @Test
    public void firstTreasureTutorialThenCollectionUnlocksItAndBackKeys() {
        // Five levels at 3 stars give 15 stars, exactly STARS_PER, which TreasureTimer turns into
        // id 0, the id the chest visit records below.
        GameRig.start(true, "tutorial2", true, "level0_0", 3, "level0_1", 3, "level0_2", 3, "level0_3", 3, "level0_4", 3);
        save().setCurrentLevel(4);
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        // Next leads to scene 16, and continue then leads to scene 9, where the chest is opened.
        tap("nextButton");
        await(16);
        tap("continueButton");
        await(9);
        tap("chestButton");
        frames(150);
        assertEquals(0, save().getLastSeenTreasureId());
        assertFalse(save().isTreasureAvailable());
        back();
        await(4);
        // From level 10, next shows scene 21. There later marks the level as rewarded, while rate
        // clears the mark and opens a URI.
        save().setCurrentLevel(10);
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        tap("nextButton");
        await(21);
        tap("laterButton");
        await(4);
        assertTrue(save().isRewardedLevel());
        SceneQueue.getInstance().requestSwitch(4);
        await(4);
        tap("nextButton");
        await(21);
        tap("rateButton");
        await(4);
        assertFalse(save().isRewardedLevel());
        verify(Gdx.net).openURI(org.mockito.ArgumentMatchers.startsWith("market://"));
        levelList();
        // The back key then walks from the level list to scene 10, then to the menu, and on the
        // menu it exits the app.
        back();
        await(10);
        back();
        await(1);
        back();
        verify(Gdx.app).exit();
    }
}
