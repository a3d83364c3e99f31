/*
 * Shares one outcome among all callers of transform. The first proposal stored into _consensus by
 * compare-and-set wins, and losers adopt it. Subclasses compute a proposal in prepare, which may
 * run on several threads before one wins. onDecided receives the settled value on every call,
 * including calls made after the outcome was fixed.
 */
package quatevio

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class ConsensusDecider<T> : ToStringBase() {

  @JvmField
  @Volatile
  public var _consensus: Any? = Cleanup.UNDECIDED

  // Settles the consensus at most once, then reports it for the given value
  @Suppress("UNCHECKED_CAST")
  public final override fun transform(value: Any?): Any? {
    var consensus = this._consensus
    if (consensus === Cleanup.UNDECIDED) {
      val proposal = this.prepare(value as T)
      consensus = proposal
      // The value is read again after prepare because another thread may have settled it
      // meanwhile, in which case this proposal is dropped.
      val found = this._consensus
      val undecided = Cleanup.UNDECIDED
      if (found !== undecided) {
        consensus = found
      } else if (!ConsensusDecider.consensusUpdater.compareAndSet(this,
          undecided, proposal)) {
        // The compare-and-set failed, so the value the winning thread stored is taken instead.
        consensus = this._consensus
      }
    }
    this.onDecided(value as T, consensus)
    return consensus
  }

  public abstract fun onDecided(value: T, failure: Any?)

  public abstract fun prepare(value: T): Any?

  public companion object {
    // The string must match the volatile field's name, or newUpdater fails when the class loads.
    @JvmField
    public val consensusUpdater: AtomicReferenceFieldUpdater<ConsensusDecider<*>, Any?> =
        AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider::class.java, Any::class.java,
            "_consensus")
  }
}
