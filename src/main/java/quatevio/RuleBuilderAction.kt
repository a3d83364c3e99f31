/*
 * Adds a rule for the given entity with two ALWAYS entries.
 */
package quatevio

class RuleBuilderAction(private val entity:String):(RuleBuilder) -> Unit {
    override fun invoke(rb: RuleBuilder) {
        rb.addRule(entity,arrayOf(RuleFactory.Companion.ALWAYS, RuleFactory.Companion.ALWAYS))
    }
}
