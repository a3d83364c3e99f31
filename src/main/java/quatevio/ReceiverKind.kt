/*
 * Enumerates three receiver kinds: instance, extension receiver and value.
 */
package quatevio

@Suppress("unused")
enum class ReceiverKind {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE
}
