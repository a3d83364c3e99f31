/*
 * Mapper that pulls the pagingState, possibly null, out of a Listing.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
internal class ValueMapper<I, O> : Mapper<Listing<*>, PagingState?> {

    override fun apply(input: Listing<*>): PagingState? = input.pagingState
}
