/*
 * When invoked, collects every classifier, function and variable that a LazyMemberScope exposes
 * into one list. The kind filter and name filter are fixed to accept everything. Each category is
 * handled the same way: list its names, then look each name up. All results go into a
 * LinkedHashSet, so repeated entries are kept once in the order first seen.
 */
package quatevio

import java.util.LinkedHashSet

class ContributedDescriptorsCollector(val scope: LazyMemberScope) : () -> List<Any?> {
    override fun invoke(): List<Any?> {
        val kindFilter = KindFilter.ALL
        val nameFilter = MemberScopeFilters.ALL_NAMES
        val location = LookupReason.WHEN_GET_ALL_DESCRIPTORS
        val result = LinkedHashSet<Any?>()
        if (kindFilter.acceptsKinds(KindFilter.CLASSIFIERS_MASK)) {
            for (name in scope.classifierNames(kindFilter, nameFilter)) {
                if (nameFilter(name)) {
                    CoroutineExceptions.addIfNotNull(result, scope.getClassifier(name, location))
                }
            }
        }
        // Functions are gathered only if the kind filter does not exclude non-extension members.
        // The variable block below applies the same check.
        if (kindFilter.acceptsKinds(KindFilter.FUNCTIONS_MASK) && !kindFilter.excludes.contains(KindExclude.NON_EXTENSIONS)) {
            for (name in scope.functionNames(kindFilter, nameFilter)) {
                if (nameFilter(name)) {
                    result.addAll(scope.getFunctions(name, location))
                }
            }
        }
        if (kindFilter.acceptsKinds(KindFilter.VARIABLES_MASK) && !kindFilter.excludes.contains(KindExclude.NON_EXTENSIONS)) {
            for (name in scope.variableNames(kindFilter, nameFilter)) {
                if (nameFilter(name)) {
                    result.addAll(scope.getVariables(name, location))
                }
            }
        }
        // Copies the set into a list, keeping insertion order: classifiers first, then functions,
        // then variables.
        return result.toList()
    }
}
