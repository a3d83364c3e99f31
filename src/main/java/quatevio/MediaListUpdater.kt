package quatevio

import com.orange.quatevio.domain.QuatevioMedia

class MediaListUpdater(val owner: MediaListObserver<*>) :
    Function1<Pair<List<QuatevioMedia>, Event<Boolean>>, Unit> {
    override fun invoke(result: Pair<List<QuatevioMedia>, Event<Boolean>>) {
        val (list, successful) = result
        // Nothing happens until liveData already holds a value.
        owner.liveData.value?.let { current ->
            val currentValue = current.first.toMutableList()
            // Images are appended when the image limit exceeds one; anything else replaces the
            // list, so an empty list empties it.
            if (list.firstOrNull() is QuatevioMedia.Image && (owner.viewModel.selectionCount.value ?: 0) > 1) {
            } else {
                currentValue.clear()
            }
            currentValue.addAll(list)
            owner.liveData.value = Pair(currentValue, successful)
        }
    }
}
