package quatevio

/**
 * A container for keeping the information needed to construct API requests
 */
class ApiConfig(val apiKey: String, val networkSession: NetworkSession, val analyticsId: AnalyticsId) {
    /**
     * The same for every request built from this config; it is not a constructor parameter.
     */
    val contentType: String = "application/json"

}
