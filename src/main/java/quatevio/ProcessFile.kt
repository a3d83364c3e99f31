package quatevio

import android.content.Context
import java.io.File

/**
 * Copies the picked [media] into the app's cache, where an upload reads it as a file, then hands
 * the copy to [onReady].
 */
fun processFile(context: Context, media: MediaItem, onReady: (List<File>) -> Unit) {
    val file = File(context.cacheDir, "picture-${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(media.contentUri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    onReady(listOf(file))
}
