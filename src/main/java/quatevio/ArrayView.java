/*
 * View over part of an array: get(index) reads array[offset + index], so with offset 3 and index 2
 * it reads array[5]. EMPTY is one shared zero-length view.
 */
package quatevio;

public final class ArrayView<T> extends IndexedIterator<T> {
	public static final IndexedIterator<Object> EMPTY = new ArrayView<>(new Object[0], 0, 0, 0);
	public final T[] array;
	public final int offset;

	public ArrayView(T[] array, int offset, int length, int type) {
		super(length, type);
		this.array = array;
		this.offset = offset;
	}

	@Override
	public T get(int index) {
		return array[offset + index];
	}

}
