/*
 * A no-argument function that builds a new aq9 from the owner's e() result on every call.
 */
package quatevio

class FactoryLambda(owner: eq9) : () -> aq9 {

    private val owner = owner

    override fun invoke(): aq9 = aq9(owner.e())
}
