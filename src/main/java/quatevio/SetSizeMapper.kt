/*
 * Formats a set's size over one, so a three-item set gives "3/1".
 */
package quatevio

import androidx.arch.core.util.Function as MapFunction

class SetSizeMapper<I,O>:MapFunction<kotlin.collections.Set<String>,String>{
    override fun apply(o:kotlin.collections.Set<String>):String {
        return "${o.size}/1"
    }
}
