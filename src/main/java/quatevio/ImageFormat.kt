/*
 * Three media formats, each given a MIME type and a file extension.
 */
package quatevio

enum class ImageFormat constructor(type: String, extension: String) {
    WEBP(ImageType.IMAGE_WEBP.mimeType, "webp"),
    GIF(ImageType.IMAGE_GIF.mimeType, "gif"),
    MP4(ImageType.IMAGE_MP4.mimeType, "mp4"),

}
