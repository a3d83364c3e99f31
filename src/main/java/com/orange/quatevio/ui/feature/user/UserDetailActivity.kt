/*
 * Hosts a user detail screen whose fragment sits in binding.container. createIntent packs the user
 * id as a string, the name, the chat flag and the context under prefixed keys, and onCreate titles
 * the screen from the name. When the screen is started for a result, back and up return the
 * fragment's current user under EXTRA_USER; otherwise they navigate back normally.
 */
package com.orange.quatevio.ui.feature.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.orange.quatevio.R
import java.util.UUID
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ActivityUserDetailBinding

class UserDetailActivity : BaseInjectedActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityUserDetailBinding.inflate(layoutInflater) }

    companion object {
        private const val EXTRA_PREFIX = "com.orange.quatevio.ui.feature.user."
        private const val EXTRA_USER_ID = "${EXTRA_PREFIX}EXTRA_USER_ID"
        private const val EXTRA_USER_NAME = "${EXTRA_PREFIX}EXTRA_USER_NAME"
        private const val EXTRA_DISPLAY_CHAT = "${EXTRA_PREFIX}EXTRA_DISPLAY_CHAT"
        private const val EXTRA_OPEN_DETAIL_CONTEXT = "${EXTRA_PREFIX}EXTRA_OPEN_DETAIL_CONTEXT"
        const val EXTRA_USER = "${EXTRA_PREFIX}EXTRA_USER"

        fun createIntent(
            context: Context,
            uuid: UUID,
            userName: String,
            displayDiscussionDirectly: Boolean,
            openDetailContext: String,
        ) = Intent(context, UserDetailActivity::class.java).apply {
            putExtra(EXTRA_USER_ID, uuid.toString())
            putExtra(EXTRA_USER_NAME, userName)
            putExtra(EXTRA_DISPLAY_CHAT, displayDiscussionDirectly)
            putExtra(EXTRA_OPEN_DETAIL_CONTEXT, openDetailContext)
            // REORDER_TO_FRONT brings an existing instance forward instead of creating a new one,
            // and the intent is then delivered to onNewIntent.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        AnalyticsTracker.logScreenView(this, AppScreen.USER_DETAIL)
        // A missing name extra gives null, which the format string renders as the text null.
        title = getString(R.string.matching_detail_title, intent.getStringExtra(EXTRA_USER_NAME))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = this@UserDetailActivity.title
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest extras, because
        // onCreate does not run again for a reordered instance.
        setIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through onBackPressed so it also returns a result.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // callingActivity is null unless this screen was started with startActivityForResult.
        if (callingActivity == null) {
            super.onBackPressed()
            return
        }

        //get result from fragment to give it on result to the calling activity
        val fragment = supportFragmentManager.findFragmentById(binding.container.id) as UserDetailFragment
        Intent().apply {
            putExtra(EXTRA_USER, fragment.currentUser)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }
}
