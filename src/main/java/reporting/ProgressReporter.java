/*
 * Lazily created shared reporter that holds an optional CloudSaveApi. Once setApi has wired one
 * in, each report call is forwarded to it.
 */
package reporting;

import app.api.CloudSaveApi;

/**
 * Sends level progress and purchases to the cloud save; does nothing without one.
 */
public class ProgressReporter {
    private static ProgressReporter instance;

    private CloudSaveApi api;

    public static ProgressReporter getInstance() {
        if (instance == null)
            instance = new ProgressReporter();

        return instance;
    }

    public void setApi(CloudSaveApi api) {
        // Until this is called, or after null is passed, every report is dropped rather than
        // queued.
        this.api = api;
    }

    public void reportStars(int difficulty, int level, int stars) {
        // The null check runs on every call, so setting the api to null later turns reporting off
        // again.
        if (api != null)
            api.saveLevelProgress(difficulty, level, stars);
    }

    public void reportPurchase(String sku) {
        if (api != null)
            api.saveInAppPurchase(sku);
    }

    public void setPlayerId(String playerId) {
        if (api != null)
            api.setPlayerId(playerId);
    }
}
