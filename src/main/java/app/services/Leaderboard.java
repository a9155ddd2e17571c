/*
 * A lazily created singleton that forwards scene views, completed levels, help use and rewarded
 * videos to the AnalyticsApi given to setApi. Every call made before setApi, or after
 * setApi(null), is dropped without error.
 */
package app.services;

import app.api.AnalyticsApi;

/**
 * Reports game events to the analytics api; does nothing without one.
 */
public class Leaderboard {
    private static Leaderboard instance;

    private AnalyticsApi api;

    public static Leaderboard getInstance() {
        if (instance == null)
            instance = new Leaderboard();

        return instance;
    }

    public void setApi(AnalyticsApi api) {
        this.api = api;
    }

    public void recordScene(int scene) {
        if (api != null)
            api.logScreen(scene);
    }

    public void submitScore(int pack, int level, int moves, boolean fromSave) {
        if (api != null)
            api.logLevelCompleted(pack, level, moves, fromSave);
    }

    /**
     * rewarded is true when the help was paid with coins, false when with a video.
     */
    public void submit(int pack, int level, boolean rewarded) {
        if (api != null)
            api.logHelpUsed(pack, level, rewarded);
    }

    /**
     * AchievementManager.refreshAchievements calls this with the slot whose video has just paid.
     */
    public void logRewardedVideo(int slot) {
        if (api != null)
            api.logRewardedVideo(slot);
    }
}
