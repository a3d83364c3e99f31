/*
 * Value object for one event: transport name, optional code, encoded payload, event and uptime
 * timestamps, and a string metadata map. equals and hashCode cover all six fields, and toString
 * lists them. toBuilder copies the fields into an EventInternalBuilder so modified copies can be
 * made.
 */
package quatevio;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {

    public final String transportName;
    @Nullable
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;

    public EventInternal(String transportName, @Nullable Integer code, EncodedPayload encodedPayload,
                          long eventMillis, long uptimeMillis, Map autoMetadata, EventInternalToken token) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * Returns 0 for a missing key; a value that is not a decimal integer makes Integer.valueOf
     * throw NumberFormatException.
     */
    public final int getIntMetadata(String key) {
        String value = autoMetadata.get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }

    public EventInternalBuilder toBuilder() {
        EventInternalBuilder builder = new EventInternalBuilder();
        builder.setTransportName(this.transportName);
        builder.code = this.code;
        builder.setEncodedPayload(this.encodedPayload);
        builder.setEventMillis(this.eventMillis);
        builder.setUptimeMillis(this.uptimeMillis);
        // Uses a new HashMap so that changes made through the builder do not reach this event's
        // map.
        builder.autoMetadata = new HashMap<>(this.autoMetadata);
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventInternal) {
            EventInternal other = (EventInternal) obj;
            // code may be null and is compared null-safely; the other fields are dereferenced
            // directly.
            if (transportName.equals(other.transportName) && ((code == null ? other.code == null : code.equals(other.code)) && this.encodedPayload.equals(other.encodedPayload) && eventMillis == other.eventMillis && this.uptimeMillis == other.uptimeMillis && this.autoMetadata.equals(other.autoMetadata))) {
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into a running value, which is then multiplied by 1000003.
        int hashCode = (transportName.hashCode() ^ 1000003) * 1000003;
        Integer num = this.code;
        int hashCode2 = (((hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ this.encodedPayload.hashCode()) * 1000003;
        long j = this.eventMillis;
        // A long is folded to an int as j ^ (j >>> 32); eventMillis 4294967301 (2^32 + 5) gives 5
        // ^ 1 = 4.
        int i = (hashCode2 ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        long j2 = this.uptimeMillis;
        return ((i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.autoMetadata.hashCode();
    }

    @Override
    public String toString() {
        return UiHelpers.stringBuilder("EventInternal{transportName=")
                .append(this.transportName).append(", code=").append(this.code).append(", encodedPayload=")
                .append(this.encodedPayload).append(", eventMillis=").append(this.eventMillis)
                .append(", uptimeMillis=").append(this.uptimeMillis).append(", autoMetadata=").append(this.autoMetadata)
                .append("}").toString();
    }
}
