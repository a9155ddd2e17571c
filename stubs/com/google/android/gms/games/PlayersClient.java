// Stand-in for Play Games' PlayersClient: the signed-in account's player, whose id is the account id.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount account;

    public PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null)
            return Task.forException(new Exception("4: SIGN_IN_REQUIRED"));
        // The real player id is not the account id.
        return Task.forResult(new Player(account.getId()));
    }
}
