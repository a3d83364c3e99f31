/*
 * Client for the Google Play services measurement service, bound over Binder through
 * BaseGmsClient. The constructor passes the supervisor, availability checker and callbacks to the
 * base class, then requires both callbacks to be non-null. The overrides supply the start action,
 * minimum APK version and service descriptor, and convert the binder into an interface.
 */
package quatevio;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseGmsClient {
    public MeasurementServiceClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, ClientSupervisor.getInstance(context), ApiAvailability.INSTANCE, 93, connectionCallbacks, onConnectionFailedListener, null);
        SharedUtils.checkNotNull(connectionCallbacks);
        SharedUtils.checkNotNull(onConnectionFailedListener);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        // queryLocalInterface returns the in-process implementation when the service lives in this
        // process; otherwise the binder is wrapped in a MeasurementServiceProxy.
        return queryLocalInterface instanceof IMeasurementService ? (IMeasurementService) queryLocalInterface : new MeasurementServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }
}
