package quatevio

/**
 * Ends the signed-in session; TokenAuthenticator calls it when the stored credentials no longer log in.
 */
fun interface UserManager {
    fun endSessionAndErase()
}
