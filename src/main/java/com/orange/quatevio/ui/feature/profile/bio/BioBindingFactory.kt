/*
 * Builds a FragmentProfileBioBinding from an inflated root view by looking up the bio edit text,
 * its input layout and a text view, in that order. BioFragment passes it to viewBinding.
 */
package com.orange.quatevio.ui.feature.profile.bio

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout
import com.orange.quatevio.databinding.FragmentProfileBioBinding

object BioBindingFactory : (View) -> FragmentProfileBioBinding {

    override fun invoke(rootView: View): FragmentProfileBioBinding {
        // Holds the id of the view being looked up, reported if it is missing.
        var missingId = R.id.input_edit_bio
        val inputEditBio = rootView.findViewById<TextInputEditText>(missingId)
        if (inputEditBio != null) {
            missingId = R.id.input_layout_bio
            val inputLayoutBio = rootView.findViewById<TextInputLayout>(missingId)
            if (inputLayoutBio != null) {
                missingId = R.id.textView
                val textView = rootView.findViewById<TextView>(missingId)
                if (textView != null) {
                    // The root itself must be a StateLayout; any other root fails this cast with a
                    // ClassCastException instead of the missing-view error.
                    return FragmentProfileBioBinding(rootView as StateLayout, inputEditBio,
                            inputLayoutBio, textView)
                }
            }
        }
        // Reached only when a lookup returned null, and since missingId is reassigned before each
        // lookup, it names the first view not found.
        throw NullPointerException("Missing required view with ID: ${
            rootView.resources.getResourceName(missingId)}")
    }
}
