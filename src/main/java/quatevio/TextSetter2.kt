/*
 * Function object setting an EmojiTextView's text from a string resource ID.
 */
package quatevio

import com.vanniktech.emoji.EmojiTextView

object TextSetter : Function2<EmojiTextView, Int, Unit> {

    override fun invoke(view: EmojiTextView, stringResId: Int) {
        view.setText(stringResId)
    }
}
