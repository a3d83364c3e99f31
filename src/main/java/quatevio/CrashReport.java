package quatevio;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

/** Crash report. */
@AutoValue
public abstract class CrashReport {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /** Returns a new crash report builder. */
  public static CrashReportBuilder builder() {
    return new CrashReportBuilder();
  }

  /**
   * Returns a copy whose session carries the given events. Throws an {@link IllegalStateException}
   * if the report has no session.
   */
  public CrashReport addEvent(EventList<SessionEvent> events) {
    // Assumes this report is a CrashReportImpl; any other subclass throws ClassCastException.
    CrashReportImpl report = (CrashReportImpl) this;
    if (report.session == null) {
      throw new IllegalStateException(
          "Reports without sessions cannot have events added to them.");
    }
    // The session is copied into a new builder with its events replaced, so this report's own
    // session is left as it was.
    CrashReportBuilder builder = toBuilder();
    Session session = report.session;
    if (session == null) {
      throw null;
    }
    SessionImpl sessionImpl = (SessionImpl) session;
    SessionBuilder sessionBuilder = new SessionBuilder(sessionImpl, null);
    sessionBuilder.events = events;
    builder.session = sessionBuilder.build();
    return builder.build();
  }

  /** Returns a copy whose session, if any, has the given start time, crash flag and user id. */
  public CrashReport withSessionDetails(long startedAt, boolean crashed, String userId) {
    CrashReportBuilder builder = toBuilder();
    Session session = ((CrashReportImpl) this).session;
    // A report without a session comes back as a plain copy, whereas addEvent throws in the same
    // case.
    if (session != null) {
      SessionImpl sessionImpl = (SessionImpl) session;
      SessionBuilder sessionBuilder = new SessionBuilder(sessionImpl, null);
      sessionBuilder.startedAt = startedAt;
      sessionBuilder.crashed = crashed;
      // A null userId keeps the session's existing user; only a non-null id replaces it.
      if (userId != null) {
        sessionBuilder.user = new SessionUser(userId, null);
        sessionBuilder.build();
      }
      builder.session = sessionBuilder.build();
    }
    return builder.build();
  }

  public abstract CrashReportBuilder toBuilder();
}
