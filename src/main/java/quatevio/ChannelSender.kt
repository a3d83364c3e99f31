/*
 * Takes E elements through a suspending send and can be closed with an optional cause.
 */
package quatevio

interface ChannelSender<in E> {
  suspend fun send(element: E)
  fun close(cause: Throwable?): Boolean
}
