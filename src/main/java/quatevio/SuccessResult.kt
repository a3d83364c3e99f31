/*
 * Wraps non-null data as the success case, printed as Success(data=...).
 */
package quatevio

internal data class SuccessResult<T : Any>(val data: T) : DefaultsBase<T>() {
    override fun toString(): String = "Success(data=$data)"
}
