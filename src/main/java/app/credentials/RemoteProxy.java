package app.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected RemoteProxy(IBinder remote, String descriptor) {
      this.binder = remote;
      this.descriptor = descriptor;
   }

   protected final Parcel obtainData() {
      Parcel parcel = Parcel.obtain();
      // The token goes first; callers write their arguments after it.
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   /**
    * Synchronous call whose reply carries only a possible exception. Both parcels are recycled
    * even on failure, so callers must not reuse data.
    */
   protected final void transact(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }

   /**
    * Synchronous call whose reply is returned after its exception check; the caller reads and
    * recycles it. The request parcel is always recycled, the reply only on failure.
    */
   protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
         return reply;
      } catch (RuntimeException | RemoteException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
   }
}
