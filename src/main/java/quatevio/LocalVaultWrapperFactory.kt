package quatevio

import javax.inject.Provider

class LocalVaultWrapperFactory(private val certificateVaultProvider: Provider<CertificateVault>) : Provider<LocalVaultWrapper2> {
    override fun get(): LocalVaultWrapper2 = LocalVaultWrapper2(certificateVaultProvider.get())
}
