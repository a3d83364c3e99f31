/*
 * A task heap of DelayedTask2 entries that also carries a mutable timeMillis, exposed as a plain
 * JVM field.
 */
package quatevio

class TimestampedValue(@JvmField var timeMillis: Long) : TaskHeap<DelayedTask2>()
