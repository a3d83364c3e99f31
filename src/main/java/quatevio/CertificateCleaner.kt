/*
 * Declares one operation that maps a certificate chain and hostname to another chain, or to null.
 */
package quatevio

import java.security.cert.Certificate

abstract class CertificateCleaner {
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>?
}
