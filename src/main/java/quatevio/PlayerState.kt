package quatevio

/**
 * States a video player can be in.
 */
enum class PlayerState {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() values and anything
     * mapped by them.
     */
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
