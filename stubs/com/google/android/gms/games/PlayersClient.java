// Stand-in for Play Games' PlayersClient: the signed-in account's player, whose id is the account id.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import s2.g_2;

public class PlayersClient {
    private final GoogleSignInAccount account;

    public PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    // getCurrentPlayer
    public g_2<Player> d() {
        if (account == null)
            return g_2.forException(new Exception("4: SIGN_IN_REQUIRED"));
        return g_2.forResult(new Player(account.getId()));
    }
}
