// Stand-in for Play Games' Games entry point (com.google.android.gms.games.Games).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(account.getId());
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        // A null account passes unchecked here, where Play Games throws NullPointerException.
        return new PlayersClient(account);
    }
}
