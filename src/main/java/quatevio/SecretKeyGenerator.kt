package quatevio

import javax.crypto.KeyGenerator

/**
 * Holds the platform's AES key generator, so a missing AES provider fails when the vault is built.
 */
class SecretKeyGenerator {
    val keyGenerator: KeyGenerator = KeyGenerator.getInstance("AES")
}
