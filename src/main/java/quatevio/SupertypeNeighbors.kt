/*
 * Gives a class's supertypes, mapped to classes, as its neighbors, skipping any that map to null.
 */
package quatevio

internal object SupertypeNeighbors : NeighborProvider<ClassSymbol> {

    override fun getNeighbors(current: ClassSymbol): Iterable<ClassSymbol> =
        current.typeConstructor.supertypes.asSequence().mapNotNull(SupertypeClassMapper).asIterable()
}
