/*
 * A search criterion with an id and icon and title resources, plus a mutable selection that starts
 * empty; PARSER is one static parser instance.
 */
package quatevio

data class MatchingSearchCriteria(
    val id: Int,
    val iconResId: Int,
    val titleResId: Int,
    var selectedCriteria: List<String> = emptyList()
) {
    companion object {
        @JvmField
        val PARSER = MatchingSearchCriteriaParser()
    }
}
