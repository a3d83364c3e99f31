package quatevio

import javax.inject.Provider

/**
 * The name of the vault's preferences file, next to its key pair's "local_vault_certificate".
 */
object NameFactory : bb8<String> {
    override fun get(): String = "local_vault"
}
