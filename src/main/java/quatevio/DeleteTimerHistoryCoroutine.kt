/*
 * Deletes timer history by running the DAO's delete callable through Room's coroutine executor on
 * that database.
 */
package quatevio

class DeleteTimerHistoryCoroutine(@JvmField val viewModel: QuestionnaireViewModel) {
    suspend fun run() {
        val dataSource = viewModel.timerHistoryDao as TimerHistoryDaoImpl
        CoroutineRoomExecutor.executeOnDispatcher(dataSource.database, true, DeleteTimerHistoryCallable(dataSource))
    }
}
