/*
 * Base activity for screens opened from the dashboard, sharing a DashboardViewModel built by the
 * injected factory. It fades in on create and fades out on finish. Its toolbar menu shows
 * favorites only when the subclass says so. After creation it starts the local "me" fetch on the
 * IO dispatcher, unless one is already active. returnToDashboard always finishes the screen, and
 * first starts a fresh dashboard task when the intent asked for it.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

abstract class DashboardBaseActivity(): BaseInjectedActivity() {

    val viewModel: DashboardViewModel by viewModels { viewModelFactory }

    abstract val isFavoritesVisible: Boolean

    fun returnToDashboard(contentType: String) {
        // Open Dashboard on Tutorial close
        if (intent.getBooleanExtra(
                "com.orange.quatevio.ui.feature.tutorial.OPEN_DASHBOARD_ON_CLOSE_EXTRA",
                false
            )
        ) {
            // CLEAR_TASK together with NEW_TASK clears the current task, so the new dashboard
            // replaces every activity in it. The content type is passed on and the other extras
            // are set to null or false.
            val intent = Intent(this, DashboardActivity::class.java).apply {
                putExtra("com.orange.quatevio.ui.feature.dashboard.CONTENT_TYPE_EXTRA", contentType)
                putExtra("com.orange.quatevio.ui.feature.dashboard.NOTIFICATION_EXTRA", null as Parcelable?)
                putExtra("com.orange.quatevio.ui.feature.dashboard.GAMIFICATION_WEEKLY_EXTRA", false)
                putExtra("com.orange.quatevio.ui.feature.dashboard.MATCHING_SEARCH_EXTRA", null as Parcelable?)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        // Runs in both branches. Without the extra the screen simply closes.
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the fade applies to the closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the fade applies to the opening transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_toolbar, menu)
        menu.findItem(R.id.action_favorites).isVisible = isFavoritesVisible
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val viewModel = this.viewModel
        // Start the "me" request unless one is still running
        val job = viewModel.jobs["GET_ME_JOB"]
        // A finished or cancelled job is replaced by a new one, while an active one is left
        // running. The job is stored under GET_ME_JOB in the view model's jobs map.
        if (job == null || !job.isActive) {
            viewModel.jobs["GET_ME_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) { viewModel.fetchLocalMe() }
        }
    }

    override fun isInjectionEnabled(): Boolean = false
}
