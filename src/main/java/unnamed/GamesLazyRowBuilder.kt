/*
 * Serves as one callback for three jobs, with kind choosing the job and flag changing how each
 * behaves. Kind 0 fills a LazyListScope from the activity's game list. Kind 1 runs a function only
 * when flag is false. Any other kind calls a() on a FocusRequester only when flag is true.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import solvotor.pro.activity.GamesItemContent
import solvotor.pro.activity.GamesItemContentType
import solvotor.pro.activity.GamesTodayActivity

class GamesLazyRowBuilder(val kind: Int, val target: Any, val flag: Boolean) :
    (Any?) -> Unit {
    /**
     * Always builds the list-filling kind 0, with the activity as target.
     */
    constructor(activity: GamesTodayActivity, flag: Boolean) : this(0, activity, flag)

    override fun invoke(obj: Any?) {
        when (this.kind) {
            0 -> {
                val activity = this.target as GamesTodayActivity
                val lazyListScope = obj as LazyListScope
                // The list is read on each invocation, so the row sees the current games whenever
                // the scope is rebuilt.
                val list = activity.games
                // With key null, items are keyed by position. The content lambda receives the same
                // list, activity and flag for each of the list.size items.
                lazyListScope.items(
                    count = list.size, key = null,
                    contentType = GamesItemContentType(list),
                    itemContent = ComposableLambdaImpl(2039820996, GamesItemContent(list, activity, this.flag), true)
                )
            }
            1 -> {
                val function = this.target as Function0<Unit>
                if (!this.flag) {
                    function.invoke()
                }
            }
            else -> {
                val focusRequester = this.target as FocusRequester
                if (this.flag) {
                    focusRequester.a()
                }
            }
        }
    }
}
