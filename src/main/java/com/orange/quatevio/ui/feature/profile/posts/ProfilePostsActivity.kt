/*
 * Shows a screen of publications with a toolbar whose up arrow closes it. Callers open it through
 * newIntent, which writes the extras that onCreate reads back. The toolbar title is chosen from
 * those extras: with no user id it gets the plain publications title, and with a user id it gets a
 * gender-specific title.
 */
package com.orange.quatevio.ui.feature.profile.posts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.orange.quatevio.R
import com.orange.quatevio.domain.Gender
import java.util.UUID
import com.orange.quatevio.databinding.ActivityProfilePostsBinding
import quatevio.BaseInjectedActivity
import kotlin.LazyThreadSafetyMode

class ProfilePostsActivity : BaseInjectedActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be touched from
     * the main thread; onCreate reads binding.root first, so inflation happens there.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfilePostsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // newIntent stores the user id only when it is non-null, so a missing extra selects the
        // plain title. Only Gender.FEMALE picks the female string; any other result of Gender.from
        // falls back to the male string.
        val title = if (intent.getSerializableExtra(EXTRA_USER_ID) == null) {
            getString(R.string.profile_publications_title)
        } else {
            when (Gender.from(intent.getStringExtra(EXTRA_GENDER))) {
                Gender.FEMALE -> getString(R.string.matching_detail_publications_female)
                else -> getString(R.string.matching_detail_publications_male)
            }
        }
        supportActionBar?.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The home id is the toolbar's up arrow; finishing returns to whichever screen launched
        // this one.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_USER_ID = "com.orange.quatevio.ui.feature.profile.posts.EXTRA_USER_ID"
        private const val EXTRA_NAME = "com.orange.quatevio.ui.feature.profile.posts.EXTRA_NAME"
        private const val EXTRA_GENDER = "com.orange.quatevio.ui.feature.profile.posts.EXTRA_GENDER"

        /**
         * The gender extra is always written, and its value is null when gender is null, while the
         * id and name extras are only added when present.
         */
        fun newIntent(context: Context, gender: Gender?, userId: UUID?, userName: String?): Intent =
            Intent(context, ProfilePostsActivity::class.java).apply {
                userId?.let { putExtra(EXTRA_USER_ID, userId) }
                userName?.let { putExtra(EXTRA_NAME, userName) }
                putExtra(EXTRA_GENDER, gender?.value)
            }
    }
}
