// Stand-in for Google sign-in's GoogleSignInApi (Auth.GoogleSignInApi): reads the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    // the chosen account becomes the last signed-in one; none is SIGN_IN_CANCELLED (12501)
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Ignores data; the real API reads the sign-in result from that intent.
        GoogleSignInAccount account = GoogleSignIn.accountToChoose;
        if (account == null)
            return new GoogleSignInResult(null, new Status(12501, null));
        GoogleSignIn.lastSignedIn = account;
        return new GoogleSignInResult(account, new Status(0, null));
    }
}
