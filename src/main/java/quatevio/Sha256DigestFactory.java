/*
 * Produces a new SHA-256 digest sink on every call. The configuration argument is not used.
 */
package quatevio;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256DigestFactory implements Factory {

    public Sha256DigestFactory(DigestConfig config) {
    }

    @Override
    public Object create() {
        try {
            // Each call gets its own MessageDigest, so sinks do not share digest state.
            return new DigestSink(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support SHA-256, so this wrap is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
