/*
 * Gives binder services one shared onTransact. Binder's own transaction codes go to the base
 * class. Every user call code is first checked against the token and then passed to
 * dispatchTransaction, which subclasses override to read arguments and write the reply.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of a binder interface. Calls are checked against the interface token (unless the
 * descriptor is null) and handed to dispatchTransaction.
 */
public class BaseStub extends Binder implements IInterface {
    private final String descriptor;

    protected BaseStub(String descriptor) {
        this.descriptor = descriptor;
        // Lets queryLocalInterface in the same process return this object directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION belong to Binder itself, such as the interface and
        // dump transactions, so they must still reach super.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            // Throws SecurityException when the caller wrote a different token, before any
            // argument is read.
            data.enforceInterface(descriptor);
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // By default every code is reported as not handled.
        return false;
    }
}
