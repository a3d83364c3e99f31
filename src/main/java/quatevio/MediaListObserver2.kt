/*
 * Handles each incoming event under the media list key through ChatItemsRemover; null input
 * throws.
 */
package quatevio

class MediaListObserver2<T>(private val listener: MediaListLiveData) : Consumer2<Any?> {
    override fun accept(s: Any?) {
        val values = s as Event<*>?
        values!!.handle("QUATEVIO_MEDIA_LIST_KEY", ChatItemsRemover(this))
    }
}
