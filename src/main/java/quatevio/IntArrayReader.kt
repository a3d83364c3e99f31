/*
 * Reads a big-endian int count, then that many big-endian ints, from a stream into IntArrayData.
 */
package quatevio

import java.io.DataInputStream
import java.io.InputStream

object IntArrayReader {

    fun readIntArray(stream: InputStream): IntArrayData {
        val dataStream = DataInputStream(stream)

        val size: Int = dataStream.readInt()

        // A count of zero or less yields an empty array.
        val intArray = mutableListOf<Int>()
        (1..size).forEach { _ ->
            intArray += dataStream.readInt()
        }

        return IntArrayData(
            data = intArray.toIntArray().copyOf()
        )
    }
}
