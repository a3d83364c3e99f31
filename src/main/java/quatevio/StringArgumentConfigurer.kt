/*
 * A rule builder step that adds its stored text as an argument, paired with RuleFactory's primary
 * and secondary values.
 */
package quatevio

class StringArgumentConfigurer(
    context: RuleContext,
    @JvmField val text: String,
    arg3: String,
    arg4: String,
    arg5: String,
    arg6: String,
    arg7: String,
    arg8: String,
    arg9: String,
    arg10: String
) : (RuleBuilder) -> Unit {
    override fun invoke(builder: RuleBuilder) {
        builder.addArgument(this.text, RuleFactory.primary, RuleFactory.secondary)
    }
}
