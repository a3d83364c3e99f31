/*
 * Hosts the notifications screen with a toolbar whose up arrow acts like back and whose menu
 * offers deleting all notifications. The delete-all work runs on the view model's io dispatcher.
 * Its job is kept in the view model's jobs map, so it lives as long as the view model and not as
 * long as this activity instance.
 */
package com.orange.quatevio.ui.feature.notification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.R
import kotlinx.coroutines.launch
import com.orange.quatevio.databinding.ActivityNotificationsBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.NotificationsViewModel

class NotificationsActivity : BaseInjectedActivity() {

  private val viewModel: NotificationsViewModel by viewModels { viewModelFactory }

  /**
   * Inflated on first use in onCreate; there is no locking because only main-thread lifecycle
   * callbacks read it.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityNotificationsBinding.inflate(layoutInflater) }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    AnalyticsTracker.logScreenView(this, AppScreen.NOTIFICATION_CENTER)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.apply {
      setTitle(getString(R.string.notifications_historic_title))
      setDisplayHomeAsUpEnabled(true)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.notifications_toolbar, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.notification_delete_all -> {
        // Starts the delete-all job unless one is still running
        val job = viewModel.jobs["DELETE_ALL_NOTIFICATION_JOB"]
        if (job == null || !job.isActive) {
          // Stored under the same key the check above reads, so a second tap while the job runs
          // does nothing, and a finished job is simply replaced.
          viewModel.jobs["DELETE_ALL_NOTIFICATION_JOB"] =
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.deleteAllNotifications() }
        }
        return true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
