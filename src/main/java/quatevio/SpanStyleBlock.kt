/*
 * Builds a rule that declares two parameters and a return, each from the stored text with the
 * factory's qualifiers. No other constructor argument is kept.
 */
package quatevio

public class SpanStyleBlock(ruleContext: RuleContext, arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, private val text: String, arg6: String, arg7: String, arg8: String) : Function1<RuleBuilder, Unit> {
    override fun invoke(builder: RuleBuilder) {
        builder.parameter(this.text, RuleFactory.parameterQualifiers)
        builder.parameter(this.text, RuleFactory.parameterQualifiers)
        builder.returns(this.text, RuleFactory.returnQualifiers)
    }
}
