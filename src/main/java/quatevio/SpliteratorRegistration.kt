/*
 * Function that declares the context's internal name for Spliterator on a ScriptBuilder. It passes
 * a two-element RuleItem array that holds RuleItems.defaultItem in both slots.
 */
package quatevio

class SpliteratorRegistration(
    val context: ModuleContext,
    descriptor1: String,
    descriptor2: String,
    descriptor3: String,
    descriptor4: String,
    descriptor5: String,
    descriptor6: String,
    descriptor7: String,
    descriptor8: String,
    descriptor9: String
) : (ScriptBuilder) -> Unit {
    override operator fun invoke(builder: ScriptBuilder) {
        val name = context.internalName("Spliterator")
        val items = arrayOfNulls<RuleItem>(2)
        items[0] = RuleItems.defaultItem
        // Slot 1 takes the object already in slot 0, so both entries are the same instance.
        items[1] = items[0]
        builder.declare(name, items)
    }
}
