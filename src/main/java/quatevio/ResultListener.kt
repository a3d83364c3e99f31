/*
 * Callback pair where updates may carry null and refreshes may not.
 */
package quatevio

interface ResultListener<T> {
    fun onUpdate(param: T?)

    fun onRefresh(param: T)
}
