package quatevio;

/**
 * Describes int arrays to an array pool. Each element counts as 4 bytes.
 */
public final class IntegerArrayPool implements ArrayPoolAdapter<int[]> {
  @Override
  public int getElementLength(int[] array) {
    return array.length;
  }

  @Override
  public int[] newArray(int length) {
    return new int[length];
  }

  @Override
  public String getTag() {
    return "IntegerArrayPool";
  }

  @Override
  public int getElementSizeBytes() {
    // Size of a Java int in bytes, used to measure pooled arrays by their length.
    return 4;
  }
}
