/*
 * Collects the names of functions and properties a class can see: those contributed by each
 * supertype's member scope, plus those declared in its proto's function and property lists,
 * resolved through the name resolver.
 */
package quatevio

import kotlin.jvm.functions.Function0

class MemberNameCollector(private val owner: EnumEntryDescriptors) : Function0<Any> {
    override fun invoke(): Any {
        // A HashSet, so a name that is both inherited and declared is kept only once.
        val names = HashSet<Any?>()
        val it1 = owner.classDescriptor.typeConstructor.getSupertypes().iterator()
        while (it1.hasNext()) {
            for (e in Utils.contributedDescriptors(it1.next().getMemberScope())) {
                if (e is SimpleFunctionMember || e is PropertyMember) names.add(e.getName())
            }
        }
        val it2 = owner.classDescriptor.classProto.functionList.iterator()
        while (it2.hasNext()) {
            names.add(Utils.getName(owner.classDescriptor.context.nameResolver, it2.next().name))
        }
        val it3 = owner.classDescriptor.classProto.propertyList.iterator()
        while (it3.hasNext()) {
            names.add(Utils.getName(owner.classDescriptor.context.nameResolver, it3.next().name))
        }
        return Utils.plus(names, names)
    }
}
