/*
 * Shows one of up to four views inside a FrameLayout: the single XML child for content, or an
 * error, empty or loading view inflated from layout resources given in the style attributes.
 * Callers switch views by assigning state, directly or through the show and configure helpers,
 * which can first adjust the target view with a lambda. The state setter either swaps views at
 * once or, when animateLayoutChanges is on, fades the old view out with a
 * StateLayoutAnimatorListener attached. SavedState keeps the current state across instance-state
 * saves.
 */
package com.orange.quatevio.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.orange.quatevio.R
import quatevio.StateLayoutAnimatorListener
import quatevio.StateLayoutCreator
import quatevio.ViewNoOpAction

/**
 * Un wrapper pour un layout qui peut avoir 4 différents états.
 * * STATE_CONTENT : affiche l'enfant unique que l'on fournit en XML.
 * * STATE_ERROR : affiche la vue d'erreur que l'on donne via les attributs XML.
 * * STATE_LOADING : affiche la vue de chargement que l'on donne via les attributs XML.
 * * STATE_EMPTY : affiche la vue vide que l'on donne via les attributs XML.
 *
 * Pour changer de state il faut setter la variable [state].
 *
 */
class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, R.attr.stateLayoutStyle) {

    /**
     * Each state is a distinct bit (1, 2, 4, 8), so viewForState returns null for any other value,
     * combined flags included.
     */
    companion object {
        const val STATE_CONTENT = 1
        const val STATE_ERROR = 1 shl 1
        const val STATE_EMPTY = 1 shl 2
        const val STATE_LOADING = 1 shl 3
    }

    @IntDef(
            STATE_CONTENT,
            STATE_ERROR,
            STATE_EMPTY,
            STATE_LOADING
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    /**
     * Set in onFinishInflate from the sole XML child; it stays null when the layout has no child,
     * so STATE_CONTENT then has no view.
     */
    private var childView: View? = null
    @State
    var state: Int = STATE_CONTENT
        set(@State state) {
            // An equal state is ignored unless forceRender was set, and the flag is cleared here
            // so it forces a single render only.
            if (state != field || forceRender) {
                forceRender = false
                val oldState = field
                field = state
                if (animateLayoutChanges) {
                    val oldView = viewForState(oldState)
                    // With no old view there is nothing to fade, so the new view is shown directly
                    // and attached only if it has no parent yet; requireNotNull throws when the
                    // new state has no view.
                    if (oldView == null) {
                        val nextView = requireNotNull(viewForState(field))
                        nextView.visibility = View.VISIBLE
                        if (nextView.parent == null) {
                            addView(nextView)
                        }
                    } else {
                        // The old view fades from alpha 1 to 0 over animateDuration ms; the new
                        // view is neither made visible nor added here, and the listener only
                        // receives this layout.
                        ObjectAnimator.ofFloat(oldView, "alpha", 1f, 0f).apply {
                            duration = animateDuration
                            addListener(StateLayoutAnimatorListener(this@StateLayout))
                        }.start()
                    }
                } else {
                    // Without animation every child is removed, childView included, and only the
                    // view for the new state is added back; a state with no view makes
                    // requireNotNull throw.
                    removeAllViews()
                    val nextView = requireNotNull(viewForState(field))
                    nextView.visibility = View.VISIBLE
                    addView(nextView)
                }
            }
        }

    var forceRender: Boolean = false

    private var errorView: View? = null
    private var emptyView: View? = null
    private var loadingView: View? = null

    var animateLayoutChanges: Boolean
    var animateDuration: Long
    private val initiallyHidden: Boolean

    init {
        // Attributes resolve against the stateLayoutStyle theme attribute; each state view is
        // inflated with this layout as parent for its layout params but not attached, so it joins
        // the hierarchy only when the state setter adds it.
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout, R.attr.stateLayoutStyle, 0)

        val inflater = LayoutInflater.from(context)

        if (a.hasValue(2)) {
            errorView = inflater.inflate(a.getResourceId(2, 0), this, false)
        }
        if (a.hasValue(5)) {
            emptyView = inflater.inflate(a.getResourceId(5, 0), this, false)
        }
        if (a.hasValue(3)) {
            loadingView = inflater.inflate(a.getResourceId(3, 0), this, false)
        }

        initiallyHidden = a.getBoolean(4, false)


        animateLayoutChanges = a.getBoolean(1, false)
        // The duration falls back to the platform short animation time when the attribute is
        // absent.
        animateDuration = a.getInt(0,
                a.resources.getInteger(android.R.integer.config_shortAnimTime)).toLong()

        a.recycle()
    }

    /**
     * Passing true re-renders content even when it is already current; the default false also
     * clears any flag set earlier.
     */
    fun showContent(forceRender: Boolean = false) {
        this.forceRender = forceRender
        state = STATE_CONTENT
    }

    /**
     * The lambda runs before the state changes, so the view is ready when shown; it is skipped
     * when the state has no view.
     */
    fun configureAndSetState(@State state: Int, configureView: (View) -> Unit) {
        val view = viewForState(state)
        if (null != view) {
            configureView.invoke(view)
        }
        this.state = state
    }

    fun viewForState(@State state: Int): View? = when (state) {
        STATE_ERROR -> errorView
        STATE_CONTENT -> childView
        STATE_LOADING -> loadingView
        STATE_EMPTY -> emptyView
        else -> null
    }

    fun hideLoading() = showContent()

    fun showEmpty(configureView: View.() -> Unit = ViewNoOpAction) {
        configureAndSetState(STATE_EMPTY, configureView)
    }

    fun showLoading(configureView: View.() -> Unit = ViewNoOpAction) {
        configureAndSetState(STATE_LOADING, configureView)
    }

    fun showError(configureView: View.() -> Unit = ViewNoOpAction) {
        configureAndSetState(STATE_ERROR, configureView)
    }

    /**
     * Runs after the XML children are added, so the single child can be captured here; two or more
     * children throw, and none leaves childView null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) {
            throw IllegalStateException("StateLayout can host only one direct child.")
        }
        childView = if (childCount == 1) {
            getChildAt(0)
        } else null

        if (!isInEditMode) {
            childView?.visibility = if (initiallyHidden) View.GONE else View.VISIBLE
        }
    }

    /**
     * Assigning state goes through the setter, so the saved state is rendered only if it differs
     * from the current one or forceRender is set.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is StateLayout.SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.state = state.state
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the parent saves nothing, null is returned and the state is not kept.
        return if (superState != null) SavedState(superState, state) else superState
    }

    /**
     * Writes the state int after the parent's data and reads it back in the same order; CREATOR is
     * what the framework uses to rebuild it.
     */
    internal class SavedState : View.BaseSavedState {

        @get:State
        @State
        val state: Int

        internal constructor(superState: Parcelable, @State state: Int) : super(superState) {
            this.state = state
        }

        internal constructor(`in`: Parcel) : super(`in`) {
            this.state = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
        }

        companion object {
            @JvmField
            val CREATOR = StateLayoutCreator()
        }
    }
}
