/*
 * Function object applied to a RuleBuilder; each call adds the stored header paired with the
 * RuleFactory object.
 */
package quatevio

class HeaderValueSetter(context: RuleContext, pattern: String, logType: String,
                        logDelay: String, authInfo: String, authPattern: String,
                        val header: String, patternPrefix: String,
                        patternSuffix: String, nullValueName: String) : (RuleBuilder) -> Unit {

    override fun invoke(builder: RuleBuilder) {
        builder.add(header, RuleFactory)
    }
}
