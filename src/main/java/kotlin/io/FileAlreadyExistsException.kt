/*
 * Subclass of FileSystemException that adds no state and keeps its message format.
 */
package kotlin.io

import java.io.File

public class FileAlreadyExistsException(file: File, other: File?, reason: String?) : FileSystemException(file, other, reason)
