package kotlin.io

import java.io.File

/**
 * The base class always receives null as other, so its message has no " -> " part.
 */
public class NoSuchFileException(file: File, other: File? = null, reason: String? = null) : FileSystemException(file, null, reason)
