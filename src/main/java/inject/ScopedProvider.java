package inject;

import provider.Provider;

/**
 * Adds no members to Provider; it only marks a provider type.
 */
public interface ScopedProvider<T> extends Provider<T>
{
}
