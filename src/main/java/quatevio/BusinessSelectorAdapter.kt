/*
 * Shows business sectors in a RecyclerView, one TextView row per sector. Updates are diffed with
 * the sector's DIFF_CALLBACK, and a tapped row's sector is passed to the listener.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.domain.BusinessSector

/**
 * The business sectors, one row each: a row's click picks its sector.
 */
class BusinessSelectorAdapter(private val listener: BusinessSelectorListener) :
    ListAdapter<BusinessSector, BusinessSelectorAdapter.ViewHolder>(BusinessSector.DIFF_CALLBACK) {

    /**
     * The type allows null, but this adapter only ever passes a sector taken from its list.
     */
    interface BusinessSelectorListener {
        fun onClick(businessSector: BusinessSector?)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_sector, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sector = getItem(position)
        holder.text.text = sector.label
        /**
         * Each bind sets a new listener that captures this row's current sector, so a recycled row
         * reports the item it now shows.
         */
        holder.text.setOnClickListener { listener.onClick(sector) }
    }
}
