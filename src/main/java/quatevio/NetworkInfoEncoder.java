/*
 * Singleton encoder that writes a NetworkInfoEventImpl's network type and mobile subtype to an
 * ObjectWriterImpl, under the names networkType and mobileSubtype in that order. Both arguments
 * are cast, so arguments of other types throw ClassCastException.
 */
package quatevio;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
	public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
	public static final FieldDescriptor NETWORK_TYPE_DESCRIPTOR = FieldDescriptor.of("networkType");
	public static final FieldDescriptor MOBILE_SUBTYPE_DESCRIPTOR = FieldDescriptor.of("mobileSubtype");

	@Override
	public void encode(Object value, Object context) throws IOException {
		NetworkInfoEventImpl networkInfoEvent = (NetworkInfoEventImpl) value;
		ObjectWriterImpl objectEncoderContext = (ObjectWriterImpl) context;
		objectEncoderContext.add(NETWORK_TYPE_DESCRIPTOR, networkInfoEvent.networkType);
		objectEncoderContext.add(MOBILE_SUBTYPE_DESCRIPTOR, networkInfoEvent.mobileSubtype);
	}
}
