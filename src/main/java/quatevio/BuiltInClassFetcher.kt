package quatevio

/**
 * Each invoke looks the class up again through the owner's builtIns and fqName; no result is kept.
 */
internal class BuiltInClassFetcher(val owner: BuiltInsOwner) : ke8<Any>(0), sd8<Any> {
    // Default type of the built-in class named by the owner's fqName
    override fun invoke(): Any =
        owner.builtIns.getBuiltInClassByFqName(owner.fqName).h()
}
