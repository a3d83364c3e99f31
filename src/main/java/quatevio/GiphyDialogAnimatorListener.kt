/*
 * Sets up a GiphyDialogFragment around its opening animation. When the animation starts, it shifts
 * and shows the container, loads the initial content into the grid, attaches the grid callbacks
 * and builds the actions popup. When the animation ends, a waterfall grid moves from a translation
 * to a top margin; other grids focus the search field and ask for the keyboard. If attributions
 * are allowed and the grid is not a carousel, it then inflates and binds the attribution panel,
 * places it one container width to the right, and prepares its slide-in animator.
 */
package quatevio

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GifView
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GiphyDialogAnimatorListener(val fragment: GiphyDialogFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator) {
        val carousel = GifGridType.carousel
        // The translation set in onAnimationStart is cleared and the top margin is taken from G0
        // instead. requestLayout on L0 is needed for the new margin to take effect.
        if (GiphyDialogFragment.M1(fragment).gridType == GifGridType.waterfall) {
            GiphyDialogFragment.L1(fragment).translationY = 0f
            (GiphyDialogFragment.L1(fragment).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                fragment.G0.toInt()
            fragment.L0.requestLayout()
        } else {
            // If W() gives no context, or the service is not an InputMethodManager, the keyboard
            // request is skipped.
            fragment.N0?.searchInput?.requestFocus()
            (fragment.W()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(fragment.N0?.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
        if (GiphyDialogFragment.M1(fragment).canShowAttributions && GiphyDialogFragment.M1(fragment).gridType != carousel) {
            // attachToRoot is false, so the view is not added here; it is added to K0 or L0
            // further down.
            val view = LayoutInflater.from(fragment.W()).inflate(R.layout.gph_attribution_view, fragment.L0, false)
            val layout = view as ConstraintLayout
            // Id of the child being looked up, reported if it is missing
            var missingId = R.id.channelAvatar
            // Before each lookup, its id is written to missingId. The first lookup that returns
            // null leaves the block, and the throw below then reports that id. Lookups run in a
            // fixed order, from channelAvatar to verifiedBadge.
            run bind@{
                val channelAvatar = view.findViewById<GifView>(missingId) ?: return@bind
                missingId = R.id.channelName
                val channelName = view.findViewById<TextView>(missingId) ?: return@bind
                missingId = R.id.giphyHandle
                val giphyHandle = view.findViewById<TextView>(missingId) ?: return@bind
                missingId = R.id.gphAttributionBack
                val gphAttributionBack = view.findViewById<LinearLayout>(missingId) ?: return@bind
                missingId = R.id.gphBackArrow
                val gphBackArrow = view.findViewById<ImageView>(missingId) ?: return@bind
                missingId = R.id.gphBackText
                val gphBackText = view.findViewById<TextView>(missingId) ?: return@bind
                missingId = R.id.gphChannelView
                val gphChannelView = view.findViewById<ConstraintLayout>(missingId) ?: return@bind
                missingId = R.id.gphGifView
                val gphGifView = view.findViewById<GifView>(missingId) ?: return@bind
                missingId = R.id.gphSelectGifBtn
                val gphSelectGifBtn = view.findViewById<Button>(missingId) ?: return@bind
                missingId = R.id.topHandle
                val topHandle = view.findViewById<ImageView>(missingId) ?: return@bind
                missingId = R.id.verifiedBadge
                val verifiedBadge = view.findViewById<ImageView>(missingId) ?: return@bind

                // The inflated root is passed for both leading binding slots; later code reads it
                // as rootView and as attributionView.
                val binding = AttributionViewBinding(
                    layout, layout, channelAvatar, channelName, giphyHandle, gphAttributionBack,
                    gphBackArrow, gphBackText, gphChannelView, gphGifView, gphSelectGifBtn, topHandle,
                    verifiedBadge
                )
                // V0 keeps the binding and U0 its root view. The placement, colouring and click
                // wiring below all go through these fragment fields.
                fragment.V0 = binding
                fragment.U0 = binding.rootView

                LayoutInflater.from(fragment.W()).inflate(R.layout.gph_attribution_view, fragment.L0, false)

                // Starts the panel shifted right by L0's width. For example, an L0 1080 px wide
                // gives translationX 1080.
                fragment.U0?.translationX = fragment.L0.width.toFloat()
                // With a carousel grid, the panel goes into K0 and is given elevation B0.
                // Otherwise it fills L0.
                if (fragment.H0.gridType == carousel) {
                    fragment.K0.addView(fragment.U0, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                    ViewUtils.setElevation(fragment.U0!!, fragment.B0)
                } else {
                    fragment.L0.addView(fragment.U0, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                }
                // Makes c1 run from L0's width down to 0 over 200 ms, the reverse of the offset
                // set above. AttributionAnimationUpdateListener receives each frame. The animator
                // is only configured here, not started.
                fragment.c1.setFloatValues(fragment.L0.width.toFloat(), 0f)
                fragment.c1.duration = 200L
                fragment.c1.addUpdateListener(AttributionAnimationUpdateListener(fragment))

                // Indices 0, 1 and 2 tell AttributionClickListener which view was tapped: the back
                // row, the select button or the channel row.
                fragment.V0?.gphAttributionBack?.setOnClickListener(AttributionClickListener(0, fragment))
                fragment.V0?.gphSelectGifBtn?.setOnClickListener(AttributionClickListener(1, fragment))
                fragment.V0?.gphChannelView?.setOnClickListener(AttributionClickListener(2, fragment))
                // Colours come from the current ThemeProvider theme; only the handle uses the
                // secondary text colour.
                fragment.V0?.let { attribution ->
                    attribution.attributionView.setBackgroundColor(ThemeProvider.theme.backgroundColor)
                    attribution.gphBackArrow.setColorFilter(ThemeProvider.theme.textColor)
                    attribution.gphBackText.setTextColor(ThemeProvider.theme.textColor)
                    attribution.channelName.setTextColor(ThemeProvider.theme.textColor)
                    attribution.giphyHandle.setTextColor(ThemeProvider.theme.secondaryTextColor)
                }
                // Returns on success, so the throw below is reached only when a lookup failed.
                return
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onAnimationStart(animator: Animator) {
        // Before the animation runs, the container is moved down by F0 and made visible.
        // onAnimationEnd later removes this translation for waterfall grids.
        GiphyDialogFragment.L1(fragment).translationY = fragment.F0
        GiphyDialogFragment.L1(fragment).visibility = View.VISIBLE

        fragment.a2()

        // Only the waterfall grid sets a rendition type here, copied from H0.
        if (fragment.H0.gridType == GifGridType.waterfall) fragment.Q0.setRenditionType(fragment.H0.renditionType)
        // Any other content type falls back to trending, filtered by e1's media type and H0's
        // rating.
        fragment.Q0.C0(
            // Content type positions 3 and 4 are emoji and recents
            when (fragment.e1.ordinal) {
                3 -> GPHContent.emoji
                4 -> GPHContent.recents
                else -> GPHContent.trending(
                    fragment.e1.mediaType,
                    fragment.H0.rating
                )
            }
        )
        // Every grid callback is built around the fragment, so results, selections, presses and
        // scrolling all act on its state.
        fragment.Q0.apply {
            setOnResultsUpdateListener(ResultsUpdateCallback(fragment))
            setOnItemSelectedListener(ItemSelectedCallback(fragment))
            setOnItemLongPressListener(ItemLongPressCallback(fragment))
            setOnUserProfileInfoPressListener(UserProfileInfoPressCallback(fragment))
            h(GifsScrollListener(fragment))
        }
        // The popup offers exactly two actions, search more and open Giphy. Each one is wired to
        // an action bound to the fragment, and the popup is stored in W0.
        fragment.W0 = GifActionsPopup(fragment.T(), arrayOf(GifAction.SearchMore, GifAction.OpenGiphy)).apply {
            onSearchMore = SearchMoreAction(fragment)
            onOpenGiphy = OpenGiphyAction(fragment)
        }
    }
}
