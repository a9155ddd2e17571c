// Stand-in for the Auth API of Play services (com.google.android.gms.auth.api.Auth): the credentials
// options and their builder, and the Google sign-in api.
package com.google.android.gms.auth.api;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class AuthCredentialsOptions {
        public static final AuthCredentialsOptions DEFAULT = new AuthCredentialsOptions(new Builder());

        private final String logSessionId;

        public AuthCredentialsOptions(Builder builder) {
            this.logSessionId = builder.logSessionId;
        }

        /**
         * The bundle holds only log_session_id here, while Play services' version also writes
         * consumer_package and force_save_dialog.
         */
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("log_session_id", this.logSessionId);
            return bundle;
        }

        public static class Builder {
            private String logSessionId;

            public Builder() {
            }

            public Builder(AuthCredentialsOptions options) {
                this.logSessionId = options.logSessionId;
            }

            public final Builder setLogSessionId(String logSessionId) {
                this.logSessionId = logSessionId;
                return this;
            }
        }
    }
}
