/*
 * Wraps one single-argument function, and the arity field chooses how the incoming value is cast,
 * how the function is called and what is returned. The file-level suppression lets the code reach
 * internal Compose snapshot members such as lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.ui.platform.InspectorInfo

class LambdaDispatcher3(
        @JvmField val function: Function1<Any?, Any?>,
        @JvmField val `arity`: Int
): Function1<Any?, Any?> {
    /**
     * Each case casts p1 first, so a value of the wrong type throws ClassCastException; arity
     * values outside 0 to 5 all take the Long case.
     */
    override fun invoke(p1: Any?): Any? {
        when(this.`arity`) {
            0 -> {
                val result = p1 as ActivityResult
                // The function runs only for RESULT_OK with data present and a non-empty results
                // list, and then only with its first entry; every other outcome just returns Unit.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val text = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (!text.isNullOrEmpty()) {
                            function.invoke(text[0])
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val error = p1 as Throwable
                // Keeps the recreated exception only if its message matches the original.
                return runCatching {
                    val recreated = function.invoke(error) as Throwable
                    // A recreated message equal to error.toString() is also accepted; any throw or
                    // failed cast inside runCatching gives null.
                    if (error.message != recreated.message && recreated.message != error.toString()) {
                        null
                    } else {
                        recreated
                    }
                }.getOrNull()
            }

            2 -> {
                val info = p1 as InspectorInfo
                info.name = "offset"
                info.properties["offset"] = function
                return Unit
            }

            3 -> {
                // toInt truncates toward zero, so 2.9f passes 2 and -2.9f passes -2.
                function.invoke((p1 as Float).toInt())
                return Unit
            }

            4 -> {
                val `text` = p1 as String
                // Only digits survive, in order: "a1-2b3" passes "123", and text with no digits
                // still calls the function with an empty string.
                function.invoke(`text`.filter {
                    Character.isDigit(it) })
                return Unit
            }

            5 -> {
                val invalidSet = p1 as SnapshotIdSet
                val snapshot = function.invoke(invalidSet) as Snapshot
                // The open-snapshot set is read and reassigned as one step while holding the snapshot lock.
                synchronized(lock) {
                    // The field is looked up by reflection on every call, and the set returned by
                    // set, with the new snapshot id added, is written back to it.
                    val openSnapshots = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("openSnapshots").apply { isAccessible = true }
                    openSnapshots.set(null, (openSnapshots.get(null) as SnapshotIdSet).set(snapshot.snapshotId))
                }
                return snapshot
            }
            else -> {
                return function.invoke(p1 as Long)
            }
        }
    }
}
