/*
 * A Robolectric test of a StateLayout inflated from the onboarding layout. It checks that the
 * layout keeps a single child as it moves through the loading, error and empty states, and that
 * showContent puts back the very child it started with.
 */
package com.orange.quatevio.widget

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.orange.quatevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the manifest's application class, so the app's own startup does
 * not run for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateLayoutTest {

    /**
     * The app theme is applied so that the inflated views can resolve their themed attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Quatevio)

    @Test
    fun showsOneStateAtATimeAndComesBackToTheContent() {
        val layout = LayoutInflater.from(context).inflate(R.layout.fragment_on_boarding, null) as StateLayout
        // The first child is the layout's content before any state shows; the final assertion
        // checks that the same instance comes back.
        val content = layout.getChildAt(0)

        layout.showLoading()
        assertEquals(1, layout.childCount)
        assertSame(layout.viewForState(StateLayout.STATE_LOADING), layout.getChildAt(0))

        // The lambda configures the error view before it shows; with the network display set, the
        // title reads the network error text.
        layout.showError { (this as StateView).displayContent = StateView.DISPLAY_ERROR_NETWORK }
        assertEquals(1, layout.childCount)
        val error = layout.getChildAt(0) as StateView
        assertSame(layout.viewForState(StateLayout.STATE_ERROR), error)
        assertEquals(context.getString(R.string.state_error_title_network),
            error.findViewById<TextView>(R.id.txt_title)!!.text.toString())

        layout.showEmpty()
        assertSame(layout.viewForState(StateLayout.STATE_EMPTY), layout.getChildAt(0))

        layout.showContent()
        assertEquals(1, layout.childCount)
        assertSame(content, layout.getChildAt(0))
        assertEquals(StateLayout.STATE_CONTENT, layout.state)
    }
}
