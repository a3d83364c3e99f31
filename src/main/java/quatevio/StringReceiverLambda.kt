/*
 * Function object that adds a rule for the stored key, with the default qualifier for both
 * qualifiers.
 */
package quatevio

class StringReceiverLambda constructor(private val key: String) :
    (RuleBuilder) -> Unit {
    override fun invoke(receiver: RuleBuilder) {
        receiver.addRule(
            key,
            RuleFactory.defaultQualifier,
            RuleFactory.defaultQualifier
        )
    }
}
