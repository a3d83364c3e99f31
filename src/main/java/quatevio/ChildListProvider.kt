/*
 * Supplies the owner's child items, converted to view items anew on every call.
 */
package quatevio

class ChildListProvider(private val owner: ChildOwner) : () -> List<ChildViewItem> {
    override fun invoke(): List<ChildViewItem> = ChildListConverter.convert(owner.children.items)
}
