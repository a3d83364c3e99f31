package quatevio

fun DashboardUpdateMeCoroutine.updateMeLoading() {
    viewModel.meLiveData.value =
        Resource2(
            status = ResourceStatus.LOADING,
            data = null,
            throwable = null,
            message = null,
        )
}
