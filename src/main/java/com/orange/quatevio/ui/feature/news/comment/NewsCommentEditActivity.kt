/*
 * Screen for editing an existing news comment. Callers build its launch intent through
 * createIntent, which packs the news UUID and the comment into extras. onCreate inflates the
 * binding, logs the screen view and sets up a toolbar whose up button shows a close icon. Back
 * presses are intercepted: while hasUnsavedChanges is true, an AbortDialog is shown instead of
 * leaving.
 */
package com.orange.quatevio.ui.feature.news.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.ui.feature.AbortDialog
import java.util.UUID
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.NewsCommentEditBinding

/**
 * Both keys are prefixed with the full class name, so they cannot clash with extra keys used
 * elsewhere.
 */
private const val EXTRA_NEWS_UUID = "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_UUID"
private const val EXTRA_NEWS_COMMENT = "com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity.EXTRA_NEWS_COMMENT"

class NewsCommentEditActivity : BaseInjectedActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, uuid: UUID, comment: Comment): Intent {
            val intent = Intent(context, NewsCommentEditActivity::class.java)
            // The UUID is stored as its string form, so the extra is a String rather than a UUID.
            intent.putExtra(EXTRA_NEWS_UUID, uuid.toString())
            // This putExtra overload compiles only if Comment is Parcelable or Serializable.
            intent.putExtra(EXTRA_NEWS_COMMENT, comment)
            // If this activity is already in the task, it is brought to the front instead of a
            // second copy being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }

    /**
     * Starts false, so the back button leaves right away until something marks the comment as
     * edited.
     */
    var hasUnsavedChanges = false

    /**
     * NONE skips locking because the binding is only touched on the main thread. It is inflated on
     * first access in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { NewsCommentEditBinding.inflate(layoutInflater) }

    override fun onBackPressed() {
        when {
            hasUnsavedChanges -> {
                val message = resources.getString(R.string.profile_abort_alert_message)
                val dialog = AbortDialog(message)
                dialog.show(supportFragmentManager, AbortDialog::class.simpleName)
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before binding.toolbar is installed as the action bar.
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.NEWS_COMMENT_EDIT)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also{
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close)
            it.title = getString(R.string.news_modify_title)
        }
    }
}
