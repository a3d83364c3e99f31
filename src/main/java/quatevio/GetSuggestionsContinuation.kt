package quatevio

import com.orange.quatevio.data.remote.model.BoundingBox

/**
 * The six lists are passed by position; changing their order changes which slot the data source
 * receives each in.
 */
internal class GetSuggestionsContinuation(private val dataSource: MatchRemoteDataSource,
                                          private val firstList: List<Any?>,
                                          private val secondList: List<Any?>,
                                          private val thirdList: List<Any?>,
                                          private val fourthList: List<Any?>,
                                          private val fifthList: List<Any?>,
                                          private val sixthList: List<Any?>,
                                          private val boundingBox: BoundingBox,
                                          private val limit: Int
) {
    /**
     * Passes every field unchanged; the final argument is always null.
     */
    suspend operator fun invoke(): Any? {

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
