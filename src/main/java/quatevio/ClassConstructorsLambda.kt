/*
 * Collects a class's constructors from its proto: the secondary ones are deserialized first, then
 * the primary one is added if present, then any extra constructors that additional parts supply.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ClassConstructorsLambda(private val classData: ClassData) :
    Lambda<List<PossibleOverload>>(0), () -> List<PossibleOverload> {
    override fun invoke(): List<PossibleOverload> {
        val constructorList = classData.classProto.constructorList
        val secondaryConstructors = ArrayList<ProtoConstructor>()
        for (constructor in constructorList) {
            // Keeps only constructors whose flags have the secondary bit set; the primary
            // constructor is added separately below.
            if (Flags.IS_SECONDARY.get(constructor.flags)) {
                secondaryConstructors.add(constructor)
            }
        }
        val list1 = ArrayList<PossibleOverload>(secondaryConstructors.size)
        for (constructor in secondaryConstructors) {
            val deserializer = classData.context.deserializer
            list1.add(deserializer.constructorOf(constructor, false))
        }
        // The result order is secondary constructors, then the primary one (left out when
        // primaryConstructor returns null), then the additional ones.
        return (list1 + listOfNotNull(classData.primaryConstructor())) +
            classData.context.components.additionalParts.constructorsOf(classData)
    }
}
