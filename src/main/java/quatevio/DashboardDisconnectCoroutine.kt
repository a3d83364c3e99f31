/*
 * Calls clearAllTables on the view model's database to empty its tables.
 */
package quatevio

class DashboardDisconnectCoroutine(private val viewModel: UserCountersViewModel) {
    fun run() {
        viewModel.database.clearAllTables()
    }
}
