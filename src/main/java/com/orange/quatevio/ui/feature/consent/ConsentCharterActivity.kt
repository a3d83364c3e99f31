/*
 * Shows a usage charter web page and lets the user accept it only after scrolling to its end. The
 * WebView sits inside a NestedScrollView, and a loading state stays up until the page-loaded
 * callback fires. When progress reaches 100, a delayed check on the main handler enables
 * validation if the view is already at the end and wires the scroll-down button. Each scroll
 * repeats the end check. Accepting stores a flag in the preferences wrapper, returns RESULT_OK
 * with the incoming intent and closes the screen.
 */
package com.orange.quatevio.ui.feature.consent

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.web.MyWebViewClient
import javax.inject.Inject
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ActivityConsentCharterBinding
import quatevio.LocalVaultWrapper2
import quatevio.PageLoadListener
import quatevio.getCurrentLocaleTag

class ConsentCharterActivity : BaseInjectedActivity() {

    val binding: ActivityConsentCharterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityConsentCharterBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use and bound to the looper of the thread that first reads it, which is the
     * post from the chrome client.
     */
    private val mainHandler: Handler by lazy(MainHandlerFactory.INSTANCE)

    /**
     * Until this runs, the scroll-down button has no listener, so it does nothing while the page
     * is still loading.
     */
    private val enableValidateRunnable = object : Runnable {
        override fun run() {
            enableValidateIfScrolledToEnd()
            binding.btnScrollDown.setOnClickListener { animateScrollDown() }
        }
    }

    @Inject
    lateinit var sharedPreferencesManager: LocalVaultWrapper2

    private val validateClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Stored before the result is set, so the flag is saved even though the screen closes
            // right after.
            sharedPreferencesManager.put("charter_user_accepted", true)

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private val scrollChangeListener = object : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(scrollView: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
            // Every scroll repeats the end check, so the button turns on as soon as the bottom of
            // the page comes into view.
            enableValidateIfScrolledToEnd()
        }
    }

    private var scrollAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AnalyticsTracker.logScreenView(this, AppScreen.LOGIN_USAGE_CHARTER)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = getString(R.string.charter_view_title)
            setDisplayHomeAsUpEnabled(true)
        }

        // Start spinner
        binding.stateLayout.showLoading()

        // Configure web view
        val charterUrl = Uri.parse("https://charter.example/").buildUpon()
            .appendPath("page")
            .appendPath("consent")
            .appendQueryParameter("locale", getCurrentLocaleTag())
            .build()
            .toString()
        binding.webView.settings.run {
            javaScriptEnabled = true
        }
        binding.webView.webChromeClient = ProgressWebChromeClient()

        binding.webView.webViewClient =
            MyWebViewClient(this, supportFragmentManager, object : PageLoadListener {
                override fun onPageLoaded() {
                    binding.stateLayout.showContent()
                }
            })
        binding.webView.loadUrl(charterUrl)

        // Set Listener
        binding.scrollWebViewContainer.setOnScrollChangeListener(scrollChangeListener)
    }

    override fun isInjectionEnabled(): Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun enableValidateIfScrolledToEnd() {
        // The visible bottom edge is the container height plus its scroll offset; with height 1000
        // and scrollY 500 this is 1500, so a WebView bottom of 1400 enables the button but 1600
        // does not.
        val maxScrollY: Int =
            binding.scrollWebViewContainer.height + binding.scrollWebViewContainer.scrollY
        if (binding.webView.bottom <= maxScrollY) {

            // Enable validate button
            binding.btnValidate.isEnabled = true
            // Once enabled, the button is never disabled here, and repeated calls only set the
            // same listener again.
            binding.btnValidate.setOnClickListener(validateClickListener)
        }
    }

    private class MainHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            // Throws if the reading thread has no looper.
            return Handler(Looper.myLooper()!!)
        }

        companion object {
            val INSTANCE = MainHandlerFactory()
        }
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress can reach 100 more than once, and each time posts another check that
            // installs the scroll-down listener again.
            if (newProgress == 100) {
                // Check the scroll position a short time after page load
                this@ConsentCharterActivity.mainHandler.postDelayed(enableValidateRunnable, 100)
            }
        }
    }

    private fun animateScrollDown() {
        // Moves 600 pixels down from the current offset over 300 ms; from scrollY 200 it animates
        // to 800.
        val currentPosition: Int = binding.scrollWebViewContainer.scrollY

        // Animate scrollView
        scrollAnimator = ObjectAnimator.ofInt(
            binding.scrollWebViewContainer,
            "scrollY",
            currentPosition,
            currentPosition + 600
        ).setDuration(300)
        // Each click replaces the stored animator, and the animated scroll fires the scroll
        // listener, so reaching the end this way also enables validation.
        scrollAnimator!!.start()
    }

}
