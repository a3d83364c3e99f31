/*
 * Protocol message holding a name, a timestamp and a bit field. The static block registers the
 * shared default instance in defaultInstanceMap before any other use of the class.
 */
package quatevio;

public final class Message2 extends ProtoMessage<Message2, Message2Builder> {
	public static final Message2 DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new Message2();
		defaultInstanceMap.put(Message2.class, DEFAULT_INSTANCE);
	}

	public int bitField;
	public String name = "";
	public long timestamp;

	@Override
	public final Object dynamicMethod(int method, Object arg1, Object arg2) {
		// Cases are keyed by method minus one. Method 1 returns byte 1, 3 returns the message
		// info, 4 a new message, 5 a new builder, and 6 the default instance. Method 2 and any
		// other value return null.
		switch (method - 1) {
			case 0:
				return ((byte) 1);
			case 1:
				break;
			case 2: {
				Object[] objects = {"", "", ""};
				return new MessageInfo(Message2.DEFAULT_INSTANCE, "", objects);
			}
			case 3: {
				return new Message2();
			}
			case 4: {
				return new Message2Builder();
			}
			case 5: {
				return Message2.DEFAULT_INSTANCE;
			}
		}
		return null;
	}
}
