/*
 * Fills a RuleBuilder with a primary-type parameter, a secondary-type parameter given three
 * default items, and a primary-type return.
 */
package quatevio

class RuleConfigurator(
    private val primaryType: String,
    private val secondaryType: String
) : Function1<RuleBuilder, Unit> {
    override fun invoke(receiver: RuleBuilder) {
        receiver.param(primaryType, RuleFactory.defaultItem)
        receiver.param(secondaryType,
            RuleFactory.defaultItem,
            RuleFactory.defaultItem,
            RuleFactory.defaultItem
        )
        receiver.returns(primaryType, RuleFactory.defaultItem)
    }
}
