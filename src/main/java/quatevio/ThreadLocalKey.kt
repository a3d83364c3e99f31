/*
 * A context key identified by a ThreadLocal. Two keys are equal exactly when their ThreadLocals
 * are equal, and the hash is the ThreadLocal's hash, so equals and hashCode stay consistent.
 */
package quatevio

internal class ThreadLocalKey(
  public val threadLocal: ThreadLocal<*>
) : ContextKey<ThreadLocalElement<*>> {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThreadLocalKey) return false

    if (this.threadLocal != other.threadLocal) return false

    return true
  }

  public override fun hashCode(): Int {
    return this.threadLocal.hashCode()
  }

  public override fun toString(): String {
    return "ThreadLocalKey(threadLocal=${this.threadLocal})"
  }
}
