/*
 * Switches a badge row between its claim button and a progress indicator.
 */
package quatevio

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.databinding.ItemGamificationBadgesBinding

class ClaimViewHolder(val binding: ItemGamificationBadgesBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setLoading(loading: Boolean) {
        if (loading) {
            // INVISIBLE keeps the button's space so the row does not shift; the progress view uses
            // GONE when hidden.
            binding.btnClaim.visibility = View.INVISIBLE
            binding.progressLoading.visibility = View.VISIBLE
        } else {
            binding.btnClaim.visibility = View.VISIBLE
            binding.progressLoading.visibility = View.GONE
        }
    }
}
