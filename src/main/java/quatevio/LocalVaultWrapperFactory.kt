/*
 * Wraps the CertificateVault from its provider in a new LocalVaultWrapper2 on each get.
 */
package quatevio

import javax.inject.Provider

class LocalVaultWrapperFactory(private val certificateVaultProvider: Provider<CertificateVault>) : bb8<LocalVaultWrapper2> {
    override fun get(): LocalVaultWrapper2 = LocalVaultWrapper2(certificateVaultProvider.get())
}
