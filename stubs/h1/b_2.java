// Stand-in for Google sign-in's GoogleSignInResult, obfuscated as h1.b_2: an account (on success) and a status.
package h1;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    private final GoogleSignInAccount account;
    private final Status status;

    public b_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    // isSuccess
    public boolean b() {
        return status.isSuccess();
    }

    // getSignInAccount
    public GoogleSignInAccount a() {
        return account;
    }

    // getStatus
    public Status l0() {
        return status;
    }
}
