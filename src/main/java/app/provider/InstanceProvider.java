/*
 * Supplies values of T on demand through get; InstanceFactory extends it without adding members.
 */
package app.provider;

/**
 * Supplies instances of T.
 */
public interface InstanceProvider<T> {
    T get();
}
