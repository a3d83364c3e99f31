/*
 * Keeps one shared SharedInstances object and one SequentialInternalsTracker, both created with
 * the companion.
 */
package quatevio

class SharedInstances {

    companion object {
        val instance = SharedInstances()
        val provider: InternalsTracker = SequentialInternalsTracker()
    }
}
