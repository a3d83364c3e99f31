package quatevio

/** Whether a news list has items to act on. */
enum class ListState {
    CONTENT,
    EMPTY
}
