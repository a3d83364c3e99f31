package quatevio

interface ResultListener<T> {
    fun onUpdate(param: T)

    /**
     * Unlike onUpdate, onRefresh may be given null.
     */
    fun onRefresh(param: T?)
}
