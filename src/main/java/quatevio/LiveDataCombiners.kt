package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

/** Emits once every source has a value, then on each change of any of them. */
fun <A, B, C, D> combineQuadruple(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>): LiveData<Quadruple<A, B, C, D>> =
    MediatorLiveData<Quadruple<A, B, C, D>>().apply {
        val update = { _: Any? ->
            val va = a.value
            val vb = b.value
            val vc = c.value
            val vd = d.value
            if (va != null && vb != null && vc != null && vd != null) value = Quadruple(va, vb, vc, vd)
        }
        addSource(a, update)
        addSource(b, update)
        addSource(c, update)
        addSource(d, update)
    }

/** Emits [combiner] of the latest values whenever either source changes, unless it gives null. */
fun <A, B, R> combineLatest(a: LiveData<A>, b: LiveData<B>, combiner: (A?, B?) -> R?): MediatorLiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(a) { combiner(it, b.value)?.let { value = it } }
        addSource(b) { combiner(a.value, it)?.let { value = it } }
    }

fun <A, B, P, R> combineAndMap(a: LiveData<A>, b: LiveData<B>, combiner: (A?, B?) -> P?, mapper: (P) -> R): MediatorLiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(Transformations.map(combineLatest(a, b, combiner), mapper)) { value = it }
    }
