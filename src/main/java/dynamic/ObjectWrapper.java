/*
 * A binder that carries a Java reference: asBinder returns the wrapper itself, and unwrap returns
 * the stored object unchanged. Only code holding this same instance can unwrap it, which keeps its
 * use within one process.
 */
package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object in a binder so it can be passed through binder calls in the same process.
 */
public final class ObjectWrapper<T> extends Binder implements IInterface {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public T unwrap() {
        return wrapped;
    }
}
