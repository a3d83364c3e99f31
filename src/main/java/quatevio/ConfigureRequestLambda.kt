package quatevio

/**
 * Adds the [label] entry with the default qualifiers to a [RuleBuilder].
 */
class ConfigureRequestLambda(
    ruleContext: RuleContext,
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
    sixth: String,
    seventh: String,
    eighth: String,
    private val label: String
) : (RuleBuilder) -> Unit {
    override fun invoke(receiver: RuleBuilder) {
        receiver.add(label, RuleQualifiers.primary, RuleQualifiers.secondary)
    }
}
