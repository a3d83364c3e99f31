/*
 * Gives subclasses one base type that must implement both close and flush.
 */
package quatevio

import java.io.Closeable
import java.io.Flushable

abstract class CloseableFlushable : Closeable, Flushable
