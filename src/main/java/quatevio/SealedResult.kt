/*
 * payload gives the binary class only for KotlinClassWrapper instances and is null for any other
 * subtype.
 */
package quatevio

sealed class SealedResult
{
    val payload: BinaryClass?
        get() =(this as? KotlinClassWrapper)?.binaryClass

}
