/*
 * A render setup step that clears modifiers, uses short classifier names and omits synthesized
 * parameter names.
 */
package quatevio

object OptionsConfigurer : (RenderOptions) -> Unit {
    override fun invoke(options: RenderOptions) {
        options.setModifiers(EmptySet.INSTANCE)
        options.setClassifierNamePolicy(ShortNamePolicy.INSTANCE)
        options.setParameterNamePolicy(ParameterNamePolicy.ONLY_NON_SYNTHESIZED)
    }
}
