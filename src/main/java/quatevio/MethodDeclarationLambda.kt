package quatevio

/** Builder block that adds the captured [strings] type to a [RuleBuilder]; the other captured values are not used. */
class MethodDeclarationLambda(registry: SignatureComponents, rules: String, condition: String, evaluator: String, refs: String, rulesEngine: String, private val strings: String, ref: String, receiver: String, action: String) :
    (RuleBuilder) -> Unit {


    /**
     * Mutates the given builder in place, so it fits RuleBuilder.() -> Unit blocks.
     */
    override fun invoke(builder: RuleBuilder) {
        builder.addType(strings, RuleFactory.qualifiers)
    }
}
