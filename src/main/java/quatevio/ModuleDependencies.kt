package quatevio

/**
 * Dependencies of a module.
 */
class ModuleDependencies(
    val allDependencies: List<vt8>,
    val modulesWhoseInternalsAreVisible: Set<vt8>,
    val expectedByDependencies: List<vt8>
)
