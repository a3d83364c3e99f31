/*
 * Immutable pairing of a crash report with its session id. Neither part may be null.
 */
package quatevio;

public final class ReportWithSessionId {

    public final CrashReport report;
    public final String sessionId;

    public ReportWithSessionId(CrashReport report, String sessionId) {
        // Rejects a null report or session id when the object is built, so equals and hashCode
        // never meet a null.
        if (report == null) {
            throw new NullPointerException("Null report");
        } else {
            this.report = report;
            if (sessionId == null) {
                throw new NullPointerException("Null sessionId");
            } else {
                this.sessionId = sessionId;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReportWithSessionId)) {
            return false;
        } else {
            ReportWithSessionId other = (ReportWithSessionId) o;
            // Equal only when both the report and the session id are equal.
            return this.report.equals(other.report) && this.sessionId.equals(other.sessionId);
        }
    }

    @Override
    public int hashCode() {
        // Java precedence gives ((reportHash ^ 1000003) * 1000003) ^ sessionIdHash. Int overflow
        // simply wraps around.
        return (this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode();
    }

    @Override
    public String toString() {
        // The label prefix is fixed and differs from the class name.
        StringBuilder builder = UiHelpers.stringBuilder("CrashlyticsReportWithSessionId{report=").append(this.report).append(", sessionId=");
        return UiHelpers.appendToString(builder, this.sessionId, "}");
    }
}
