/*
 * Serves as a lazy-list content lambda. When invoked with the list scope, it hands the scope four
 * things built over the same activity list: an item count, a null key, a content-type lambda and a
 * composable item lambda. Because all four come from one list, the count and the lambdas stay in
 * step.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.CatchUpColumnContentTypeLambda
import solvotor.pro.activity.CatchUpColumnItemLambda
import solvotor.pro.activity.CatchUpRowContentTypeLambda
import solvotor.pro.activity.CatchUpRowItemLambda

/**
 * Adds items to a LazyListScope: mode 0 uses activity.days with row lambdas, and any other mode
 * uses activity.programmes with column lambdas.
 */
class CatchUpListBuilder(
    private val activity: CatchUpEpgActivity,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        // Throws ClassCastException if invoked with anything other than a LazyListScope.
        val scope = param as LazyListScope
        if (mode != 0) {
            // The count is read from the list each time this lambda runs, so it matches the list
            // at that moment.
            scope.a(
                count = activity.programmes.size,
                key = null,
                contentType = CatchUpColumnContentTypeLambda(activity.programmes),
                itemContent = ComposableLambdaImpl(802480018, CatchUpColumnItemLambda(activity.programmes, activity), true)
            )
        } else {
            scope.a(
                count = activity.days.size,
                key = null,
                contentType = CatchUpRowContentTypeLambda(activity.days),
                itemContent = ComposableLambdaImpl(802480018, CatchUpRowItemLambda(activity.days, activity), true)
            )
        }
        // Returning Unit satisfies the Function1<Any?, Any?> contract.
        return Unit
    }
}
