/*
 * Hosts the FAQ screen by showing the inflated binding and using its toolbar as the action bar,
 * titled with the FAQ header, where Up acts as Back.
 */
package com.orange.quatevio.ui.feature.faq

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityFaqBinding
import quatevio.BaseActivity

class FaqActivity : BaseActivity() {
    /**
     * NONE skips locking, so this binding must be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFaqBinding.inflate(layoutInflater) }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = getString(R.string.help_faq_header)
        }
    }
}
