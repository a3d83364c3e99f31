/*
 * Holds a TrackedObject weakly alongside a strongly held, nullable tag.
 */
package quatevio

import java.lang.ref.WeakReference

class TaggedWeakReference(referent: TrackedObject, val tag: Any?) : WeakReference<TrackedObject>(referent)
