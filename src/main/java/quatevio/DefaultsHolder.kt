/*
 * Declares an interface with no members of its own and only an empty companion object.
 */
package quatevio

interface DefaultsHolder {
    companion object
}
