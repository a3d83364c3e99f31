/*
 * Supplies value by forwarding to the delegate held in ConstantsBase.delegate.
 */
package quatevio

class DefaultArgsConstructorMarkerHolder : ConstantsBase() {

    override fun value(): Int {
        return ConstantsBase.delegate.value()
    }
}
