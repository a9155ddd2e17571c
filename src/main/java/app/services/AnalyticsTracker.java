/*
 * Sends gameplay analytics to Firebase Analytics for the activity passed in. Three event methods
 * pack their integers and flags into a Bundle and hand it to logEvent, while logScreen maps a
 * numeric screen code to a name and reports it as the current screen. The Firebase instance is
 * created once in the constructor and kept in analytics. Whenever it is null, because the activity
 * was null or getInstance threw, every method silently does nothing.
 */
package app.services;

import android.os.Bundle;
import app.api.AnalyticsApi;
import com.animagames.catsweetdreams.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker implements AnalyticsApi {
    private MainActivity activity;
    private FirebaseAnalytics analytics;

    public AnalyticsTracker(MainActivity activity) {
        this.activity = activity;

        initAnalytics();
    }

    /**
     * Leaves analytics null on a null activity or an exception, which is the state logEvent and
     * logScreen test before touching Firebase.
     */
    private void initAnalytics() {
        if (activity == null) return;

        try {
            analytics = FirebaseAnalytics.getInstance(activity);
        } catch (Exception e) {
            analytics = null;
            e.printStackTrace();
        }
    }

    /**
     * A single null check shared by the event methods, so callers never need to know whether
     * Firebase came up.
     */
    private void logEvent(String name, Bundle bundle) {
        if (analytics != null) analytics.logEvent(name, bundle);
    }

    @Override
    public void logRewardedVideo(int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", data);
        logEvent("rewarded_video", bundle);
    }

    @Override
    public void logHelpUsed(int pack, int level, boolean free) {
        Bundle bundle = new Bundle();
        bundle.putInt("pack", pack);
        bundle.putInt("id", level);

        // A free use is reported as "coins" and a paid one as "video", under the same "type" key
        // that logRewardedVideo fills with an int.
        String type = free ? "coins" : "video";
        bundle.putString("type", type);

        logEvent("used_help", bundle);
    }

    @Override
    public void logScreen(int screen) {
        // Both checks are needed because the Runnable below uses activity for runOnUiThread and
        // again as the first argument to setCurrentScreen.
        if (analytics == null) return;
        if (activity == null) return;

        String screenName = "";

        // Codes 1 to 20 each have a fixed name: screen 3 becomes "level_select", and any other
        // value, such as 0 or 21, is reported as "scene_etc".
        switch (screen) {
            case 1:
                screenName = "menu";
                break;
            case 2:
                screenName = "game";
                break;
            case 3:
                screenName = "level_select";
                break;
            case 4:
                screenName = "level_completed";
                break;
            case 5:
                screenName = "special";
                break;
            case 6:
                screenName = "pause";
                break;
            case 7:
                screenName = "tutorial_game";
                break;
            case 8:
                screenName = "congratulations";
                break;
            case 9:
                screenName = "collection";
                break;
            case 10:
                screenName = "level_pack_select";
                break;
            case 11:
                screenName = "shop";
                break;
            case 12:
                screenName = "roulette";
                break;
            case 13:
                screenName = "got_coins";
                break;
            case 14:
                screenName = "daily_bonus";
                break;
            case 15:
                screenName = "help";
                break;
            case 16:
                screenName = "tutorial_collection";
                break;
            case 17:
                screenName = "confirm_replay";
                break;
            case 18:
                screenName = "confirm_exit_menu";
                break;
            case 19:
                screenName = "connect_play_services";
                break;
            case 20:
                screenName = "disable_ads_info";
                break;
            default:
                screenName = "scene_etc";
                break;
        }

        // The anonymous Runnable can only capture an effectively final local, so the switch result
        // is copied here.
        final String finalScreenName = screenName;

        try {
            // setCurrentScreen is run on the activity's UI thread. Exceptions from posting and
            // from the call itself are each caught and printed, so a failure never reaches the
            // caller.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (analytics != null)
                            analytics.setCurrentScreen(activity, finalScreenName, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logLevelCompleted(int pack, int id, int turns, boolean freeze) {
        final Bundle bundle = new Bundle();
        bundle.putInt("pack", pack);
        bundle.putInt("id", id);
        bundle.putInt("turns", turns);
        // The freeze argument is stored under the key "used_help".
        bundle.putBoolean("used_help", freeze);
        logEvent("level_completed", bundle);
    }
}
