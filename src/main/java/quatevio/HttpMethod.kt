/*
 * Enumerates the four HTTP request methods GET, POST, PUT and DELETE.
 */
package quatevio

enum class HttpMethod {
    GET, POST, PUT, DELETE
}
