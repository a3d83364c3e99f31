/*
 * Enumerates three strategies for obtaining a class loader, including a fallback.
 */
package quatevio

enum class ClassLoaderStrategy {
    FROM_DEPENDENCIES,

    FROM_CLASS_LOADER,

    FALLBACK
}
