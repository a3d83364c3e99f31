/*
 * Holds one answer entry with an Int hint, its text and two visibility flags, plus a shared
 * DiffUtil item callback.
 */
package quatevio

import androidx.recyclerview.widget.DiffUtil

data class AnswerAdd(var hintShortText:Int, var text:String="",var isDisplayAdd:Boolean=false, var isHidden:Boolean=true) {

    companion object{
        @JvmField
        val ADAPTER: DiffUtil.ItemCallback<AnswerAdd> = AnswerAddDiffCallback()
    }
}
