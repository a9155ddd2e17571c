/*
 * Binder interface exposing a version number and an ObjectWrapper, where each call may throw
 * RemoteException.
 */
package dalvato;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface IAccountService extends IInterface {
    int getVersion() throws RemoteException;
    ObjectWrapper getWrapper() throws RemoteException;
}
