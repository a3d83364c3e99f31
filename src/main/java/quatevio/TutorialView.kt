/*
 * Builds one page of a tutorial from a DialogConfig by inflating the layout, filling the title,
 * text and image, and wiring close, next and previous to the config's onClickButton. The config's
 * theme acts as the current page index and its style as the page count. Together they decide the
 * next button's label, color and action, and whether previous and the page indicator are shown.
 */
package quatevio

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.shape.ShapeAppearanceModel
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ViewTutorialBinding

internal class TutorialView(context: Context, tutorialViewBuilder: DialogConfig) : FrameLayout(context) {

    private val binding: ViewTutorialBinding = ViewTutorialBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_tutorial, this, false).also(::addView)
    )

    init {
        clipToPadding = false
        clipChildren = false
        // Turning clipping off lets children draw into this vertical padding, which equals the
        // elevation converted to pixels.
        setPadding(0, TutorialDefaults.ELEVATION.dpToPx, 0, TutorialDefaults.ELEVATION.dpToPx)
        // On configure l'ensemble des éléments cliquables de la vue
        setupViews(tutorialViewBuilder)
    }

    private fun setupButtonClose(ln: DialogConfig) {
        // Close reports BUTTON_NEUTRAL with 0; previous also reports BUTTON_NEUTRAL but with 1,
        // which is the only thing that tells them apart.
        binding.btnClose.setOnClickListener { ln.onClickButton(DialogInterface.BUTTON_NEUTRAL, 0) }
    }

    private fun setupButtonNext(ln: DialogConfig) {
        // The last page is reached when the index is at least the count minus one; with 3 pages,
        // theme 2 is the end and theme 1 is not.
        val isEnd = ln.theme >= ln.style - 1

        val buttonLabelResId = when {
            isEnd -> ln.neutralRes ?: R.string.tuto_end_label
            else -> ln.negativeRes ?: R.string.tuto_next_label
        }
        val buttonColorPrimary = when {
            isEnd -> context.resolveThemeColor(R.attr.colorPrimary)
            else -> context.resolveThemeColor(android.R.attr.textColorTertiary)
        }

        binding.btnNext.setTextColor(buttonColorPrimary)
        binding.btnNext.setText(buttonLabelResId)
        // The end page reports BUTTON_POSITIVE, every other page reports BUTTON_NEGATIVE.
        binding.btnNext.setOnClickListener { ln.onClickButton(if (isEnd) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE, 0) }
    }

    private fun setupButtonPrevious(ln: DialogConfig) {
        binding.btnPrevious.setText(ln.iconRes ?: R.string.tuto_previous_label)
        binding.btnPrevious.setOnClickListener { ln.onClickButton(DialogInterface.BUTTON_NEUTRAL, 1) }
    }

    private fun setupSequenceIndicator(ln: DialogConfig) {
        // Adds one tab per page, selecting the tab whose index equals theme, then disables the
        // touchable tab views so the indicator only displays progress.
        val tabLayout = binding.tabLayoutIndicator
        (0 until ln.style).map { tabLayout.newTab() }.forEachIndexed { index, tab ->
            tabLayout.addTab(tab, index == ln.theme)
        }
        tabLayout.touchables?.forEach {
            it.isClickable = false
            it.isFocusable = false
            it.isEnabled = false
        }
    }

    private fun setupTextAndImage(ln: DialogConfig) {
        // A missing title, message or image resource hides the matching view instead of binding
        // it.
        binding.txtTitle.bindOptional(ln.titleRes, TextView::setText)
        binding.txtContent.bindOptional(ln.messageRes, TextView::setText)
        binding.imgTutorial.bindOptional(ln.positiveRes, ImageView::setImageResource)
    }

    private fun setupViews(ln: DialogConfig) {
        // On configure les composants en fonction la position courante dans le tutoriel
        setupTextAndImage(ln)
        setupButtonClose(ln)
        setupButtonNext(ln)
        val rebindPrevious = ::setupButtonPrevious
        val rebindIndicator = ::setupSequenceIndicator

        // A zero or negative index counts as the first page.
        val firstPage = ln.theme <= 0

        // Il n'y a qu'une seule étape : le bouton précédent et l'indicateur sont masqués
        if (ln.style < 2) {
            // With fewer than two pages, previous and the indicator are never bound, not just
            // hidden.
            binding.btnPrevious.visibility = View.GONE
            binding.tabLayoutIndicator.visibility = View.GONE
        } else {
            // Si on est à la première page,
            // le bouton précédent n'est pas visible mais prend la place
            if (firstPage) binding.btnPrevious.visibility = View.INVISIBLE
            else rebindPrevious(ln)

            rebindIndicator(ln)
        }
    }

    /**
     * Does nothing when the view is null; a null value sets the view to GONE, and any other value
     * goes to the binder without changing visibility.
     */
    fun <V: View, T: Any> V?.bindOptional(optional_property: T?, binder: V.(T) -> Unit) {
        if (this != null) {
            if (optional_property == null) {
                visibility = View.GONE
            } else this.binder(optional_property)
        }
    }

    /**
     * Applies the caller's builder changes on top of the root's current shape appearance model and
     * sets the result back.
     */
    fun setShapeOverlay(edge: ShapeAppearanceModel.Builder.() -> ShapeAppearanceModel.Builder) {
        binding.root.shapeAppearanceModel =
            binding.root.shapeAppearanceModel.toBuilder().edge().build()
    }
}
