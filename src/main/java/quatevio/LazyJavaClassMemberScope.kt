/*
 * Member scope over a Java class in which methods must pass functionFilter and fields must pass
 * memberFilter. Lookups by name go through maps built once at construction, while the name sets
 * are rebuilt on every read.
 */
package quatevio

open class LazyJavaClassMemberScope(private val jClass: JavaClass, private  val memberFilter: Function1<CompositeDataSource, Boolean>) : LazyJavaScope {

    /**
     * This must be declared before functionsByName, because property initializers run top to
     * bottom and that map reads this filter.
     */
    private val functionFilter: Function1<JavaMethod, Boolean> = FunctionFilter(this)
    private val functionsByName: Map<DescriptorModality, List<JavaMethod>> =
       (jClass as JavaClassMembers).methods.asSequence().filter(functionFilter)
            .groupBy { it.name }
    /**
     * When two fields share a name, associateBy keeps the last one.
     */
    private val propertiesByName: Map<DescriptorModality, JavaField> =
        (jClass as JavaClassMembers).fields.asSequence()
            .filter(memberFilter)
            .associateBy { it.name }
    override val functionNames: Set<DescriptorModality>
        get() = (jClass as JavaClassMembers).methods.asSequence().filter(functionFilter).mapTo(LinkedHashSet()) { it.name }

    override fun getProperty(name: DescriptorModality): JavaField? = propertiesByName[name]

    override val propertyNames: Set<DescriptorModality>
        get() = (jClass as JavaClassMembers).fields.asSequence().filter(memberFilter).mapTo(LinkedHashSet()) { it.name }

    override fun getFunctions(name: DescriptorModality): Collection<JavaMethod> {
        // An unknown name gives an empty list, never null.
        return functionsByName[name] ?: emptyList()
    }
}
