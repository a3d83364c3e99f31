package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.MatchingSearch

/**
 * On each request, the criteria selected at that moment, in the order given.
 */
fun LiveData<*>.combineSelections(vararg selections: LiveData<out Set<Any?>>): LiveData<List<Set<Any?>>> =
    MediatorLiveData<List<Set<Any?>>>().also { result ->
        result.addSource(this) { result.value = selections.map { it.value.orEmpty() } }
    }

/**
 * The search results merged with the selected business sectors, again whenever either changes;
 * sectors are told apart by key.
 */
fun <R> LiveData<Resource<MatchingSearch>>.mergeWithSectors(
    selected: LiveData<Set<BusinessSector>>,
    key: (BusinessSector) -> Any?,
    merge: (Resource<MatchingSearch>, Set<BusinessSector>) -> R
): LiveData<R> = MediatorLiveData<R>().also { result ->
    fun update() {
        val search = value ?: return
        result.value = merge(search, selected.value.orEmpty().distinctBy(key).toSet())
    }
    result.addSource(this) { update() }
    result.addSource(selected) { update() }
}

/** The business sectors found, those already selected marked so. */
fun updateResult(result: Resource<MatchingSearch>, sectors: Set<BusinessSector>): Resource<List<BusinessSector>> =
    Resource(result.status, result.data?.businessSectors.orEmpty().filterNotNull().onEach { sector ->
        sector.isSelected = sectors.any { it.id == sector.id }
    }, result.code, result.error)
