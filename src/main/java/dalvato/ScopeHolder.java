/*
 * Immutable holder whose public field keeps the given scope set by reference, without making a
 * copy.
 */
package dalvato;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * The scopes one api asks for, as an options value of ClientSettings.
 */
public final class ScopeHolder {
    public final Set<Scope> scopes;

    public ScopeHolder(Set<Scope> scopes) {
        this.scopes = scopes;
    }
}
