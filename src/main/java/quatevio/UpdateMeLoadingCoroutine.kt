/*
 * Marks the dashboard's me data as loading by setting a LOADING resource with no data, throwable
 * or message.
 */
package quatevio

fun DashboardUpdateMeCoroutine.updateMeLoading() {
    viewModel.meLiveData.value =
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            throwable = null,
            message = null,
        )
}
