/*
 * Runs the whole app under Robolectric through MainActivity and drives it frame by frame by
 * calling onDrawFrame on the Android graphics with a Mockito GL10. This lets scenes, sign-in,
 * cloud saves, purchases, analytics and the back key be checked end to end. resetState clears
 * singletons and the sign-in, billing and database state before each test. A test then starts the
 * app with start or startSignedInAs, pumps frames with framesUntil, and waits for background
 * threads with await, which also idles the main looper. Scenes are identified by SceneQueue index,
 * and stopApp tears the activity down after each test.
 */
package com.animagames.catsweetdreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.game.MockGl;
import app.game.SaveData;
import app.platform.InAppStore;
import app.platform.Stats;
import app.services.AchievementManager;
import app.services.CloudSave;
import app.services.Leaderboard;
import app.services.PlayServicesManager;
import app.util.Bounds;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import scene2.SceneQueue;

/** The whole app started through MainActivity, with the platform stand-ins behind PlayServicesManager, CloudSave and AnalyticsTracker. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHostTest {
    /**
     * One Mockito GL10 serves every surface and frame call, and its methods only return defaults.
     */
    private final GL10 gl10 = mock(GL10.class);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AndroidGraphics graphics;

    @Before
    public void resetState() throws Exception {
        // Every MediaPlayer source is given empty media info, so setting a data source does not
        // fail for lack of one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // singletons and the cached preferences outlive a test in the sandbox
        Object[][] statics = {{SceneQueue.class, "instance"}, {PlayServicesManager.class, "instance"},
                {AchievementManager.class, "instance"}, {Bounds.class, "preferences"}};
        // Each field is made accessible and set to null, which drops the earlier test's object.
        // The names must match the declared fields, or getDeclaredField throws.
        for (Object[] owner : statics) {
            Field field = ((Class<?>) owner[0]).getDeclaredField((String) owner[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // With no last account and no account to choose, the app starts signed out unless a test
        // sets one.
        GoogleSignIn.setLastSignedIn(null);
        GoogleSignIn.setAccountToChoose(null);
        // Purchases end as USER_CANCELED unless a test switches the outcome to OK.
        BillingClient.setPurchaseOutcome(BillingClient.BillingResponseCode.USER_CANCELED);
        FirebaseDatabase.b().e("players").o(null);
    }

    @After
    public void stopApp() {
        // controller is null when start was never reached, and then there is nothing to tear down.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** Starts MainActivity and plays the GL thread until the first scene is up. */
    private void start() {
        // setup() takes the activity through create, start and resume. The surface is then sized
        // by hand to 720 by 1280 so frames can be drawn.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        MockGl.install();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceChanged(gl10, 720, 1280);
        // Start-up ends at scene 1 or 14; the analytics test below maps 1 to the menu screen and
        // the other to daily_bonus.
        framesUntil(() -> scene() == 1 || scene() == 14);
    }

    /** Starts with nobody signed in, then picks the account in the sign-in screen the silent sign-in opened. */
    private void startSignedInAs(String id) throws Exception {
        start();
        // The account to choose must be set before onActivityResult, which reads it while handling
        // the sign-in result.
        awaitSignInScreen();
        GoogleSignIn.setAccountToChoose(new GoogleSignInAccount(id));
        // 1735 is the request code that awaitSignInScreen found on the sign-in request.
        activity.onActivityResult(1735, Activity.RESULT_OK, new Intent());
        assertEquals(id, PlayServicesManager.getInstance().getPlayerId());
    }

    private void awaitSignInScreen() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the request in place, so the get that follows can take it and check its code
        // and action.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(1735, request.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
    }

    private int scene() {
        return SceneQueue.getInstance().currentIndex();
    }

    private void framesUntil(BooleanSupplier done) {
        // 3000 frames bound the wait, and the condition is read once more after the loop so that a
        // timeout fails the test.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++)
            graphics.onDrawFrame(gl10);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the work of PlayServicesManager's own threads. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds in all. Each round also runs the main
        // looper's pending tasks, so results posted back to the main thread get handled.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private DatabaseReference player(String id) {
        return FirebaseDatabase.b().e("players").j(id);
    }

    private FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(activity);
    }

    @Test
    public void startShowsDailyBonusOrMenu() {
        start();
        assertTrue(AchievementManager.getInstance().isAllComplete());
    }

    @Test
    public void silentSignInLoadsCloudProgressAhead() throws Exception {
        // level_count 2 puts this cloud copy ahead of the fresh local save, so it is loaded. In
        // signInRetryAndCloudLoadRules, level_count 0 keeps the same kind of data from loading.
        player("p2").o(Map.of("level_count", 2, "levels", Map.of("pack_0", Map.of("level_0", 3, "level_1", 2))));
        // A last signed-in account lets the silent sign-in succeed without opening the sign-in
        // screen.
        GoogleSignIn.setLastSignedIn(new GoogleSignInAccount("p2"));
        start();
        await(() -> SaveData.getInstance().getTotalStars() == 2);
        assertEquals("p2", PlayServicesManager.getInstance().getPlayerId());
        assertEquals(2, SaveData.getInstance().getStars(0, 1));
        // the achievements count the loaded stars
        String first = activity.getString(R.string.achievement_sweet_dreams_i);
        // Achievement steps are reported from the background, so they are polled with await
        // instead of read at once.
        await(() -> AchievementsClient.getSteps("p2", first) == 2);
    }

    @Test
    public void explicitSignInWithNoneThenWithAnAccount() throws Exception {
        start();
        awaitSignInScreen();
        // Cancelling leaves the player signed out and starts no second sign-in request.
        activity.onActivityResult(1735, Activity.RESULT_CANCELED, null);
        assertFalse(PlayServicesManager.getInstance().isSignedIn());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // An explicit sign-in through Stats opens the same sign-in screen again.
        Stats.getInstance().startSignIn();
        awaitSignInScreen();
        GoogleSignIn.setAccountToChoose(new GoogleSignInAccount("p3"));
        activity.onActivityResult(1735, Activity.RESULT_OK, new Intent());
        assertTrue(PlayServicesManager.getInstance().isSignedIn());
        assertEquals("p3", GoogleSignIn.getLastSignedInAccount(activity).getId());
        // A new player's record starts with level_count 0, which the database hands back as a
        // Long.
        assertEquals(Map.of("level_count", 0L), player("p3").value());
    }

    @Test
    public void solvedLevelReachesCloudAndAchievements() throws Exception {
        startSignedInAs("p4");
        // Three stars on pack 0, level 0 are saved locally. After startSession the cloud record
        // holds them, with level_count 1.
        SaveData.getInstance().updateStars(0, 0, 3);
        Stats.getInstance().startSession();
        assertEquals(3L, player("p4").j("levels/pack_0/level_0").value());
        assertEquals(1L, player("p4").j("level_count").value());
        // a cloud save that is not connected yet connects and still writes the stars
        new CloudSave().saveLevelProgress(0, 1, 2);
        assertEquals(2L, player("p4").j("levels/pack_0/level_1").value());
        String first = activity.getString(R.string.achievement_sweet_dreams_i);
        String last = activity.getString(R.string.achievement_sweet_dreams_viii);
        await(() -> AchievementsClient.getSteps("p4", last) == 1);
        assertEquals(1, AchievementsClient.getSteps("p4", first));
    }

    @Test
    public void purchaseUnpaidByDefaultPaidOneConsumedAndCredited() throws Exception {
        startSignedInAs("p5");
        int coins = SaveData.getInstance().getCoins();
        // Under the default USER_CANCELED outcome, 30 frames pass and the coin count does not
        // change.
        InAppStore.getInstance().purchase("id_gold_3");
        for (int i = 0; i < 30; i++)
            graphics.onDrawFrame(gl10);
        assertEquals(coins, SaveData.getInstance().getCoins());

        BillingClient.setPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        InAppStore.getInstance().purchase("id_gold_3");
        // After the OK purchase reaches scene 13, the test expects id_gold_3 to credit 55 coins
        // and disable ads. The purchase is consumed, so nothing stays owned, and both
        // inapps/id_gold_3 and ads_disabled are written to the cloud as 1.
        framesUntil(() -> scene() == 13);
        assertEquals(coins + 55, SaveData.getInstance().getCoins());
        assertTrue(SaveData.getInstance().isAdsDisabled());
        assertTrue(BillingClient.ownedPurchases().isEmpty());
        assertEquals(1L, player("p5").j("inapps/id_gold_3").value());
        assertEquals(1L, player("p5").j("ads_disabled").value());
    }

    @Test
    public void analyticsLogsScreensLevelsHelpAndVideos() {
        start();
        // The screen name follows the start-up scene: scene 1 gives menu, anything else gives
        // daily_bonus.
        assertEquals(scene() == 1 ? "menu" : "daily_bonus", analytics().getCurrentScreen());
        SceneQueue.getInstance().requestPush(11);
        framesUntil(() -> scene() == 11);
        assertEquals("shop", analytics().getCurrentScreen());

        // submitScore's four arguments land in level_completed as pack, id, turns and used_help.
        Leaderboard.getInstance().submitScore(1, 3, 7, true);
        Bundle level = analytics().getLastEvent("level_completed");
        assertEquals(1, level.getInt("pack"));
        assertEquals(3, level.getInt("id"));
        assertEquals(7, level.getInt("turns"));
        assertTrue(level.getBoolean("used_help"));
        // submit with true logs used_help with type coins, carrying its second argument as id.
        Leaderboard.getInstance().submit(0, 2, true);
        assertEquals("coins", analytics().getLastEvent("used_help").getString("type"));
        assertEquals(2, analytics().getLastEvent("used_help").getInt("id"));
        Leaderboard.getInstance().logRewardedVideo(1);
        assertEquals(1, analytics().getLastEvent("rewarded_video").getInt("type"));
    }

    @Test
    public void rewardedVideoPaysHelpAndRoulette() {
        start();
        SceneQueue.getInstance().requestPush(15);
        framesUntil(() -> scene() == 15);
        // Claiming 0 in scene 15 leaves the scene, sets a pending solution and logs used_help with
        // type video.
        AchievementManager.getInstance().claim(0);
        framesUntil(() -> scene() != 15);
        assertTrue(SaveData.getInstance().isSolutionPending());
        assertEquals("video", analytics().getLastEvent("used_help").getString("type"));

        // markTutorialDone(1) runs before scene 12 is pushed. Claiming 1 there then leads to scene
        // 13 with more coins, and item 1 is not left claimed.
        SaveData.getInstance().markTutorialDone(1);
        SceneQueue.getInstance().requestPush(12);
        framesUntil(() -> scene() == 12);
        int coins = SaveData.getInstance().getCoins();
        AchievementManager.getInstance().claim(1);
        framesUntil(() -> scene() == 13);
        assertTrue(SaveData.getInstance().getCoins() > coins);
        assertFalse(AchievementManager.getInstance().isClaimed(1));
    }

    @Test
    public void backKeyClosesConnectScreenThenFinishesFromMenu() {
        start();
        SceneQueue.getInstance().requestSwitch(1);
        framesUntil(() -> scene() == 1);
        // sendRating leads to scene 19, and 100 further frames run before back is pressed.
        Stats.getInstance().sendRating();
        framesUntil(() -> scene() == 19);
        for (int i = 0; i < 100; i++)
            graphics.onDrawFrame(gl10);
        // Back from scene 19 returns to the menu without finishing the activity.
        pressBack();
        framesUntil(() -> scene() == 1);
        for (int i = 0; i < 100; i++)
            graphics.onDrawFrame(gl10);
        assertFalse(activity.isFinishing());
        pressBack();
        // One frame and an idle main looper let the back press from the menu reach the point of
        // finishing the activity.
        graphics.onDrawFrame(gl10);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Back is sent as a down event and then an up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // Rules: a resolution's result (12345) retries the silent sign-in; cloud progress loads only when ahead, ads_disabled always
    @Test
    public void signInRetryAndCloudLoadRules() throws Exception {
        start();
        awaitSignInScreen();
        activity.onActivityResult(1735, Activity.RESULT_CANCELED, null);
        // p7 becomes the last signed-in account only after the cancel, so only the retry can find
        // it. Its player record appearing shows that the retry signed in.
        GoogleSignIn.setLastSignedIn(new GoogleSignInAccount("p7"));
        activity.onActivityResult(12345, Activity.RESULT_OK, null);
        await(() -> player("p7").value() != null);
        assertEquals("p7", PlayServicesManager.getInstance().getPlayerId());

        // Here level_count 0 is not ahead, so the stars on pack 0, level 0 stay at 0, while
        // ads_disabled 1 is still applied.
        player("p8").o(Map.of("level_count", 0, "ads_disabled", 1, "levels", Map.of("pack_0", Map.of("level_0", 3))));
        // Choosing p8 and delivering an OK result switches the player while p7 is still signed in.
        GoogleSignIn.setAccountToChoose(new GoogleSignInAccount("p8"));
        activity.onActivityResult(1735, Activity.RESULT_OK, new Intent());
        assertTrue(SaveData.getInstance().isAdsDisabled());
        assertEquals(0, SaveData.getInstance().getStars(0, 0));
    }
}
