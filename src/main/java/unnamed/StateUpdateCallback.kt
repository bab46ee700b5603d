/*
 * Acts as a callback that writes into focusedItem according to mode: a layout's size, a string,
 * true, or the first speech recognition match. Mode 11 instead reads a list from the state and
 * emits one lazy item per entry. Modes without a case pass a FocusState to
 * FocusStateUtils.syncFocusState. The argument must match the mode's type or the cast throws.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import solvotor.pro.activity.ExoPlayerLiveItemsContent
import solvotor.pro.activity.ExoPlayerLiveItemsContentType

// Writes the callback argument (or a value derived from it) into a single state; mode selects the argument kind.
class StateUpdateCallback(val mode: Int, val focusedItem: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (mode) {
            0 -> {
                val coordinates = argument as LayoutCoordinates
                focusedItem.value = coordinates.size
            }
            3 -> {
                val text = argument as String
                focusedItem.value = text
            }
            11 -> {
                val scope = argument as LazyListScope
                // Mode 11 requires focusedItem to hold a List; a list of 5 emits 5 items with no
                // keys.
                val value = focusedItem.value as List<*>
                val size = value.size
                val contentType = ExoPlayerLiveItemsContentType(value)
                val content = ExoPlayerLiveItemsContent(value)
                scope.items(size, null, contentType, composableLambdaInstance(2039820996, true, content))
            }
            12 -> {
                val result = argument as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // This key is RecognizerIntent.EXTRA_RESULTS. A non-OK result, or a match
                        // list that is missing or empty, leaves the state unchanged.
                        val matches = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (matches != null && !matches.isEmpty()) {
                            val text = matches[0]
                            focusedItem.value = text
                        }
                    }
                }
            }
            13 -> {
                val text = argument as String
                focusedItem.value = text
            }
            23 -> {
                focusedItem.value = true
            }
            else -> FocusStateUtils.syncFocusState(argument as FocusState, "it", focusedItem)
        }
    }
}
