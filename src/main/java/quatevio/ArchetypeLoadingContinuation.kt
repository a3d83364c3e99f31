package quatevio

/**
 * Returns a block that posts a LOADING Resource with every other field null.
 */
fun setArchetypeLoading(launch: GetArchetypeLaunch): suspend (Any?) -> Unit = {
    launch.viewModel.state.l(
        Resource(ResourceStatus.LOADING, null, null, null)
    )
}
