/*
 * Adds no members, so any InstanceFactory<T> can serve wherever an InstanceProvider<T> is
 * expected.
 */
package app.factory;

import app.provider.InstanceProvider;

public interface InstanceFactory<T> extends InstanceProvider<T>
{
}
