// Replaces com.vanniktech:emoji-google-compat (not served at the version of com.vanniktech:emoji the app
// uses): the emoji picker's categories, drawn as text by EmojiCompat. Here one category of smileys.
package com.vanniktech.emoji.googlecompat

import androidx.emoji2.text.EmojiCompat
import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory

class GoogleCompatEmojiProvider(@Suppress("UNUSED_PARAMETER") emojiCompat: EmojiCompat) : EmojiProvider {
    override fun getCategories(): Array<EmojiCategory> = arrayOf(Smileys)
}

private object Smileys : EmojiCategory {
    private val emojis = (0x1F600..0x1F64F).map { Emoji(it, arrayOf("u${Integer.toHexString(it)}"), android.R.drawable.btn_star, false) }

    override fun getEmojis(): Array<Emoji> = emojis.toTypedArray()

    override fun getIcon() = android.R.drawable.btn_star

    override fun getCategoryName() = android.R.string.untitled
}
