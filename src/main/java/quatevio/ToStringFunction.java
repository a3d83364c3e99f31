package quatevio;

/**
 * Returns the results of calling {@link Object#toString} on its argument. Note that this function
 * will throw a {@link NullPointerException} for a null input.
 */
public final class ToStringFunction implements ParamConverter {
  /**
   * The function holds no state, so this one instance can be shared everywhere.
   */
  public static final ToStringFunction INSTANCE = new ToStringFunction();

  @Override
  public Object apply(Object o) {
    return o.toString();
  }
}
