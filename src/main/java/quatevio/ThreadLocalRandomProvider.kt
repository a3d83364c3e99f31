/*
 * Supplies the calling thread's ThreadLocalRandom on each random() call.
 */
package quatevio

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProviderBase() {
    public override fun random(): Random = ThreadLocalRandom.current()
}
