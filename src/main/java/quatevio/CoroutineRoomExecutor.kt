/*
 * Runs a Room callable on the right coroutine dispatcher. If the database is already in a
 * transaction, the callable runs directly. Otherwise it uses the transaction dispatcher from the
 * coroutine context, or a per-database dispatcher that is created once and cached.
 */
package quatevio

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext

suspend fun <R> executeOnDispatcher(
  db: RoomDatabase,
  inTransaction: Boolean,
  callable: Callable<R>
): R {
  // Running directly keeps the call on the thread that holds the open transaction.
  if (db.isOpen && db.inTransaction()) {
    return callable.call()
  }
  // A surrounding transaction's dispatcher takes precedence over inTransaction.
  var transactionDispatcher = coroutineContext.get(TransactionElement.key)?.transactionDispatcher
  if (transactionDispatcher == null) {
    if (inTransaction) {
      // getOrPut creates the dispatcher at most once per key, so later calls reuse the same
      // executor wrapper.
      transactionDispatcher = db.backingFieldMap.getOrPut("TransactionDispatcher") {
        ExecutorDispatcher(db.transactionExecutor)
      } as CoroutineDispatcher
    } else {
      transactionDispatcher = db.backingFieldMap.getOrPut("QueryDispatcher") {
        ExecutorDispatcher(db.queryExecutor)
      } as CoroutineDispatcher
    }
  }
  return withContext(transactionDispatcher) { callable.call() }
}
