/*
 * Exception whose message is picked from an integer error code. Codes are single powers of two
 * from 1 to 32.
 */
package com.orange.obs.oab.security

/**
 * Exception to represent securecoding exceptions.
 */
class SecureCodingException(private val errorType: Int) : Exception() {

    override val message: String
        get() {
            // Any other value, including a sum such as 3, gives "Unknown error."
            return when (errorType) {
                1 -> "Cannot read/write input data."
                2 -> "Input type not supported."
                4 -> "Invalid input data."
                8 -> "The key is not valid. Please provide a valid RSA key."
                16 -> "This signature algorithm is unable to process the input data provided."
                32 -> "Cannot use provided signature to verify input data."
                else -> "Unknown error."
            }
        }

}
