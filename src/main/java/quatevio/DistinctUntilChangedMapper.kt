/*
 * Maps a paging data source to its totalCount LiveData, filtered so that observers are notified
 * only when the count differs from the previous one.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

class DistinctUntilChangedMapper : Mapper<PagingDataSource<Int, Int>, LiveData<Int>> {

    override fun apply(input: PagingDataSource<Int, Int>): LiveData<Int> {
        return Transformations.distinctUntilChanged(input.totalCount)
    }
}
