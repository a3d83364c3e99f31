/*
 * Pairs a value with its load status. Each factory fills only the fields its status uses: data for
 * success, and code and error for errors.
 */
package quatevio

data class Resource<out T>(
        val status: ResourceStatus,
        val data: T?,
        val code: Int?,
        val error: Throwable?
) {
    companion object {
        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null, null)

        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null, null)

        fun <T> error(error: Throwable?, code: Int? = null): Resource<T> = Resource(ResourceStatus.ERROR, null, code, error)
    }
}
