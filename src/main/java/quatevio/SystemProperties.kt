package quatevio

object SystemProperties {
    /**
     * Returns the number of processors available to the JVM.
     */
    val availableProcessorCount: Int = Runtime.getRuntime().availableProcessors()

    /**
     * Returns the value of system property by its [key] or null if security manager prohibits the access.
     */
    fun getSystemProperty(key: String): String? {
        // System.getProperty also returns null for an unset key, so null covers both cases.
        return try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }
    }
}
