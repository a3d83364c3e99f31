/*
 * Yields the short names of the class index's members, skipping special names and those in
 * ClassNameFilter.excludedNames.
 */
package quatevio

class ClassMemberNames(
    private val classData: ClassData
) : Function0<Collection<*>> {

    override fun invoke(): Collection<*> {
        return classData.classIndex.members.keys
            .filter { !it.isSpecial && it !in ClassNameFilter.excludedNames }
            .map { it.shortName }
    }
}
