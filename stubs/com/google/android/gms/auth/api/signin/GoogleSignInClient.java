// Stand-in for Google sign-in's GoogleSignInClient: silent sign-in and the sign-in screen's intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    // the last signed-in account, or SIGN_IN_REQUIRED (4)
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedIn;
        if (account == null)
            return Task.forException(new Exception("4: SIGN_IN_REQUIRED"));
        return Task.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
