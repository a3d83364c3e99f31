/*
 * Builds the chat messages screen's binding from an inflated root view by looking up each required
 * child by id in a fixed order. The lookups are nested, so the first missing child ends the chain.
 * A local id tracks which lookup is under way, and its resource name goes into the thrown
 * NullPointerException. Only when all five children are found is the root cast to StateLayout and
 * the binding created.
 */
package com.orange.quatevio.ui.feature.chat.message

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView

import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout

import com.orange.quatevio.databinding.FragmentChatMessagesBinding

/**
 * As a function from View to binding, the object can be passed wherever such a factory is
 * expected, as the fragment does with viewBinding.
 */
object BindingFactory : (View) -> FragmentChatMessagesBinding {
    override fun invoke(view: View): FragmentChatMessagesBinding {
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.fragment_container_writing
        val fragmentContainerWriting = view.findViewById<FragmentContainerView>(R.id.fragment_container_writing)
        if (fragmentContainerWriting != null) {
            id = R.id.layout_error
            val layoutError = view.findViewById<FrameLayout>(R.id.layout_error)
            if (layoutError != null) {
                id = R.id.progress_history
                val progressHistory = view.findViewById<ProgressBar>(R.id.progress_history)
                if (progressHistory != null) {
                    id = R.id.recycler_messages
                    val recyclerMessages = view.findViewById<RecyclerView>(R.id.recycler_messages)
                    if (recyclerMessages != null) {
                        id = R.id.txt_unblock
                        val txtUnblock = view.findViewById<TextView>(R.id.txt_unblock)
                        if (txtUnblock != null) {
                            // The cast throws ClassCastException if the root is not a StateLayout,
                            // even when every child was found.
                            return FragmentChatMessagesBinding(
                                view as StateLayout,
                                fragmentContainerWriting,
                                layoutError,
                                progressHistory,
                                recyclerMessages,
                                txtUnblock
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
