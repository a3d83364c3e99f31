/*
 * Reports page loads to a PageLoadListener and turns a failed load of the page itself into the
 * app's error dialog. The owning activity passes in its fragment manager and listener. Failures of
 * sub-resources do not open the dialog.
 */
package com.orange.quatevio.ui.feature.web

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import quatevio.PageLoadListener

/**
 * Tells the screen when the page is shown; a page that cannot be loaded shows the app's error
 * dialog.
 */
class MyWebViewClient(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val listener: PageLoadListener
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        listener.onPageLoaded()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Failures of images, scripts and frames also arrive here. Only a failed top-level
        // document shows the dialog, and a null request counts as not main frame.
        if (request?.isForMainFrame == true) {
            // commitAllowingStateLoss still adds the dialog after the activity has saved its
            // state, where commit would throw. The dialog can then be missing after a restore.
            fragmentManager.beginTransaction()
                .add(
                    ErrorDialogFragment(context.getString(R.string.state_error_description_network)),
                    ErrorDialogFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
    }
}
