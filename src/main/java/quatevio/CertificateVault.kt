package quatevio

import android.content.Context
import java.security.KeyPair

/**
 * The preferences file [name], its keys and values stored encrypted under [keyPair].
 */
class CertificateVault(context: Context, name: String, keyPair: KeyPair) {
    val preferences = EncryptedSharedPreferences(context, name, keyPair)
}
