/*
 * Runs one of two steps for a RoomTrackingLiveData. Mode 0 adds a weak invalidation observer only
 * on the run that first flips s. It then recomputes through o while the q flag is set, with r
 * letting only one thread compute at a time. Any other mode sets q and, when c is positive, queues
 * t on l.c or l.b, chosen by n.
 */
package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomTrackingLiveData
import java.util.concurrent.Executor

class LiveDataRefresher(
    val liveData: RoomTrackingLiveData,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val y = liveData
                var z = y.s.compareAndSet(false, true)
                val q = y.q
                if (z) {
                    val e = y.l.e
                    e.a(InvalidationTracker.WeakObserver(e, y.p))
                }
                val r = y.r
                do {
                    if (!r.compareAndSet(false, true)) {
                        z = false
                    } else {
                        try {
                            var obj: Any? = null
                            z = false
                            // Each pass clears q before computing, so if q is set again during
                            // call() the loop computes once more. Only the last result is handed
                            // to h.
                            while (q.compareAndSet(true, false)) {
                                try {
                                    obj = y.o.call()
                                    z = true
                                } catch (e2: Exception) {
                                    throw RuntimeException("Exception while computing database live data.", e2)
                                }
                            }
                            if (z) {
                                y.h(obj)
                            }
                        } finally {
                            r.set(false)
                        }
                    }
                } while (z && q.get())
            }
            else -> {
                val y = liveData
                val z2 = y.c > 0
                val q2 = y.q
                // The task is queued only when q was false, so repeated triggers before it runs
                // collapse into one. With c at 0 nothing is queued, yet q is still left true,
                // because compareAndSet runs before z2 is tested.
                if (q2.compareAndSet(false, true) && z2) {
                    val l = y.l
                    val executor: Executor = if (y.n) {
                        l.c
                    } else {
                        l.b
                    }
                    executor.execute(y.t)
                }
            }
        }
    }
}
