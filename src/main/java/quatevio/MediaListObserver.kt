package quatevio

class MediaListObserver<T>(
    val liveData: iw<*>,
    val viewModel: MediaListOwner
) : lw<T> {
    /**
     * The cast throws unless the value is an Event. Handling runs under the media list key.
     */
    override fun a(t: T) {
        (t as Event<*>).handle("QUATEVIO_MEDIA_LIST_KEY", MediaListUpdater(this))
    }
}
