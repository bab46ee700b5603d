/*
 * Holds one process-wide coroutine mutex that `ConfigRefreshWorker` locks around its remote sync.
 */
package solvotor.pro.work

import kotlinx.coroutines.sync.Mutex

object SyncGuard {
    val mutex = Mutex()
}
