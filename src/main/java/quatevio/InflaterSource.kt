/*
 * Groups one Buffer and a raw Inflater (no zlib header) into an InflatingSource, and closes them
 * by closing that source.
 */
package quatevio

import java.io.Closeable
import java.util.zip.Inflater

internal class InflaterSource(
        val noContextTakeover: Boolean
) : Closeable {
    val buffer = Buffer()
    val inflater = Inflater(true)
    val source = InflatingSource(
            buffer,
            inflater
    )

    override fun close() {
        source.close()
    }
}
