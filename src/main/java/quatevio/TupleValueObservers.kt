/*
 * Observers added for a MediatorLiveData's sources, where the mediator holds a Triple or a
 * Quintuple. Each observer copies the current tuple with one component replaced by its source's
 * value and sets the copy back. The five subclasses fix that component, first to fifth.
 */
package quatevio

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Each observer writes its source's value into one slot of the tuple the mediator holds, keeping
 * the other slots; [index] is the caller's source number and does not change the slot.
 */
abstract class TupleValueObserver<T>(val index: Int, val liveData: MediatorLiveData<*>, private val slot: Int) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // onChanged is delivered on the main thread, which setValue requires.
        val target = liveData as MediatorLiveData<Any?>
        // On a Triple, any slot past 1 writes third; for example, a FourthValueObserver replaces
        // third. A value that is neither tuple, null included, is set back unchanged, so the
        // mediator needs a tuple before its sources emit.
        target.value = when (val tuple = target.value) {
            is Triple<*, *, *> -> when (slot) {
                0 -> tuple.copy(first = value)
                1 -> tuple.copy(second = value)
                else -> tuple.copy(third = value)
            }
            is Quintuple<*, *, *, *, *> -> when (slot) {
                0 -> tuple.copy(first = value)
                1 -> tuple.copy(second = value)
                2 -> tuple.copy(third = value)
                3 -> tuple.copy(fourth = value)
                else -> tuple.copy(fifth = value)
            }
            else -> tuple
        }
    }
}

class FirstValueObserver<T>(index: Int, liveData: MediatorLiveData<*>) : TupleValueObserver<T>(index, liveData, 0)

class SecondValueObserver<T>(index: Int, liveData: MediatorLiveData<*>) : TupleValueObserver<T>(index, liveData, 1)

class ThirdValueObserver<T>(index: Int, liveData: MediatorLiveData<*>) : TupleValueObserver<T>(index, liveData, 2)

class FourthValueObserver<T>(index: Int, liveData: MediatorLiveData<*>) : TupleValueObserver<T>(index, liveData, 3)

class FifthValueObserver<T>(index: Int, liveData: MediatorLiveData<*>) : TupleValueObserver<T>(index, liveData, 4)
