/*
 * Maps a number to true when toInt exceeds zero, so 0.5 gives false.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class IntPositiveMapper<I, O> : Mapper<I, O> {
    override fun apply(inp: I): O {
        return ((inp as Number).toInt() > 0) as O
    }
}
