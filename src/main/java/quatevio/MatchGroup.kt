package quatevio

/**
 * Pairs a string with an IntRange; nothing here checks that the range fits the value.
 */
data class MatchGroup(
    val value: String,
    val range: IntRange
)
