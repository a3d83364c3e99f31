package quatevio

class DialogConfig {

    var iconRes: Int? = null

    var titleRes: Int? = null

    var messageRes: Int? = null

    var positiveRes: Int? = null

    var negativeRes: Int? = null

    var neutralRes: Int? = null

    var theme: Int = 0

    /**
     * Actions default to no-ops, so invoking one that was never set does nothing.
     */
    var positiveAction: () -> Unit = {}

    var negativeAction: () -> Unit = {}

    var neutralAction: () -> Unit = {}

    var style: Int = 1
}
