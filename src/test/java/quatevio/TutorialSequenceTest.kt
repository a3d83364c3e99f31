/*
 * Runs a two-card tutorial over a bare activity and checks that it steps through in order: each
 * card's onShow fires once, the last card's button carries the end label, and tapping that button
 * calls onClose and takes the tutorial's views out of the content.
 */
package quatevio

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.orange.quatevio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialSequenceTest {

    @Test
    fun theCardsGoStepByStepThenTheTutorialCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.Theme_Quatevio) }
        val target = TextView(activity).also { activity.setContentView(it) }
        val shown = mutableListOf<Int>()
        var closed = false
        tutorialSequence {
            step { titleRes = R.string.tuto_news1_title; onShow = { shown += 1 } }
            step { bodyRes = R.string.tuto_news6_body; targetView = target; onShow = { shown += 2 } }
            onClose = { closed = true }
        }.attach(activity).start()
        // Idling the main looper lets the first card be shown before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        activity.contentView.findViewById<Button>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last card's button ends the tutorial and takes the shade away
        val end = activity.contentView.findViewById<Button>(R.id.btn_next)!!
        assertEquals(activity.getString(R.string.tuto_end_label), end.text.toString())
        end.performClick()
        assertEquals(listOf(1, 2), shown)
        assertEquals(true, closed)
        // Only the target TextView is left in the content, so the shade has been taken away.
        assertEquals(1, activity.contentView.childCount)
    }
}
