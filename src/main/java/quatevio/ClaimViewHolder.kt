package quatevio

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ClaimViewHolder(val binding: ClaimBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setLoading(loading: Boolean) {
        if (loading) {
            // INVISIBLE keeps the button's space, so the row does not shift while loading.
            binding.btnClaim.visibility = View.INVISIBLE
            binding.progressLoading.visibility = View.VISIBLE
        } else {
            binding.btnClaim.visibility = View.VISIBLE
            binding.progressLoading.visibility = View.GONE
        }
    }
}
