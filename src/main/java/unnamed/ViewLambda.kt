/*
 * Bundles small Compose interop callbacks, keyed by tag, that share one integer resId. That value
 * serves as a resource id for plain and Lottie views, as the first index for nested prefetch, and
 * as an offset subtracted from staggered-grid item indexes.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.runtime.snapshots.Snapshot
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class ViewLambda(
    val resId: Int,
    val tag: Int,
) : Function1<Any, Any> {

    /**
     * The list state is not kept. This form always produces tag 4, with resId as the first index
     * to prefetch.
     */
    constructor(state: LazyListState, resId: Int) : this(resId, 4)

    override fun invoke(p1: Any): Any {
        return when (tag) {

            0 -> {
                val ctx = p1 as Context
                View(ctx).apply {
                    setBackgroundResource(resId)
                }
            }

            1 -> {
                val v = p1 as View
                // Returns Unit, unlike the factory branches, which return the new view.
                v.setBackgroundResource(resId)
            }

            2 -> {
                val context = p1 as Context
                // Tags 2 and 3 build the same view: the animation loops forever and starts at
                // creation.
                LottieAnimationView(context).apply {
                    setAnimation(resId)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            3 -> {
                val context = p1 as Context
                LottieAnimationView(context).apply {
                    setAnimation(resId)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            4 -> {
                val scope = p1 as NestedPrefetchScope

                // Enters and leaves a snapshot without read observation
                val snapshot = Snapshot.currentThreadSnapshot
                val readObserver = snapshot?.readObserver
                Snapshot.restoreNonObservable(snapshot, Snapshot.makeCurrentNonObservable(snapshot), readObserver)

                // -1 means no count was set; fall back to 2 items
                val itemsToPrefetch = if (scope.nestedPrefetchItemCount == -1) 2 else scope.nestedPrefetchItemCount

                // Example: resId 10 with no count set schedules items 10 and 11.
                for (i in 0 until itemsToPrefetch) {
                    val indexToPrefetch = resId + i
                    scope.schedulePrefetch(indexToPrefetch)
                }
                Unit
            }

            else -> { // 5
                val info = p1 as LazyStaggeredGridItemInfo
                // Example: item index 7 with resId 3 returns 4.
                info.index - resId
            }
        }
    }
}
