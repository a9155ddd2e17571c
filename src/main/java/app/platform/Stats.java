/*
 * A lazily created singleton wrapping the play-services api that MainGame sets during start-up.
 * Scenes call it to start sign-in, to open achievements or the connect screen, and to push
 * achievement updates; refresh also hands the player id to ProgressReporter.
 */
package app.platform;

import app.api.PlayServicesApi;
import reporting.ProgressReporter;
import scene2.SceneQueue;

/**
 * The player's play-services side: id, achievements and sign-in. Without an api the player counts
 * as signed out and every api call does nothing.
 */
public class Stats {
    private static Stats instance;

    private PlayServicesApi api;

    public static Stats getInstance() {
        if (instance == null)
            instance = new Stats();

        return instance;
    }

    public void setApi(PlayServicesApi api) {
        this.api = api;
    }

    public String getPlayerId() {
        // Null when there is no api, otherwise whatever the host returns.
        return api != null ? api.getPlayerId() : null;
    }

    /**
     * Called once the player is loaded: connects the cloud save, which may load the player's
     * stars, then updates the achievements from them.
     */
    public void refresh() {
        if (api == null)
            return;

        // The id reaches ProgressReporter before achievements update, so the save side knows the
        // player first.
        ProgressReporter.getInstance().setPlayerId(api.getPlayerId());
        api.updateAchievements();
    }

    /**
     * Called once per completed level; the achievements count the total stars.
     */
    public void startSession() {
        if (api != null)
            api.updateAchievements();
    }

    /**
     * Shows the achievements when signed in, otherwise opens the connect screen (scene 19).
     */
    public void sendRating() {
        // A missing api also leads to scene 19, whose OK calls startSignIn, which then does
        // nothing.
        if (api != null && api.isSignedIn())
            api.showAchievements();
        else
            SceneQueue.getInstance().requestPush(19);
    }

    public void startSignIn() {
        if (api != null)
            api.startSignIn();
    }
}
