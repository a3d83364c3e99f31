package quatevio

class ViewSupplier(
    val source: ViewSource,
) : kotlin.jvm.functions.Function0<ViewHolderWrapper> {
    /**
     * Creates a new [ViewHolderWrapper] for [source].
     */
    override fun invoke(): ViewHolderWrapper = ViewHolderWrapper(source)
}
