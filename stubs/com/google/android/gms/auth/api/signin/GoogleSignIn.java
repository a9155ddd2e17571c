// Stand-in for Google sign-in's GoogleSignIn. It holds the sign-in state: the last signed-in account
// (none at start) and the account the user would choose in the sign-in screen (none: the user cancels).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount lastSignedIn;
    static volatile GoogleSignInAccount accountToChoose;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /**
     * Ignores the activity and options, which Play services uses to set up the client.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    // hook
    public static void setLastSignedIn(GoogleSignInAccount account) {
        lastSignedIn = account;
    }

    // hook
    public static void setAccountToChoose(GoogleSignInAccount account) {
        accountToChoose = account;
    }
}
