package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class WritingUpdateAction(
    val owner: ImageSelectionLambda,
    val footerHeight: Int?,
    val scrollState: Pair<List<Int>, Int>?
) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        // Remaining slots are footerHeight minus the list size, e.g. 5 minus 2 gives 3; nothing
        // opens unless positive.
        val requiredHeight = (footerHeight ?: 0) - (scrollState?.first?.size ?: 0)
        if (requiredHeight > 0) {
            val builder = TypeFactory.builderFor(owner.fragment)
            builder.options.mode = 2
            builder.options.limit = if (requiredHeight > 0) requiredHeight else 1
            builder.start()
            WritingFragment.hideKeyboardAndClearFocus(owner.fragment)
        }
    }
}
