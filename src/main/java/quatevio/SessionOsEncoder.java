/*
 * Writes an operating-system session record as four named fields (platform, version, build version
 * and jailbroken flag) into an encoder context, using one shared encoder and shared field
 * descriptors.
 */
package quatevio;

import java.io.IOException;

public final class SessionOsEncoder implements ObjectEncoder {
    public static final SessionOsEncoder INSTANCE = new SessionOsEncoder();
    public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so the record must be a SessionOsValue and the context a
        // JsonEncoderContext, or a ClassCastException results.
        SessionOsValue sessionOs = (SessionOsValue) ((SessionOs) obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        ((JsonEncoderContext) context).addInt(PLATFORM_KEY, sessionOs.platform);
        ((JsonEncoderContext) context).add(VERSION_KEY, sessionOs.version);
        ((JsonEncoderContext) context).add(BUILD_VERSION_KEY, sessionOs.buildVersion);
        ((JsonEncoderContext) context).addBoolean(JAILBROKEN_KEY, sessionOs.jailbroken);
    }
}
