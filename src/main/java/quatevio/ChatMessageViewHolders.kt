package quatevio

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.orange.quatevio.databinding.ItemChatMessageMascotBinding
import com.orange.quatevio.databinding.ItemChatMessageSystemBinding

internal class MascotMessageViewHolder(val binding: ItemChatMessageMascotBinding) : BaseViewHolder(binding)

internal class SystemMessageViewHolder(val binding: ItemChatMessageSystemBinding) : BaseViewHolder(binding) {
    /** The notice of a block, unblock or report, with its icon before it (none for 0). */
    fun showMessage(textRes: Int, iconRes: Int) {
        binding.txtMessage.setText(textRes)
        binding.txtMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}

/** The message behind a row that can carry media or a shared item; null for the others. */
fun TimestampedItem.getDataMessage(): DefaultMessage? = this as? DefaultMessage

/** A picture that cannot be loaded takes its frame away with it. */
class HideOnLoadFailure(private val frame: View) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        frame.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
