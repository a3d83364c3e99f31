/*
 * Reports error events for the measurement host: a null or empty app id only logs an error at
 * once, otherwise an ErrorEventTask holding this logger, the id and the bundle is posted to the
 * host's scheduler.
 */
package quatevio;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventLogger implements ErrorEventCallback {

    public final MeasurementHost measurement;

    public EventLogger(MeasurementHost measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void logErrorEvent(String str, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            this.measurement.services.logger().errors.log("AppId not known when logging error event");
        } else {
            this.measurement.scheduler().post(new ErrorEventTask(this, str, bundle));
        }
    }
}
