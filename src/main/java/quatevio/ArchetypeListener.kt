package quatevio

/** Told which style card was clicked, by its position. */
interface ArchetypeListener {
    fun onClickStyle(position: Int)
}
