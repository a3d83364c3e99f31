package kotlin.io

import java.io.File

/**
 * The base class receives other, so its message has a " -> " part when other is not null.
 */
public class NoSuchFileException(file: File, other: File? = null, reason: String? = null) : FileSystemException(file, other, reason)
