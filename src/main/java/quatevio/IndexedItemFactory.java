/*
 * Iterator over an IndexedStore that builds a fresh IndexedStore.Item on each get call. The
 * outerClass.super call binds the inner superclass to that same store.
 */
package quatevio;

public class IndexedItemFactory extends IndexedStore.ItemIterator {

	public IndexedItemFactory(IndexedStore outerClass) {
		outerClass.super(null);
		this.outer = outerClass;
	}

	@Override
	public Object get(int index) {
		return outer.new Item(index);
	}

	public final IndexedStore outer;
}
