/*
 * Provides flags that keep every ALL_MASK bit except those of FIRST_MASK and SECOND_MASK.
 */
package quatevio

object FlagsHolder : FlagsBase() {

    override val flags = (DescriptorKindFilter.FIRST_MASK or DescriptorKindFilter.SECOND_MASK).inv() and
            DescriptorKindFilter.ALL_MASK
}
