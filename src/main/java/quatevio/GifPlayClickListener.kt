/*
 * On click, hides the GIF play overlay of a comment row, calls k() on its GIF view and gives that
 * view a new click handler.
 */
package quatevio

import android.view.View

class GifPlayClickListener(val holder: CommentAdapter.CommentViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.gifPlay.apply {
            root.visibility = View.GONE
        }
        holder.binding.gifView.apply {
            k()
            setOnClickListener(ClickActionHandler(16, this@GifPlayClickListener))
        }
    }
}
