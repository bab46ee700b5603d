package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.CatchUpColumnContentTypeLambda
import solvotor.pro.activity.CatchUpColumnItemLambda
import solvotor.pro.activity.CatchUpRowContentTypeLambda
import solvotor.pro.activity.CatchUpRowItemLambda

/**
 * Adds items to a LazyListScope: mode 0 uses activity.D with row lambdas, and any other mode uses
 * activity.E with column lambdas.
 */
class CatchUpListBuilder(
    private val activity: CatchUpEpgActivity,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        val scope = param as LazyListScope
        if (mode != 0) {
            // The count is read when this runs, and with a null key items are identified by
            // position; both branches use the same lambda key 802480018.
            scope.a(
                count = activity.E.size,
                key = null,
                contentType = CatchUpColumnContentTypeLambda(activity.E),
                itemContent = ComposableLambdaImpl(802480018, CatchUpColumnItemLambda(activity.E, activity), true)
            )
        } else {
            scope.a(
                count = activity.D.size,
                key = null,
                contentType = CatchUpRowContentTypeLambda(activity.D),
                itemContent = ComposableLambdaImpl(802480018, CatchUpRowItemLambda(activity.D, activity), true)
            )
        }
        return Unit
    }
}
