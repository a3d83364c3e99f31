/*
 * Builds a rule that declares one parameter from the stored text, passing the factory's parameter
 * qualifiers four times. No other constructor argument is kept.
 */
package quatevio

public class TextStyleBlock(ruleContext: RuleContext, arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String, private val text: String, arg7: String, arg8: String) : Function1<RuleBuilder, Unit> {
    override fun invoke(builder: RuleBuilder) {
        builder.parameter(this.text, RuleFactory.parameterQualifiers, RuleFactory.parameterQualifiers, RuleFactory.parameterQualifiers, RuleFactory.parameterQualifiers)
    }
}
