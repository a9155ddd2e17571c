// Stand-in for the Auth API of Play services (e1.a_2): the credentials options a_3 and their
// builder a_3.a_4, and f, the Google sign-in api.
package e1;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class a_2 {
    // GoogleSignInApi
    public static final GoogleSignInApi f = new GoogleSignInApi();

    public static class a_3 {
        public static final a_3 m = new a_3(new a_4());

        private final String logSessionId;

        public a_3(a_4 builder) {
            this.logSessionId = builder.logSessionId;
        }

        public final Bundle a() {
            Bundle bundle = new Bundle();
            bundle.putString("log_session_id", this.logSessionId);
            return bundle;
        }

        public static class a_4 {
            private String logSessionId;

            public a_4() {
            }

            public a_4(a_3 options) {
                this.logSessionId = options.logSessionId;
            }

            public final a_4 a(String logSessionId) {
                this.logSessionId = logSessionId;
                return this;
            }
        }
    }
}
