package inject;

import app.provider.InstanceProvider;

/**
 * Provider that calls its delegate once and keeps the result; the delegate reference is dropped
 * after that call.
 */
public final class CachedProvider<T> implements InstanceProvider<T> {
  /**
   * Sentinel distinct from every value the delegate can return, so a null result is cached too.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile InstanceProvider<T> delegate;
  private volatile Object cachedValue = UNINITIALIZED;

  private CachedProvider(InstanceProvider<T> delegate) {
    this.delegate = delegate;
  }

  public static <P extends InstanceProvider<T>, T> InstanceProvider<T> of(P delegate) {
    dalvato.Checks.checkNotNull(delegate);
    // Wrapping again would only add a second lock and cache layer around the same value.
    if (delegate instanceof CachedProvider) {
      // Avoids memoizing CachedProvider instances.
      return delegate;
    }
    return new CachedProvider<>(delegate);
  }

  @Override
  public T get() {
    // Double-checked read: the volatile field is read without the lock, and only an unset value
    // takes the lock.
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get(); cachedValue = resolve(cachedValue, result);
          // we don't want to "hold on" to the delegate after we call it once, so we null it out
          // so that it may be garbage collected.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Returns newValue unless oldValue is already set and is a different object by identity, which
   * throws.
   */
  public static Object resolve(Object oldValue, Object newValue) {
    boolean isCached = oldValue != UNINITIALIZED;
    if (isCached && oldValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + oldValue
              + " & "
              + newValue
              + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }
}
