// Stand-in for Play Games' Games entry point (com.google.android.gms.games.Games), obfuscated as y1.c_2.
package y1;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.PlayersClient;

public class c_2 {
    // getAchievementsClient
    public static a_2 a(Activity activity, GoogleSignInAccount account) {
        return new a_2(account.getId());
    }

    // getPlayersClient
    public static PlayersClient b(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }
}
