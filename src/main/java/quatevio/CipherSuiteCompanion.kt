/*
 * Maps Java cipher suite names to shared CipherSuite instances through CipherSuite.cache. A lookup
 * tries the exact name, then the same name with its TLS_/SSL_ prefix swapped, and only then
 * creates a new instance, so both spellings of one suite end up sharing an object.
 */
package quatevio

class CipherSuiteCompanion private constructor() {

  /**
   * Synchronized, so two threads asking for the same new name get one instance.
   */
  @Synchronized
  fun forJavaName(javaName: String): CipherSuite {
    var cipherSuite = CipherSuite.cache[javaName]
    if (cipherSuite == null) {
      cipherSuite = CipherSuite.cache[swapTlsSslPrefix(javaName)]
      if (cipherSuite == null) {
        cipherSuite = CipherSuite(javaName)
      }
      // The entry is stored under the requested name, so the next lookup of that spelling hits
      // directly.
      CipherSuite.cache[javaName] = cipherSuite
    }
    return cipherSuite
  }

  /**
   * For example "SSL_X" becomes "TLS_X" and "TLS_X" becomes "SSL_X"; a name with neither prefix
   * comes back unchanged.
   */
  fun swapTlsSslPrefix(javaName: String): String {
    var javaName = javaName
    javaName = if (javaName.startsWith("TLS_")) {
      "SSL_" + javaName.substring(4)
    } else if (javaName.startsWith("SSL_")) {
      "TLS_" + javaName.substring(4)
    } else {
      javaName
    }
    return javaName
  }

  fun createCipherSuite(javaName: String, value: Int): CipherSuite {
    val suite = CipherSuite(javaName)
    // Replaces any cached suite of the same name.
    CipherSuite.cache[javaName] = suite
    return suite
  }
}
