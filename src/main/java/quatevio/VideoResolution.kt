/*
 * Declares eight video resolution values, from UNKNOWN through HD1080 to DEFAULT.
 */
package quatevio

internal enum class VideoResolution {

    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT,
}
