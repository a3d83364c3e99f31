// Replaces androidx.emoji2:emoji2-bundled (not on Maven Central): the EmojiCompat config that loads the
// emoji font from the app's assets. No font is shipped here, so loading reports the failure and text
// keeps the system's emoji.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(AssetLoader(context.applicationContext))

private class AssetLoader(private val context: Context) : EmojiCompat.MetadataRepoLoader {
    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        Thread {
            try {
                loaderCallback.onLoaded(MetadataRepo.create(context.assets, "NotoColorEmojiCompat.ttf"))
            } catch (e: Throwable) {
                loaderCallback.onFailed(e)
            }
        }.start()
    }
}
