/*
 * A builder callback that keeps only title and subtitle from its ten values. It adds title as a
 * parameter and subtitle as the return type, using RuleFactory qualifiers.
 */
package quatevio

@Suppress("UNUSED_PARAMETER")
internal class StringPairLambda(
    owner: RuleOwner,
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
    val title: String,
    seventh: String,
    eighth: String,
    val subtitle: String
) : (RuleBuilder) -> Unit {
    override fun invoke(builder: RuleBuilder) {
        builder.addParameter(title, RuleFactory.parameterQualifier)
        builder.addReturnType(subtitle, RuleFactory.returnQualifier, RuleFactory.returnExtraQualifier)
    }
}
