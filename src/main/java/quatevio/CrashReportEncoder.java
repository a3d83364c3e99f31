/*
 * Writes a CrashReport's eight fields into a JSON encoder context under fixed property names. The
 * c55 constants are built from those names once, at class load, and are reused for every report
 * through the singleton INSTANCE. a casts its arguments to CrashReportValue and
 * JsonEncoderContext, then adds each field in declaration order, using addInt for the integer
 * platform value.
 */
package quatevio;

import java.io.IOException;

public final class CrashReportEncoder implements d55 {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final c55 SDK_VERSION = c55.a("sdkVersion");
    public static final c55 GMP_APP_ID = c55.a("gmpAppId");
    public static final c55 PLATFORM = c55.a("platform");
    public static final c55 INSTALLATION_UUID = c55.a("installationUuid");
    public static final c55 BUILD_VERSION = c55.a("buildVersion");
    public static final c55 DISPLAY_VERSION = c55.a("displayVersion");
    public static final c55 SESSION = c55.a("session");
    public static final c55 NDK_PAYLOAD = c55.a("ndkPayload");

    @Override
    public void a(Object obj, Object obj2) throws IOException {
        // Both casts assume these concrete types, so any other CrashReport or e55 implementation
        // throws ClassCastException here.
        CrashReport crashReport = (CrashReport) obj;
        e55 encoderContext = (e55) obj2;
        CrashReportValue report = (CrashReportValue) crashReport;
        JsonEncoderContext jsonContext = (JsonEncoderContext) encoderContext;
        jsonContext.add(SDK_VERSION, report.sdkVersion);
        jsonContext.add(GMP_APP_ID, report.gmpAppId);
        jsonContext.addInt(PLATFORM, report.platform);
        jsonContext.add(INSTALLATION_UUID, report.installationUuid);
        jsonContext.add(BUILD_VERSION, report.buildVersion);
        jsonContext.add(DISPLAY_VERSION, report.displayVersion);
        jsonContext.add(SESSION, report.session);
        jsonContext.add(NDK_PAYLOAD, report.ndkPayload);
    }
}
