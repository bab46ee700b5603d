/*
 * Resumes the activity's onEpgScanCompleted suspend call. invokeSuspend stores the incoming
 * result, sets the sign bit of label and re-enters onEpgScanCompleted, passing this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solvotor.pro.activity

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal final class GamesTodayEpgScanCompleted(
    val activity: GamesTodayActivity,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var host: GamesTodayActivity? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return GamesTodayActivity.onEpgScanCompleted(this.activity, this)
    }
}
