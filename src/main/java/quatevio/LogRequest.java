/*
 * Immutable value holding the wall-clock and uptime times of a log request, client info, the log
 * source as a number and as a name, the event list and the QoS tier, with equals, hashCode and
 * toString built from these fields. Any reference field may be null: equals treats two nulls as
 * equal and hashCode counts a null as 0.
 */
package quatevio;

import java.util.List;

public final class LogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List<LogEvent> logEvents;
    public final QosTier qosTier;

    /**
     * The access argument is not stored, and logEvents keeps the given list reference itself, so
     * later changes to that list show through this object.
     */
    public LogRequest(long requestTimeMs2, long requestUptimeMs2, ClientInfo clientInfo2, Integer logSource2, String logSourceName2, List logEvents2, QosTier qosTier2, LogRequestAccess access) {
        this.requestTimeMs = requestTimeMs2;
        this.requestUptimeMs = requestUptimeMs2;
        this.clientInfo = clientInfo2;
        this.logSource = logSource2;
        this.logSourceName = logSourceName2;
        this.logEvents = logEvents2;
        this.qosTier = qosTier2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequestBase) {
            LogRequest that = (LogRequest) obj;
            // The longs compare by value, and each reference field matches when both sides are
            // null or equals returns true.
            if (this.requestTimeMs == that.requestTimeMs && this.requestUptimeMs == that.requestUptimeMs && (this.clientInfo != null ? this.clientInfo.equals(that.clientInfo) : that.clientInfo == null) && (this.logSource != null ? this.logSource.equals(that.logSource) : that.logSource == null) && (this.logSourceName != null ? this.logSourceName.equals(that.logSourceName) : that.logSourceName == null) && (this.logEvents != null ? this.logEvents.equals(that.logEvents) : that.logEvents == null) && (this.qosTier != null ? this.qosTier.equals(that.qosTier) : that.qosTier == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long j = this.requestTimeMs;
        // Each long folds its high half into its low half with XOR, so 2^32+1 folds to 0. The
        // running hash is then multiplied by 1000003 before the next field's hash is XORed in.
        int h2 = (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
        long j2 = this.requestUptimeMs;
        int hash = h2 ^ ((int) ((j2 >>> 32) ^ j2));
        ClientInfo clientInfo2 = this.clientInfo;
        int h3 = (hash * 1000003) ^ (clientInfo2 == null ? 0 : clientInfo2.hashCode());
        Integer num = this.logSource;
        int h4 = (h3 * 1000003) ^ (num == null ? 0 : num.hashCode());
        String str = this.logSourceName;
        int h5 = (h4 * 1000003) ^ (str == null ? 0 : str.hashCode());
        List<LogEvent> list = this.logEvents;
        int h6 = (h5 * 1000003) ^ (list == null ? 0 : list.hashCode());
        QosTier qosTier2 = this.qosTier;
        return h6 ^ (qosTier2 == null ? 0 : qosTier2.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints every field in declaration order, and a null field appears as null.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
