/*
 * Checks the binder layer around Play services. RootTelemetryManager keeps the newest telemetry
 * configuration, and GmsCallbacksStub turns transaction codes 1 to 3 into its callback methods.
 * The proxy behind GoogleCertificatesApiStub turns each call into one transaction on a remote
 * binder, and TaskUtils turns a PendingResult's status into a Task. Parcels are written and read
 * in the same order the stub and proxy use, interface token first, so any change in argument order
 * shows up here.
 */
package dalvato;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import api.PendingResult;
import api.ResolvableStatusException;
import api.Result;
import api.StatusException;
import binder.ParcelUtils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import dynamic.ObjectWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class CallbacksAndTelemetryTest {
    /**
     * The interface tokens written first in each parcel. The remote binder below calls
     * enforceInterface with CERTS to check the proxy wrote it.
     */
    static final String CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks";
    static final String CERTS = "com.google.android.gms.common.internal.IGoogleCertificatesApi";

    @Test
    public void telemetryManagerKeepsNewestVersion() {
        RootTelemetryManager m = RootTelemetryManager.getInstance();
        // null resets the manager to a configuration with version 0.
        m.updateConfig(null);
        assertEquals(0, m.getConfig().getVersion());
        RootTelemetryConfiguration five = new RootTelemetryConfiguration(5, false, false, 0, 0);
        m.updateConfig(five);
        m.updateConfig(new RootTelemetryConfiguration(3, true, true, 1, 1));
        // Neither the older version 3 nor the equal version 5 replaces the first 5, which is
        // checked by identity.
        m.updateConfig(new RootTelemetryConfiguration(5, true, true, 1, 1));
        assertSame(five, m.getConfig());
        // null still clears back to version 0, even after a real configuration was kept.
        m.updateConfig(null);
        assertEquals(0, m.getConfig().getVersion());
    }

    /**
     * Recorder appends a tag of 1, 2 or 3 and then the arguments, so one flat list shows the order
     * and content of every callback.
     */
    static class Recorder extends GmsCallbacksStub {
        final List<Object> calls = new ArrayList<>();

        public void onServiceConnected(int code, IBinder binder, Bundle info) {
            calls.addAll(Arrays.asList(1, code, binder, info.getString("k")));
        }

        public void onStatusUpdate(int code, Bundle bundle) {
            calls.addAll(Arrays.asList(2, code, bundle));
        }

        public void onAccountCallback(int code, IBinder binder, zzk info) {
            calls.addAll(Arrays.asList(3, code, binder, info.getBundle().getString("k")));
        }
    }

    /**
     * After the token, each argument is written by type: Integer as an int, IBinder as a strong
     * binder, anything else as a Parcelable through ParcelUtils. A null argument is neither
     * Integer nor IBinder, so it takes the Parcelable branch.
     */
    static Parcel call(Recorder stub, int code, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        for (Object a : args) {
            if (a instanceof Integer) data.writeInt((Integer) a);
            else if (a instanceof IBinder) data.writeStrongBinder((IBinder) a);
            else ParcelUtils.writeParcelable(data, (android.os.Parcelable) a);
        }
        // transact must return true for codes below 4 and false for any other code.
        assertEquals(code < 4, stub.transact(code, data, reply, 0));
        return reply;
    }

    @Test
    public void callbacksStubDispatchesCodes() throws RemoteException {
        Recorder stub = new Recorder();
        Binder b = new Binder();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        call(stub, 1, 7, b, bundle).readException();
        call(stub, 2, 8, null).readException();
        call(stub, 3, 9, b, new zzk(bundle)).readException();
        // Recorder reads the string k, so v appears where a Bundle or zzk went in, and the null
        // bundle of code 2 arrives as null.
        assertEquals(Arrays.asList(1, 7, b, "v", 2, 8, null, 3, 9, b, "v"), stub.calls);
        // Code 4 is refused, so the reply stays empty.
        assertEquals(0, call(stub, 4, 1).dataSize());
        // An extra int after code 2's arguments makes the stub write a BadParcelableException into
        // the reply. onStatusUpdate is not called, so calls stays at 11 entries.
        Parcel trailing = call(stub, 2, 8, null, 5);
        assertThrows(BadParcelableException.class, trailing::readException);
        assertEquals(11, stub.calls.size());
    }

    @Test
    public void certificatesProxyTransactsInOrder() throws RemoteException {
        assertNull(GoogleCertificatesApiStub.asInterface(null));
        List<Object> seen = new ArrayList<>();
        // The remote checks the token, records the code and whatever arguments it reads, and
        // writes no exception. It then answers int 1 for code 5 and int 0 for code 7. For any
        // other code it answers a zzq whose flag is true only for code 6 and whose text is the
        // package name followed by the code.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(CERTS);
                seen.add(code);
                reply.writeNoException();
                if (code == 5) {
                    seen.add(ParcelUtils.readParcelable(data, zzs.CREATOR).getPackageName());
                    seen.add(data.readStrongBinder());
                    reply.writeInt(1);
                } else if (code == 7) {
                    reply.writeInt(0);
                } else {
                    String pkg = ParcelUtils.readParcelable(data, zzo.CREATOR).getPackageName();
                    ParcelUtils.writeParcelable(reply, new zzq(code == 6, pkg + code));
                }
                return true;
            }
        };
        IGoogleCertificatesApi api = GoogleCertificatesApiStub.asInterface(remote);
        // asBinder hands back the very binder passed to asInterface.
        assertSame(remote, api.asBinder());
        ObjectWrapper<String> cert = new ObjectWrapper<>("cert");
        // Code 5 carries zzs's package name and then the wrapper as a strong binder; in process
        // the remote reads back the same cert object.
        assertTrue(api.isCertificateAllowed(new zzs("s"), cert));
        assertFalse(api.isGoogleCertificateValid());
        zzq q = api.getPackageCertificate(new zzo("p"));
        assertTrue(q.isAllowed());
        // p followed by 6 gives p6, so getPackageCertificate uses code 6, the only code answered
        // with true.
        assertEquals("p6", q.getMessage());
        q = api.getDebugCertificate(new zzo("d"));
        assertFalse(q.isAllowed());
        // d followed by 8 gives d8, so getDebugCertificate uses code 8.
        assertEquals("d8", q.getMessage());
        assertEquals(Arrays.asList(5, "s", cert, 7, 6, 8), seen);
    }

    /**
     * FakePending keeps the listener that TaskUtils registers, so the test can fire a status by
     * hand; await returns result at once.
     */
    static class FakePending extends PendingResult<Result> {
        final Result result = new Result() {};
        StatusListener listener;

        public void addStatusListener(StatusListener l) {
            listener = l;
        }

        public Result await(long time, TimeUnit unit) {
            return result;
        }
    }

    @Test
    public void statusCompletesTask() {
        FakePending p = new FakePending();
        // The task stays incomplete until the listener fires. Its result is p.result, which only
        // await supplies, passed through the mapper r -> r.
        Task<Result> mapped = TaskUtils.toTask(p, r -> r);
        assertFalse(mapped.isComplete());
        p.listener.onComplete(new Status(0, null));
        assertTrue(mapped.isSuccessful());
        assertSame(p.result, mapped.getResult());

        p = new FakePending();
        Task<Void> v = TaskUtils.toVoidTask(p);
        p.listener.onComplete(new Status(0, null));
        assertTrue(v.isSuccessful());
        // A void task succeeds with a null result.
        assertNull(v.getResult());

        // Status code 13 fails the task with a plain StatusException that holds the same Status
        // object.
        Status failed = new Status(13, null);
        p = new FakePending();
        v = TaskUtils.toVoidTask(p);
        p.listener.onComplete(failed);
        assertFalse(v.isSuccessful());
        assertEquals(StatusException.class, v.getException().getClass());
        assertSame(failed, ((StatusException) v.getException()).getStatus());

        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        p = new FakePending();
        v = TaskUtils.toVoidTask(p);
        // A Status that carries a PendingIntent fails the task with a ResolvableStatusException
        // instead.
        p.listener.onComplete(new Status(6, pi));
        assertTrue(v.getException() instanceof ResolvableStatusException);
    }
}
