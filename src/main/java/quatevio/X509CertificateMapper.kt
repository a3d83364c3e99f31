package quatevio

import java.security.cert.X509Certificate

/**
 * Maps a certificate to another one.
 */
interface X509CertificateMapper {
    /**
     * The return type forbids null, so a certificate is always returned.
     */
    fun transformCertificate(certificate: X509Certificate): X509Certificate
}
