/*
 * Sets renderer options to drop the extension-function-type annotation and always parenthesize.
 */
package quatevio

object ParenthesizedTypeRenderer : (RendererOptions) -> Unit {
    override fun invoke(it: RendererOptions) {
        it.excludedAnnotations += listOf(KotlinBuiltIns.FQ_NAMES.extensionFunctionType)
        it.parenthesize = ParenthesesPolicy.ALWAYS_PARENTHESIZED
    }
}
