/*
 * Holds the settings a service client is built with: an account, base scopes, per-API option
 * holders whose scopes are merged in, a popup view and gravity, client names and auth options. The
 * constructor replaces null inputs with defaults and works out the union of all scopes once.
 * getScopesForApi merges the base scopes with one API's holder on each call. Builder fills only
 * the account, scopes and names. Only serviceId can change after construction.
 */
package dalvato;

import android.accounts.Account;
import android.view.View;

import api.ApiDescriptor;
import collection.CompactSet;
import signin.AuthOptions;

import com.google.android.gms.common.api.Scope;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ClientSettings {
    @Nullable
    private final Account account;
    private final Set scopes;
    /**
     * Maps an API descriptor to a ScopeHolder; every value must be a ScopeHolder, or the
     * constructor's cast fails.
     */
    private final Map options;
    @Nullable
    private final View popupView;
    private final int gravity;
    /**
     * Base scopes plus the scopes of every holder in options, computed once in the constructor.
     */
    private final Set allScopes;
    private final String clientPackageName;
    private final String realClientClassName;
    private final AuthOptions authExtension;
    private Integer serviceId;

    /**
     * Null scopes become an empty set, null options an empty map, and a null authExtension falls
     * back to AuthOptions.DEFAULT.
     */
    public ClientSettings(@Nullable Account account, Set scopes, Map options, int gravity, @Nullable View popupView, String clientPackageName, String realClientClassName, @Nullable AuthOptions authExtension, boolean flag) {
        this.account = account;
        // The caller's set is wrapped in an unmodifiable view rather than copied, so later changes
        // the caller makes to it still show through.
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        if (options == null) {
            options = Collections.emptyMap();
        }

        this.options = options;
        this.popupView = popupView;
        this.gravity = gravity;
        this.clientPackageName = clientPackageName;
        this.realClientClassName = realClientClassName;
        this.authExtension = authExtension == null ? AuthOptions.DEFAULT : authExtension;
        // Union example: base scopes {A} and holders with {B} and {A, C} give allScopes {A, B, C}.
        Set allScopes = new HashSet(this.scopes);
        Iterator holders = options.values().iterator();

        while(holders.hasNext()) {
            ScopeHolder holder = (ScopeHolder)holders.next();
            // Each holder's scopes must be non-null, since addAll throws on a null collection.
            allScopes.addAll(holder.scopes);
        }

        this.allScopes = Collections.unmodifiableSet(allScopes);
    }

    public Account getAccount() {
        return this.account;
    }

    @Deprecated
    public String getAccountName() {
        return this.account != null ? this.account.name : null;
    }

    public Account getAccountOrDefault() {
        // With no account, a new placeholder Account is built on each call instead of returning
        // null.
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    public Set<Scope> getAllRequiredScopes() {
        return this.allScopes;
    }

    public Set<Scope> getScopesForApi(ApiDescriptor<?> api) {
        ScopeHolder holder = (ScopeHolder)this.options.get(api);
        // A missing holder, or one with no scopes, returns the shared base set itself; otherwise a
        // new mutable copy with the holder's scopes added is returned.
        if (holder != null && !holder.scopes.isEmpty()) {
            Set scopes = new HashSet(this.scopes);
            scopes.addAll(holder.scopes);
            return scopes;
        } else {
            return this.scopes;
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    public String getClientPackageName() {
        return this.clientPackageName;
    }

    public Set<Scope> getRequiredScopes() {
        return this.scopes;
    }

    public View getPopupView() {
        return this.popupView;
    }

    public final AuthOptions getAuthExtension() {
        return this.authExtension;
    }

    public final Integer getServiceId() {
        return this.serviceId;
    }

    public final String getRealClientClassName() {
        return this.realClientClassName;
    }

    /**
     * serviceId is the only field set after construction; getServiceId returns null until this is
     * called.
     */
    public final void setServiceId(Integer id) {
        this.serviceId = id;
    }

    public static final class Builder {

        @Nullable
        private Account account;
        private CompactSet<Scope> scopes;
        /**
         * Always DEFAULT, because the builder offers no setter for it.
         */
        private final AuthOptions authExtension = AuthOptions.DEFAULT;
        private String clientPackageName;
        private String realClientClassName;

        @CanIgnoreReturnValue
        public Builder setRealClientClassName(String className) {
            this.realClientClassName = className;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder addAllScopes(Collection<Scope> scopes) {
            // The set is created lazily, so a builder that never calls addAllScopes passes null
            // scopes, which the constructor turns into an empty set.
            if (this.scopes == null) {
                this.scopes = new CompactSet<>();
            }

            this.scopes.addAll(scopes);
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder setAccount(@Nullable Account account) {
            this.account = account;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder setClientPackageName(String packageName) {
            this.clientPackageName = packageName;
            return this;
        }

        public ClientSettings build() {
            // The builder passes null options, gravity 0 and no popup view, so
            // getAllRequiredScopes equals the builder's scopes.
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.clientPackageName, this.realClientClassName, this.authExtension, false);
        }
    }
}
