/*
 * Shows one web page whose title, URL and analytics screen name arrive as intent extras. onCreate
 * sets up the toolbar, JavaScript and a MyWebViewClient whose listener swaps the loading state for
 * the content. show then reads the extras, and onNewIntent calls show again for a reused instance.
 */
package com.orange.quatevio.ui.feature.web

import android.content.Intent
import android.os.Bundle
import com.orange.quatevio.databinding.ActivityWebViewBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.PageLoadListener

/**
 * One of the app's web pages (terms of use, charter, personal data), titled and logged as its
 * caller says.
 */
class WebViewActivity : BaseInjectedActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be read on the
     * main thread. The first read, in onCreate, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.settings.javaScriptEnabled = true
        // The client is set before show loads the URL, so the first page's finish reaches
        // showContent.
        binding.webView.webViewClient = MyWebViewClient(this, supportFragmentManager, object : PageLoadListener {
            override fun onPageLoaded() {
                binding.stateLayout.showContent()
            }
        })
        show(intent)
    }

    // Started again with FLAG_ACTIVITY_REORDER_TO_FRONT, this screen shows the new page
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        show(intent)
    }

    private fun show(intent: Intent) {
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE)
        // The screen name must match an AppScreen constant exactly, or valueOf throws
        // IllegalArgumentException. A missing extra skips logging.
        intent.getStringExtra(EXTRA_SCREEN_NAME)?.let { AnalyticsTracker.logScreenView(this, AppScreen.valueOf(it)) }
        // Loading is shown before each load. Without a URL extra nothing loads, and the loading
        // state stays on screen.
        binding.stateLayout.showLoading()
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_TITLE = "com.orange.quatevio.ui.feature.web.EXTRA_TITLE"
        const val EXTRA_URL = "com.orange.quatevio.ui.feature.web.EXTRA_URL"
        const val EXTRA_SCREEN_NAME = "com.orange.quatevio.ui.feature.web.EXTRA_SCREEN_NAME"
    }
}
