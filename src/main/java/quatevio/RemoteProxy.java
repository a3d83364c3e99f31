/*
 * Base for Binder client proxies that keeps the remote IBinder and interface descriptor. transact
 * sends a parcel synchronously, rethrows any exception written into the reply, and recycles both
 * parcels afterwards.
 */
package quatevio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final void transact(int what, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking two-way call, so the reply is filled before readException
            // inspects it.
            remote.transact(what, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            // The data parcel is recycled here even on failure, so callers must not reuse it after
            // transact.
            data.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
