/*
 * Sets newsCategories to a loading Resource with no data or error.
 */
package quatevio

internal fun NewsFilterByViewModel.publishCategoriesLoading() {
    newsCategories.value = Resource(ResourceStatus.LOADING, null, null, null)
}
