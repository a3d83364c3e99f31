/*
 * A rule-builder callback that keeps only the sixth string argument and adds it to the builder
 * with RuleFactory.DEFAULT.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ContentBlock(
    ruleContext: RuleContext,
    arg1: String,
    arg2: String,
    arg3: String,
    arg4: String,
    arg5: String,
    arg6: String,
    arg7: String,
    arg8: String,
    arg9: String
) : Lambda<Unit>(1), Function1<RuleBuilder, Unit> {
    private val title: String = arg6

    override fun invoke(o: RuleBuilder) {
        o.add(title, RuleFactory.DEFAULT)
        o.add(title, RuleFactory.DEFAULT)
    }
}
