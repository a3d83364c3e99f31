package quatevio

/**
 * Returns a block that posts a LOADING Resource2 with every other field null.
 */
fun setArchetypeLoading(launch: GetArchetypeLaunch): suspend (Any?) -> Unit = {
    launch.viewModel.state.l(
        Resource2(ResourceStatus.LOADING, null, null, null)
    )
}
