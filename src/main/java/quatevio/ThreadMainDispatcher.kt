/*
 * Returns the thread given at construction as the dispatcher's thread.
 */
package quatevio

class ThreadMainDispatcher(@JvmField val thread:Thread):MainDispatcherBase(){
    override fun getThread():Thread {
        return thread
    }
}
