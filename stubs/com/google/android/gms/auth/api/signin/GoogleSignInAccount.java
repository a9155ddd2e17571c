// Stand-in for Google sign-in's GoogleSignInAccount: an account with an id (the Play Games stand-in uses it as the player id).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
