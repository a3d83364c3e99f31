package quatevio

/**
 * The ordinals are read by the paging footer: 0 shows loading, 3 the error state.
 */
enum class DisplayStatus {
    LOADING,
    LOADED,
    NOT_LOADING,
    FAILED,
    NO_MORE
}

/**
 * The load state of a paged list; a failed load carries the error code and its cause.
 */
data class DisplayState(val status: DisplayStatus, val code: Int? = null, val error: Throwable? = null) {
    companion object {
        val LOADING = DisplayState(DisplayStatus.LOADING)
        val LOADED = DisplayState(DisplayStatus.LOADED)
        val NOT_LOADING = DisplayState(DisplayStatus.NOT_LOADING)
        val NO_MORE = DisplayState(DisplayStatus.NO_MORE)

        fun error(code: Int, error: Throwable?) = DisplayState(DisplayStatus.FAILED, code, error)
    }
}
