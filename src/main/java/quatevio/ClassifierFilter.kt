/*
 * A predicate that decides whether a class descriptor passes, given an optional ModulesManager.
 */
package quatevio

interface ClassifierFilter {
    operator fun invoke(
        classifierDescriptor: ClassDescriptor,
        typeParameter: ModulesManager?
    ): Boolean
}
