/*
 * Returns a new array holding length bytes copied from the source, starting at index from.
 */
package quatevio;

/**
 * A {@link ByteArrayCopier} implementation.
 */
public final class ByteArrayCopierImpl implements ByteArrayCopier {

  @Override
  public final byte[] copyRange(byte[] bytes, int from, int length) {
    byte[] result = new byte[length];
    System.arraycopy(bytes, from, result, 0, length);
    return result;
  }

}
