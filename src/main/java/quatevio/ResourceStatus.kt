/*
 * The three states a Resource reports: loading, success, error.
 */
package quatevio

enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
