package quatevio

/**
 * Returns the [RuleItem] at a given index, or the default entry when the index is out of range.
 */
class RangeEnumLookup(private val values: Array<RuleItem>) : (Int) -> RuleItem {
    override fun invoke(intValue: Int): RuleItem {
        return if (intValue in 0..values.lastIndex) {
            // directly return the value at the valid index
            values[intValue]
        } else {
            // index out of range, fall back to the default entry
            RuleItem.DEFAULT
        }
    }

}
