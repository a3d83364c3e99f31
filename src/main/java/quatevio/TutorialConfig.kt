package quatevio

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.orange.quatevio.ui.feature.tutorial.core.TutorialSequence

/** One step of a coach-mark tutorial: its card's texts and picture, and the view it points at. */
class TutorialConfig {
    @StringRes var titleRes: Int? = null
    @StringRes var bodyRes: Int? = null
    @DrawableRes var imageRes: Int? = null
    var targetView: View? = null

    /** Views shown above the shade with the target. */
    var secondaryShownViews: List<View> = emptyList()
    var onDialogViewCreated: (View) -> Unit = {}
    var onShow: () -> Unit = {}
    var onHide: () -> Unit = {}
}

class TutorialSequenceBuilder {
    val tutorials = mutableListOf<TutorialConfig>()
    var onStart: () -> Unit = {}
    var onClose: () -> Unit = {}

    fun step(configure: TutorialConfig.() -> Unit) {
        tutorials += TutorialConfig().apply(configure)
    }
}

fun tutorialSequence(steps: TutorialSequenceBuilder.() -> Unit): TutorialSequence =
    TutorialSequenceBuilder().apply(steps).run { TutorialSequence(tutorials, onStart, onClose) }
