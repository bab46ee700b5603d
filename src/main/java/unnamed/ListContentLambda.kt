/*
 * Does one of five jobs chosen by kind, with a number index and an untyped target fixed at
 * construction. Kinds 0 and 1 hand an activity's EPG list, its size and item lambdas to a lazy
 * list scope. Kind 2 sets the player volume from a slider fraction, and kind 3 sets a
 * LottieAnimationView's tint and looping. Any other kind inserts a collection into a mutable list.
 * index has a different role in each branch: the value passed to the item content, the maximum
 * volume, a looping switch or an insertion position.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieAnimationView
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.EPGOneItemContent
import solvotor.pro.activity.EPGOneItemsLambda
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.EPGTwoItemContent
import solvotor.pro.activity.EPGTwoItemsLambda
import solvotor.pro.activity.ExoPlayerLiveActivity

class ListContentLambda(
    private val index: Int,
    private val target: Any?,
    private val kind: Int
) : Function1<Any, Any> {

    /**
     * Lets callers pass the activity first, and only reorders the arguments into index and target.
     */
    constructor(activity: AppCompatActivity, index: Int, kind: Int) : this(index, activity, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any): Any {
        when (kind) {
            0 -> { // EPGOneActivity list
                val lazyListScope = arg0 as LazyListScope
                val list = (this.target as EPGOneActivity).epgItems
                val size = list.size
                val items = EPGOneItemsLambda(list)
                val `object` = EPGOneItemContent(list, this.target, this.index)
                // Each item's content lambda gets the list, the activity and index.
                lazyListScope.a(size, null, items, ComposableLambdaImpl(2039820996, `object`, true))
                return Unit
            }
            1 -> { // EPGTwoActivity list
                val lazyListScope = arg0 as LazyListScope
                val list = (this.target as EPGTwoActivity).epgList
                val size = list.size
                val items = EPGTwoItemsLambda(list)
                val `object` = EPGTwoItemContent(list, this.target, this.index)
                lazyListScope.a(size, null, items, ComposableLambdaImpl(2039820996, `object`, true))
                return Unit
            }
            2 -> { // ExoPlayerLive Volume Slider
                val activity = this.target as ExoPlayerLiveActivity
                val percent = arg0 as Float
                val maxVolume = this.index.toFloat()
                // Rounding then clamping keeps the volume within 0..index even for fractions
                // outside 0..1. Example: 0.47 with index 15 rounds 7.05 to 7 and stores 7 / 15,
                // about 0.467, so the slider lands on a whole step.
                val clampedVolume = Math.round(percent * maxVolume).coerceIn(0, this.index)
                activity.volumeLevel.value = clampedVolume / maxVolume
                val audioManager = activity.audioManager
                // Without an audio manager only the slider state changes, and the controls are
                // still shown.
                if (audioManager != null) {
                    audioManager.setStreamVolume(3, clampedVolume, 8)
                }
                activity.showControls()
                return Unit
            }
            3 -> { // LottieAnimationView Bind
                val tint = this.target as State<*>
                val value = arg0 as LottieAnimationView
                val lottieDrawable = value.E
                if (tint.value as Boolean) {
                    value.setColorFilter(Color.b.toArgb())
                } else {
                    value.setColorFilter(Color.e.toArgb())
                }
                if (this.index > 0) {
                    value.setRepeatCount(-1)
                    if (!lottieDrawable.k()) {
                        value.e()
                    }
                } else {
                    value.setRepeatCount(0)
                    if (lottieDrawable.k()) {
                        value.I = false
                        lottieDrawable.m()
                    }
                }
                return Unit
            }
            else -> { // insert the collection at the index
                val mutableList = arg0 as MutableList<Any?>
                // addAll inserts before the element at index and returns whether the list changed,
                // and index must be within 0..size. Example: [a, b] with index 1 and [x, y]
                // becomes [a, x, y, b].
                return mutableList.addAll(this.index, this.target as Collection<Any?>)
            }
        }
    }
}
