/*
 * Exposes the first length bytes of a byte array as a byte string starting at offset zero. byteAt
 * checks its index against length, while internalByteAt reads the array directly.
 */
package quatevio;

public final class ByteArrayView extends ArrayByteString {
	public final int length;

	public ByteArrayView(byte[] array, int length) {
		super(array);
		ByteSequence.checkRange(0, length, array.length);
		this.length = length;
	}

	@Override
	public final byte byteAt(int index) {
		int length = this.length;
		// The OR is negative when index is negative or when index is at least length. With length
		// 4, index 4 gives 4 - 5 = -1, and index -1 is itself negative, so both cases fall through
		// to the throws below.
		if (((length - (index + 1)) | index) >= 0) {
			return bytes[index];
		}
		if (index < 0) {
			throw new ArrayIndexOutOfBoundsException(UiHelpers.buildString3(22, "Index < 0: ", index));
		}
		throw new ArrayIndexOutOfBoundsException(UiHelpers.buildString5(40, "Index > length: ", index, ", ", length));
	}

	@Override
	public final byte internalByteAt(int index) {
		return bytes[index];
	}

	@Override
	public final int size() {
		return length;
	}

	@Override
	public final int getOffsetIntoBytes() {
		return 0;
	}
}
