/*
 * Applies a fixed rule set to the given RuleBuilder: leading and following rules on userId, one
 * rule with four factories on path, then an enforce of the default rule on userId.
 */
package quatevio

class ClassSpecBuilder(
    context: RuleContext,
    arg1: String,
    arg2: String,
    arg3: String,
    arg4: String,
    arg5: String,
    val userId: String,
    val path: String,
    arg8: String,
    arg9: String
) : (RuleBuilder) -> Unit {
  override fun invoke(builder: RuleBuilder) {
    with(builder) {
      rule(userId, RuleFactory.leadingRule)
      rule(userId, RuleFactory.followingRule)
      rule(path, RuleFactory.leadingRule, RuleFactory.followingRule, RuleFactory.followingRule, RuleFactory.defaultRule)
      enforce(userId, RuleFactory.defaultRule)
    }
  }
}
