/*
 * Connects the game's host callbacks to the Android activity. Unless GameConfig.SIMULATOR is set,
 * construction registers this object with the Initializer singleton, and ad readiness is read back
 * from it.
 */
package app.services;

import app.api.HostCallbacks;
import app.game.GameConfig;
import app.services.AchievementManager;
import com.animagames.catsweetdreams.MainActivity;

public class GameHost implements HostCallbacks {
    private boolean initialized = false;
    private boolean paused = false;
    private boolean soundEnabled = false;
    private boolean musicEnabled = false;
    private boolean vibrationEnabled = false;
    private MainActivity activity;

    public GameHost(MainActivity activity) {
        this.activity = activity;

        if (GameConfig.SIMULATOR) return;

        initController();
    }

    private void initController() {
        if (GameConfig.SIMULATOR) return;

        Initializer.getInstance().init(this);
    }

    @Override
    public boolean isDebugBuild() {
        return GameConfig.SIMULATOR;
    }

    @Override
    public void checkConstant() {
        int orientation = GameConfig.orientation;
    }

    @Override
    public boolean isAdReady() {
        // Reflects Initializer.isReady, so it is true while Initializer keeps its initial ready
        // value.
        return Initializer.getInstance().isReady();
    }

    @Override
    public void onRewardEarned(int rewardAmount) {
        // Achievements are refreshed here only when SIMULATOR is true; otherwise a reward causes
        // nothing in this class.
        if (GameConfig.SIMULATOR)
            AchievementManager.getInstance().refreshAchievements();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onResume() {

    }

    public MainActivity getActivity() {
        return activity;
    }
}
