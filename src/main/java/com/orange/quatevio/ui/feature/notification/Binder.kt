/*
 * Builds the notifications screen binding from an already inflated root. It looks up the recycler
 * and the swipe-refresh children by id, casts the root itself to StateLayout, and throws a
 * NullPointerException naming the missing id's resource. The recycler is checked first, so when
 * both are missing only its id is reported.
 */
package com.orange.quatevio.ui.feature.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentNotificationsBinding
import com.orange.quatevio.widget.StateLayout

internal object Binder : (View) -> FragmentNotificationsBinding {
  override fun invoke(p1: View): FragmentNotificationsBinding {
    val view = p1
    val foundRecycler = view.findViewById<View?>(R.id.recycler_notifications)
    if (foundRecycler != null) {
      val recyclerNotifications = foundRecycler as RecyclerView
      val foundSwipe = view.findViewById<View?>(R.id.swipe_refresh)
      if (foundSwipe != null) {
        val stateLayout = view as StateLayout
        val swipeRefresh = foundSwipe as SwipeRefreshLayout
        return FragmentNotificationsBinding(stateLayout, recyclerNotifications, swipeRefresh)
      }
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipe_refresh)}")
    }
    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_notifications)}")
  }
}
