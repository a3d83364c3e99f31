/*
 * Deferred measurement call that, when executed, hands the stored Bundle and the inherited
 * timestamp to the service's setConditionalUserProperty.
 */
package quatevio;

import android.os.Bundle;

public final class ConditionalPropertyTask extends MeasurementTask {

    public final AnalyticsConnector measurement;
    public final Bundle params;

    public ConditionalPropertyTask(AnalyticsConnector measurement, Bundle params) {
        super(measurement, true);
        this.measurement = measurement;
        this.params = params;
    }

    @Override
    public final void execute() {
        measurement.service.setConditionalUserProperty(params, timestamp);
    }

}
