/*
 * Implemented by the platform host; MainGame calls checkConstant and onResume on it and hands it
 * to AchievementManager.
 */
package app.api;

/**
 * What the game asks of the host it runs in: the rewarded-video ads and the lifecycle hooks.
 */
public interface HostCallbacks {
    boolean isDebugBuild();

    void checkConstant();

    boolean isAdReady();

    void onRewardEarned(int rewardAmount);

    boolean isSupported();

    void onResume();
}
