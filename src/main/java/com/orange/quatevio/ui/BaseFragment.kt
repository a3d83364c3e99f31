package com.orange.quatevio.ui

import android.view.MenuItem
import androidx.fragment.app.Fragment
import quatevio.Activatable

abstract class BaseFragment : Fragment(),
    Activatable {

    /**
     * Un [Fragment] parent est actif s'il détient au moins un [Fragment] enfant **actif**.
     */
    override fun isActive(): Boolean =
            childFragmentManager.fragments
                .filterIsInstance<Activatable>()
                .any(Activatable::isActive)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Up navigation is reported as handled only while some child fragment is active.
            // Otherwise false leaves it to default handling.
            android.R.id.home -> isActive()
            else -> false
        }
    }
}
