/*
 * Two shared named marker objects, REMOVED_TASK and CLOSED_EMPTY, exposed as static fields through
 * @JvmField.
 */
package quatevio

public sealed class SentinelTokens {
  public companion object {
    @JvmField
    public val REMOVED_TASK: AngleWrapper = AngleWrapper("REMOVED_TASK")

    @JvmField
    public val CLOSED_EMPTY: AngleWrapper = AngleWrapper("CLOSED_EMPTY")
  }
}
