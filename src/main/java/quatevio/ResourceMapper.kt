/*
 * Maps a Listing input to its totalCount; any other input throws ClassCastException.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class ResourceMapper<I, O> : Mapper<I, O> {
    override fun apply(input: I): O {
        return (input as Listing).totalCount as O
    }
}
