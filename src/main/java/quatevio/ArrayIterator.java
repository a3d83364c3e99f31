/*
 * Iterates over an Object array starting from a position the caller supplies, moving forward one
 * slot per next call. A clone copies the position but shares the same array, and remove is
 * rejected.
 */
package quatevio;

import com.squareup.moshi.JsonReader;

import java.util.Iterator;

public final class ArrayIterator implements Iterator<Object>, Cloneable {
    public final JsonReader.Token endToken;
    public final Object[] items;
    /**
     * Next slot to return; hasNext compares it with the array length.
     */
    public int index;

    public ArrayIterator(JsonReader.Token jsonToken, Object[] objArr, int i) {
        this.endToken = jsonToken;
        this.items = objArr;
        this.index = i;
    }

    @Override
    public Object clone() {
        return new ArrayIterator(this.endToken, this.items, this.index);
    }

    @Override
    public boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public Object next() {
        Object[] objArr = this.items;
        // Reads the current slot and then advances, so calling next once hasNext is false throws
        // ArrayIndexOutOfBoundsException.
        int i = this.index;
        this.index = i + 1;
        return objArr[i];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
