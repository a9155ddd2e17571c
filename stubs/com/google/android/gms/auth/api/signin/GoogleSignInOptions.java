// Stand-in for Google sign-in's GoogleSignInOptions; v is DEFAULT_GAMES_SIGN_IN.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions v = new GoogleSignInOptions();
}
