/*
 * Captures every argument of a suggestions request so the fetch can run later: invoking the object
 * suspends on dataSource.fetchSuggestions and returns its result untyped.
 */
package quatevio

import com.orange.quatevio.data.remote.model.BoundingBox

internal class GetSuggestionsContinuation(private val dataSource: MatchRemoteDataSource,
                                          private val firstList: List<Int>,
                                          private val secondList: List<Int>,
                                          private val thirdList: List<Int>,
                                          private val fourthList: List<String>,
                                          private val fifthList: List<Int>,
                                          private val sixthList: List<Int>,
                                          private val boundingBox: BoundingBox,
                                          private val limit: Int
) {
    suspend operator fun invoke(): Any? {

        // Arguments pass through in constructor order; the ninth and last argument is always null
        // here, so it cannot be set through this class.
        return dataSource.fetchSuggestions(
            firstList,
            secondList,
            thirdList,
            fourthList,
            fifthList,
            sixthList,
            boundingBox,
            limit,
            null)
    }

}
