// Replaces GIPHY's SDK (com.giphy.sdk, not served): the GIF picker. It shows the local set's media of the kinds
// its settings name, in a grid, and hands the chosen Media to its listener.
package com.giphy.sdk.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.GiphySdk

class GiphyDialogFragment : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media)
        fun onDismissed()
    }

    @JvmField
    var gifSelectionListener: GifSelectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        checkNotNull(GiphySdk.apiKey) { "GiphySdk.configure must run before the picker opens" }
        val settings = requireArguments().getParcelable<GPHSettings>("gph_giphy_settings") ?: GPHSettings()
        // Only the media types in the settings are used to filter: their rating is not applied,
        // unlike GIPHY, whose results keep to the rating asked for.
        val shown = GiphySdk.media.filter { it.type in settings.mediaTypeConfig }
        return RecyclerView(requireContext()).apply {
            setBackgroundColor(settings.theme.backgroundColor)
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = MediaAdapter(shown)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onDismissed()
    }

    private inner class MediaAdapter(val items: List<Media>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.displayMetrics.widthPixels / 2
            val view = GifView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val media = items[position]
            (holder.itemView as GifView).run {
                contentDescription = media.title
                setMedia(media)
                setOnClickListener {
                    gifSelectionListener?.onGifSelected(media)
                    dismiss()
                }
            }
        }
    }
}
