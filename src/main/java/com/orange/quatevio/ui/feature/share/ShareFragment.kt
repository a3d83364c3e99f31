/*
 * Inflates fragment_share and wires its action button to log a share event and open the system
 * chooser for a plain-text message built from share_text_content.
 */
package com.orange.quatevio.ui.feature.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentShareBinding
import com.orange.quatevio.ui.BaseFragment
import quatevio.*

class ShareFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnAction.setOnClickListener {
            AnalyticsTracker.logEvent("share") {}
            // ShareCompat builds a send intent, and EXTRA_TITLE is then put on that intent, not on
            // the chooser.
            val emailIntent = ShareCompat.IntentBuilder(requireActivity())
                .setText(getString(R.string.share_text_content))
                .setType("text/plain")
                .intent
                .putExtra(Intent.EXTRA_TITLE, getString(R.string.share_screen_title))
            // No chooser title is passed, so the system uses its default.
            val chooseIntent = Intent.createChooser(emailIntent, null)
            startActivity(chooseIntent)
        }
    }

    // Binds to the view returned by onCreateView, so it can only be used once that view exists, as
    // in onViewCreated.
    private val binding by viewBinding(FragmentShareBinding::bind)
}
