/*
 * Change callback that does nothing with the old and new items.
 */
package quatevio

object ItemChangeNotifier : (ListItem, ListItem) -> Unit {
  override fun invoke(old: ListItem, new: ListItem) {}
}
