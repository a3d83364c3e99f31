/*
 * Builds the pause dialog from its layout, connecting the pause button to pauseAction and the
 * close button to dismiss. Every required view is looked up first, and a missing one throws with
 * its resource name. The dialog is created with MaterialAlertDialogBuilder on the host activity.
 */
package com.orange.quatevio.ui.feature.survey

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R

class PraditusSurveyPauseDialogFragment: DialogFragment() {

    /**
     * A no-op until the host assigns an action; the survey activity sets it just before showing
     * the dialog.
     */
    var pauseAction: () -> Unit = {}

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, as the dialog builder supplies the window; the SuppressLint
        // above covers this.
        val view = inflater.inflate(R.layout.dialog_praditus_survey_pause, null, false)

        // Each required view is checked in turn; the last checked id names the missing one
        var missingId = R.id.btn_close_pause_survey
        val btnClosePauseSurvey = view.findViewById<ImageButton>(R.id.btn_close_pause_survey)
        if (btnClosePauseSurvey != null) {
            missingId = R.id.btn_pause_survey
            val btnPauseSurvey = view.findViewById<Button>(R.id.btn_pause_survey)
            if (btnPauseSurvey != null) {
                missingId = R.id.imageView2
                if (view.findViewById<ImageView>(R.id.imageView2) != null) {
                    missingId = R.id.text_pause_survey
                    if (view.findViewById<TextView>(R.id.text_pause_survey) != null) {
                        missingId = R.id.text_title_pause_survey
                        if (view.findViewById<TextView>(R.id.text_title_pause_survey) != null) {
                            // The cast requires the layout root to be a ScrollView; any other root
                            // throws ClassCastException.
                            val root = view as ScrollView

                            btnPauseSurvey.setOnClickListener {pauseAction.invoke()}
                            btnClosePauseSurvey.setOnClickListener {dismiss()}

                            // Fails if the fragment is not attached to an activity.
                            return MaterialAlertDialogBuilder(activity ?: throw IllegalStateException("Activity cannot be null"))
                                .setView(root)
                                .create()
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the id that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
