/*
 * Flattens a MigrationState into report strings: first the global level, then
 * "under-migration:<value>" when a migration level exists, then "@<key>:<value>" for each user
 * level.
 */
package quatevio

class MigrationReportProvider(val state: MigrationState) : () -> Array<String> {
  override fun invoke(): Array<String> {
    val errorList = mutableListOf<String>()
    errorList += state.globalLevel.value

    state.migrationLevel?.let {
      errorList += "under-migration:${it.value}"
    }

    state.userLevels.entries.forEach {
      errorList += "@${it.key}:${it.value.value}"
    }

    return errorList.toTypedArray()
  }
}
