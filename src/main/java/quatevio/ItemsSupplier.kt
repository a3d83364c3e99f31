/*
 * Each call returns a two-item list built from source.target by firstEntryOf and secondEntryOf.
 */
package quatevio

class ItemsSupplier(val source: DefaultsBasePage)
    : Function0<List<AttachmentSummaryDataLoadingDto>> {
    override fun invoke(): List<AttachmentSummaryDataLoadingDto> =
        listOf(firstEntryOf(source.target), secondEntryOf(source.target))
}
