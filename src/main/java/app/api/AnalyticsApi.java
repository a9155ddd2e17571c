/*
 * Lets the game report ad rewards, help use, screens shown and finished levels to a host-supplied
 * backend.
 */
package app.api;

/**
 * Analytics events the game reports.
 */
public interface AnalyticsApi {
    void logRewardedVideo(int data);

    void logHelpUsed(int pack, int level, boolean free);

    void logScreen(int screen);

    void logLevelCompleted(int pack, int id, int turns, boolean freeze);
}
