/*
 * Returns the first BuiltInsFragment among the fragments of the member found under KOTLIN_FQ_NAME,
 * and throws if there is none.
 */
package quatevio

val FirstDescriptorFinder: (TypeDeclaration) -> BuiltInsFragment = {
    it.findMember(BuiltInDescriptorFactory.KOTLIN_FQ_NAME)
            .fragments
            .let { mutableList ->
                mutableList
                    .filterIsInstanceTo(ArrayList<BuiltInsFragment>())
                    .first()
            }
}
