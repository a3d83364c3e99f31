/*
 * Shows a scrollable status panel built from the view_state layout: an image, a title, a
 * description and an action button. Assigning displayContent fills texts and image for one of the
 * DISPLAY codes, while setImage, setTitle, setDescription and configureButton set single parts and
 * return the view for chaining. Each part has a with flag whose setter switches that view between
 * VISIBLE and GONE, and every content setter turns its flag back on. XML attributes are applied
 * once in init, and attaching inside a CoordinatorLayout gives it a scrolling behavior below an
 * AppBarLayout.
 */
package com.orange.quatevio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.orange.quatevio.R
import quatevio.ButtonClickListener
import quatevio.StateViewConfigurator
import com.orange.quatevio.databinding.ViewStateBinding

class StateView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    companion object {
        const val DISPLAY_ERROR = 1
        const val DISPLAY_ERROR_NETWORK = 2
        const val DISPLAY_EMPTY = 204
        const val DISPLAY_ERROR_NOT_FOUND = 404
        const val DISPLAY_MAINTENANCE = 503
    }

    private val binding: ViewStateBinding

    /**
     * Property initializers skip the setter, so until a flag is assigned the views keep the
     * visibility set in the layout file.
     */
    var withImage: Boolean = true
        set(value) {
            binding.imgPicture.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var withTitle: Boolean = true
        set(value) {
            binding.txtTitle.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var withDescription: Boolean = true
        set(value) {
            binding.txtDescription.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var withButton: Boolean = true
        set(value) {
            binding.btnAction.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * The default DISPLAY_ERROR is likewise not shown until assigned. A value outside the five
     * codes leaves title and description unchanged but still sets the error image; for example 204
     * gives the empty texts with img_state_empty, and 503 the maintenance texts with
     * img_state_error.
     */
    var displayContent: Int = DISPLAY_ERROR
        set(value) {
            field = value
            when (value) {
                DISPLAY_ERROR -> {
                    setTitle(R.string.state_error_title)
                    setDescription(R.string.state_error_description_praditus)
                }
                DISPLAY_ERROR_NETWORK -> {
                    setTitle(R.string.state_error_title_network)
                    setDescription(R.string.state_error_description_network)
                }
                DISPLAY_ERROR_NOT_FOUND -> {
                    setTitle(R.string.state_error_title)
                    setDescription(R.string.state_error_nonexistent_content)
                }
                DISPLAY_EMPTY -> {
                    setTitle(R.string.state_empty_title)
                    setDescription(R.string.state_empty_description)
                }
                DISPLAY_MAINTENANCE -> {
                    setTitle(R.string.state_maintenance_title)
                    setDescription(R.string.state_maintenance_description)
                }
            }
            if (DISPLAY_EMPTY == value || DISPLAY_ERROR_NOT_FOUND == value) {
                setImage(R.drawable.img_state_empty)
            } else {
                setImage(R.drawable.img_state_error)
            }
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_state, this)

        // Récupère les vues du layout, échoue si l'une d'elles manque
        val btnAction = findViewById<Button>(R.id.btn_action)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_action))
        val imgPicture = findViewById<ImageView>(R.id.img_picture)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_picture))
        val txtDescription = findViewById<TextView>(R.id.txt_description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_description))
        val txtTitle = findViewById<TextView>(R.id.txt_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_title))

        // The binding is built by hand from the views already checked above.
        binding = ViewStateBinding(this, btnAction, imgPicture, txtDescription, txtTitle)

        // Each attribute present goes through the public setters, so it also makes its part
        // visible; the button attribute sets only the text and the SCROLL_ENDED_STATE block,
        // leaving displayContent as it is.
        val array = context.obtainStyledAttributes(attrs, R.styleable.StateView, 0, 0)
        with(array){
            if (hasValue(2)) {
                setImage(getResourceId(2, 0))
            }
            if (hasValue(3)) {
                setTitle(getResourceId(3, 0))
            }
            if (hasValue(1)) {
                setDescription(getResourceId(1, 0))
            }
            if (hasValue(0)) {
                configureButton(buttonText = getResourceId(0, 0), block = StateViewConfigurator.SCROLL_ENDED_STATE)
            }
            recycle()
        }


        // Fill viewport stretches the child to the scroll view's height even when its content is
        // shorter.
        isFillViewport = true
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = layoutParams
        // Reassigning layoutParams makes the view pick up the changed behavior.
        if (params is CoordinatorLayout.LayoutParams) {
            params.behavior = AppBarLayout.ScrollingViewBehavior()
            layoutParams = params
        }
    }

    /**
     * displayContent is applied before the button text, so texts and image change first; the
     * listener receives the raw nullable arguments along with the block.
     */
    fun configureButton(displayContent: Int? = null, @StringRes buttonText: Int? = null, block: View.() -> Unit): StateView {
        withButton = true
        if(null != displayContent) {
            this.displayContent = displayContent
        }
        if(null != buttonText) {
            binding.btnAction.setText(buttonText)
        }
        binding.btnAction.setOnClickListener(ButtonClickListener(displayContent, buttonText, block))
        return this
    }

    fun setDescription(@StringRes textRes: Int): StateView {
        withDescription = true
        binding.txtDescription.setText(textRes)
        return this
    }

    fun setDescription(text: CharSequence): StateView {
        withDescription = true
        binding.txtDescription.text = text
        return this
    }

    fun setImage(@DrawableRes imageRes: Int): StateView {
        withImage = true
        binding.imgPicture.setImageResource(imageRes)
        return this
    }

    fun setTitle(@StringRes textRes: Int): StateView {
        withTitle = true
        binding.txtTitle.setText(textRes)
        return this
    }

}
