/*
 * Pairs a MessageDigest supplied by the caller with an OutputBuffer created once per instance,
 * which getBuffer always returns.
 */
package quatevio;

import java.security.MessageDigest;

public final class DigestSink implements BufferedOutput {
    public final OutputBuffer buffer = new OutputBuffer();
    public final MessageDigest digest;

    public DigestSink(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public OutputBuffer getBuffer() {
        return this.buffer;
    }
}
