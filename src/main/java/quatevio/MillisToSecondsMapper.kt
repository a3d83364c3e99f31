/*
 * Converts milliseconds to whole seconds, truncating toward zero (1999 gives 1). toInt keeps only
 * the low 32 bits.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
import java.util.concurrent.TimeUnit

class MillisToSecondsMapper<I, O> : Mapper<Long, Int> {
    override fun apply(millis: Long): Int {
        return TimeUnit.MILLISECONDS.toSeconds(
            millis
        ).toInt()
    }
}
