package quatevio

/** Which attachment buttons the writing box offers. */
data class MediaConfig(
    val isEmojiEnabled: Boolean,
    val isImageEnabled: Boolean,
    val isGifEnabled: Boolean,
    val isVideoEnabled: Boolean,
    val isPollEnabled: Boolean
)
