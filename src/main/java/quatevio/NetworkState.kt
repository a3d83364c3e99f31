/*
 * The two connectivity states; ConnectivityInterceptor fails calls at once while the state is
 * OFFLINE.
 */
package quatevio

enum class NetworkState {
    ONLINE,
    OFFLINE
}
