/*
 * Sets the notifications empty-state title and description and hides its button; the passed view
 * must be a StateView, or the cast throws.
 */
package com.orange.quatevio.ui.feature.notification

import android.view.View
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateView

internal object EmptyStateInitializer : (View) -> Unit {
  override fun invoke(view: View) {
    (view as StateView).apply {
      setTitle(R.string.state_empty_notifications_title)
      setDescription(R.string.state_empty_notifications_description)
      withButton = false
    }
  }
}
