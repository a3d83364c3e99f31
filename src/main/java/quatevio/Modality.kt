/*
 * Enumerates four modality kinds, FINAL, SEALED, OPEN and ABSTRACT, and adds an empty companion
 * object.
 */
package quatevio

enum class Modality {
    FINAL, SEALED, OPEN, ABSTRACT;

    companion object
}
