package quatevio

/**
 * A value to be acted on once per key: for each key only the first handle call runs its handler,
 * so an observer that sees the value again (after a configuration change) does not act twice.
 */
class Event<out T>(val content: T) {
    private val handledKeys = mutableSetOf<String>()

    fun handle(key: String, handler: (T) -> Unit) {
        if (handledKeys.add(key)) handler(content)
    }
}
