/*
 * Mutable position over a byte array of length 2 * capacity - 1, so capacity 4 gives 7 bytes.
 */
package quatevio;

public final class ByteBuffer2 {

    public int position;
    public final int size;
    public final int capacity;
    public final byte[] buffer;

    public ByteBuffer2(int size, int capacity) {
        this.size = size;
        this.capacity = capacity;
        buffer = new byte[2 * capacity - 1];
        position = 0;
    }
}
