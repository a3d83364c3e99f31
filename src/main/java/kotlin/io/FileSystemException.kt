/*
 * IOException whose message is built from a file, an optional second file and an optional reason;
 * for a, b and r it reads "a -> b: r", and a null part is dropped along with its separator.
 */
package kotlin.io

import java.io.File
import java.io.IOException

public open class FileSystemException(file: File, other: File?, reason: String?) : IOException(buildMessage(file, other, reason)) {
    private companion object {
        private fun buildMessage(file: File, other: File?, reason: String?): String = buildString {
            append(file)
            if (other != null) {
                append(" -> ")
                append(other)
            }
            if (reason != null) {
                append(": ")
                append(reason)
            }
        }
    }
}
