/*
 * Feeds a key and then a Long value, written as 8 big-endian bytes, into a MessageDigest.
 */
package quatevio;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongKeyUpdater implements KeyUpdater {
    public final ByteBuffer buffer = ByteBuffer.allocate(8);

    @Override
    public void update(byte[] key, Object object, MessageDigest messageDigest) {
        Long value = (Long) object;
        messageDigest.update(key);
        // The single 8-byte buffer is shared across calls, so writes hold its lock. The position
        // is reset because putLong advances it to 8, and a second put would overflow.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putLong(value.longValue()).array());
        }
    }
}
