/*
 * The two kinds of change a caller can request: update or remove.
 */
package quatevio

enum class ModifyAction {
    UPDATE,
    REMOVE
}
