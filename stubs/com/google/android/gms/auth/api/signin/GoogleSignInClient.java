// Stand-in for Google sign-in's GoogleSignInClient: silent sign-in and the sign-in screen's intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import s2.g_2;

public class GoogleSignInClient {
    // silentSignIn: the last signed-in account, or SIGN_IN_REQUIRED (4)
    public g_2<GoogleSignInAccount> A() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedIn;
        if (account == null)
            return g_2.forException(new Exception("4: SIGN_IN_REQUIRED"));
        return g_2.forResult(account);
    }

    // getSignInIntent
    public Intent x() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
