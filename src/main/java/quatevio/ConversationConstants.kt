/*
 * Gives this constants interface a static DEFAULT field, visible to Java, taken from
 * SharedHolder.instance.
 */
package quatevio

interface ConversationConstants: ConstantsBase {

    companion object {
        @JvmField
        val DEFAULT = SharedHolder.instance
    }

}
