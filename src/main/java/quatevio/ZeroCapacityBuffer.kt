/*
 * A BufferBase of QueueItem built with false as its only argument.
 */
package quatevio

class ZeroCapacityBuffer : BufferBase<QueueItem>(false)
