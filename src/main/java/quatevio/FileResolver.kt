/*
 * Declares how a file is mapped to its resolved form and how it is checked for readability.
 */
package quatevio

import java.io.File

interface FileResolver {
    fun resolveFile(file: File): File
    fun isReadable(file: File): Boolean
}
