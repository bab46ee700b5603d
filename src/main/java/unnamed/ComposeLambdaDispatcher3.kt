/*
 * Routes one-argument callbacks to five behaviours chosen by kind: filling a legacy text input
 * request, handling a home-screen channel activity result, filling lazy list and grid scopes,
 * summing prefetched item sizes, and drawing a text field cursor. The five captured slots hold
 * different objects for each kind, so each branch casts them to the types it needs, and a
 * mismatched kind fails at one of those casts. Kinds 3 and 5 have typed constructors that put
 * their arguments into the right slots, while the other kinds use the primary constructor
 * directly. Any kind outside 0 to 4 runs the cursor drawing branch.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.TextFieldCursor_androidKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import solvotor.pro.activity.SelectItemsDefault4
import solvotor.pro.activity.SelectItemsDefault5
import solvotor.pro.activity.SelectItemsIndexed3
import solvotor.pro.activity.SelectItemsIndexed4
import solvotor.pro.activity.ui.screens.EpisodesSeasonTabs2
import solvotor.pro.activity.ui.screens.EpisodesSeasonTabs3
import solvotor.pro.essenciais.material.Toasty

/**
 * Every branch returns Unit, so callers rely only on its side effects, and p1 is cast to a
 * different type for each kind.
 */
class ComposeLambdaDispatcher3(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val kind: Int) : Function1<Any?, Any?> {

    // Kind 3: { PrefetchResultScope } → Unit
    // captured0 = list (nullable), captured1 = indexRef, captured2 = featuredItems, captured3 = result, captured4 = nestedPrefetchResult
    constructor(list: java.util.ArrayList<*>?, indexRef: kotlin.jvm.internal.Ref.IntRef, featuredItems: List<*>, nestedPrefetchResult: kotlin.jvm.functions.Function1<*, *>?, i: Int, result: LazyGridMeasureResult) : this(list, indexRef, featuredItems, result, nestedPrefetchResult, 3)

    // Kind 5: { ContentDrawScope } → Unit
    // captured0 = textFieldValue, captured1 = cursor state, captured2 = offsetMapping, captured3 = textFieldState, captured4 = brush
    constructor(distance: CursorAnimationState, offsetMapping: androidx.compose.ui.text.input.OffsetMapping, textFieldValue: androidx.compose.ui.text.input.TextFieldValue, textFieldState: androidx.compose.foundation.text.LegacyTextFieldState, brush: androidx.compose.ui.graphics.Brush) : this(textFieldValue, distance, offsetMapping, textFieldState, brush, 5)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // fill in the text input method request
                // captured0 = textFieldValue, captured1 = serviceAdapter, captured2 = imeOptions, captured3 = onEditCommand, captured4 = onImeActionPerformed
                val textFieldValue = captured0 as TextFieldValue
                // The adapter is held through the interface type but cast from the Android
                // implementation, so any other adapter fails here.
                val adapter: LegacyPlatformTextInputServiceAdapter = captured1 as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = captured2 as androidx.compose.ui.text.input.ImeOptions
                val onEditCommand = captured3 as Function1<EditCommand, Unit>
                val onImeActionPerformed = captured4 as Function1<ImeAction, Unit>
                val request = p1 as LegacyTextInputMethodRequest
                // The adapter's a is read once; if it is null, the three fields set from it below
                // become null instead of throwing.
                val ti = adapter.a
                // These fields are overwritten on every call, so the request always carries the
                // latest value, options and callbacks.
                request.E = textFieldValue
                request.F = imeOptions
                request.z = onEditCommand
                request.A = onImeActionPerformed
                request.B = ti?.c1()
                request.C = ti?.y0()
                request.D = ti?.getViewConfiguration()
                return Unit
            }
            1 -> {
                // onSendToHomeScreen callback
                // captured0 = context, captured1 = spHelper, captured2 = moviesChannelId, captured3 = seriesChannelId, captured4 = favoritesChannelId
                val context = captured0 as android.content.Context
                val spHelper = captured1 as solvotor.pro.utils.helper.SPHelper
                val moviesChannelId = captured2 as androidx.compose.runtime.MutableState<String?>
                val seriesChannelId = captured3 as androidx.compose.runtime.MutableState<String?>
                val favoritesChannelId = captured4 as androidx.compose.runtime.MutableState<String?>
                val result = p1 as ActivityResult
                // -1 is Activity.RESULT_OK. On cancel or failure no toast is shown, but the
                // channel ids below are still refreshed.
                if (result.resultCode == -1) {
                    Toasty.show(context, "Canal enviado para a Tela Inicial com sucesso!")
                }
                // All three ids are reloaded from the preferences helper into the Compose states
                // on every result, so the screen shows the stored values after returning.
                moviesChannelId.value = spHelper.moviesChannelId
                seriesChannelId.value = spHelper.seriesChannelId
                favoritesChannelId.value = spHelper.favoritesChannelId
                return Unit
            }
            2 -> {
                // EpisodesSeasonTabs: { LazyListScope }
                // captured0 = seasons, captured1 = defaultTabName, captured2 = inputStyle, captured3 = focusRequester, captured4 = onAllSeasonsClick
                val seasons = captured0 as List<*>
                val defaultTabName = captured1 as String?
                val inputStyle = captured2 as String
                val focusRequester = captured3 as FocusRequester
                val onAllSeasonsClick = captured4 as Function1<*, *>
                val scope = p1 as LazyListScope
                // Passes the season count and null, then a lambda over seasons and a composable
                // lambda built from all five captured values; an empty seasons list gives a count
                // of 0.
                scope.a(seasons.size, null, EpisodesSeasonTabs2(seasons), ComposableLambdaImpl(2039820996, EpisodesSeasonTabs3(seasons, defaultTabName, inputStyle, focusRequester, onAllSeasonsClick), true))
                return Unit
            }
            3 -> {
                // ResultSubmitter: { PrefetchResultScope }
                // captured0 = indexRef(nullable list), captured1 = itemRef, captured2 = featuredItems, captured3 = result, captured4 = nestedPrefetchResult
                val indexRefList = captured0 as MutableList<Int>?
                val itemRef = captured1 as kotlin.jvm.internal.Ref.IntRef
                val featuredItems = captured2 as List<*>
                val nestedPrefetchResult = captured4 as kotlin.jvm.functions.Function1<Any?, Unit>?
                val result = captured3 as LazyGridMeasureResult
                val prefetchResult = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                // The value of b() bounds the loop, and each index from 0 up to it is read through
                // a(i).
                val itemCount = prefetchResult.b()
                var totalSize = 0
                for (i in 0 until itemCount) {
                    // packed size: width in the high 32 bits, height in the low 32 bits
                    val packed = if (result.q == androidx.compose.foundation.gestures.Orientation.Vertical) {
                        prefetchResult.a(i) and 0xFFFFFFFFL
                    } else {
                        prefetchResult.a(i) shr 32
                    }
                    totalSize += packed.toInt()
                }
                // If the list is null, the total is still computed but then dropped.
                indexRefList?.add(totalSize)
                // The counter is compared before it is incremented, so with 3 featured items and a
                // counter starting at 0 the outer submitter runs on the fourth call.
                if (itemRef.element == featuredItems.size) {
                    nestedPrefetchResult?.let { outerSubmitter ->
                        indexRefList?.let { list ->
                            val nestedResult = LazyGridPrefetchResultScopeImpl(list)
                            outerSubmitter.invoke(nestedResult)
                        }
                    }
                    // Returning here leaves the counter at featuredItems.size, so any later call
                    // takes this branch again.
                    return Unit
                }
                itemRef.element++
                return Unit
            }
            4 -> {
                // two item lists: { LazyGridScope }
                // captured0 = favorites, captured1 = history, captured2 = activity, captured3 = context, captured4 = favorites state
                val favorites = captured0 as List<*>
                val history = captured1 as List<*>
                val activity = captured2 as solvotor.pro.activity.SelectPlayerActivity
                val context = captured3 as android.content.Context
                val favoritesCallback = captured4 as androidx.compose.runtime.MutableState<*>
                val scope = p1 as LazyGridScope
                // Favorites are added before history, so their items come first in the grid. Each
                // call passes the list size, null, a lambda over the list and a composable lambda.
                scope.c(favorites.size, null, SelectItemsIndexed3(favorites), ComposableLambdaImpl(-1942245546, SelectItemsIndexed4(favorites, activity), true))
                // Only the history section receives the context and the captured state.
                scope.c(history.size, null, SelectItemsDefault4(history), ComposableLambdaImpl(-1117249557, SelectItemsDefault5(history, activity, context, favoritesCallback), true))
                return Unit
            }
            else -> {
                // draw the text cursor: { ContentDrawScope }
                // captured0 = textFieldValue, captured1 = cursor state, captured2 = offsetMapping, captured3 = textFieldState, captured4 = brush
                val brush = captured4 as Brush
                val state = captured1 as androidx.compose.foundation.text.input.internal.CursorAnimationState
                val textFieldValue = captured0 as TextFieldValue
                val textFieldState = captured3 as androidx.compose.foundation.text.LegacyTextFieldState
                val offsetMapping = captured2 as androidx.compose.ui.text.input.OffsetMapping
                val drawScope = p1 as ContentDrawScope
                // g1() runs on every call, including when opacity is zero and nothing else is
                // drawn.
                drawScope.g1()
                val opacity = (state.c as SnapshotMutableFloatStateImpl).a()
                // Zero opacity skips all geometry work and the draw call.
                if (opacity != 0.0f) {
                    // selection start is packed in the high 32 bits
                    val transformedLocation = offsetMapping.b((textFieldValue.b shr 32).toInt())
                    val layoutProxy = textFieldState.d()
                    // Without a layout the rectangle is all zeros, so both points get a zero low
                    // half and x ends up clamped to brushWidth / 2.
                    val cursorRect = if (layoutProxy != null) layoutProxy.a.c(transformedLocation) else Rect(0f, 0f, 0f, 0f)
                    // The width is floored to whole pixels and raised to at least 1, so 2.7
                    // becomes 2 and 0.4 becomes 1.
                    val brushWidth = Math.floor(drawScope.L0(TextFieldCursor_androidKt.a).toDouble()).toFloat().let { if (it < 1f) 1f else it }
                    // The high 32 bits of drawScope.b() are reinterpreted as a float and used as
                    // the right bound.
                    val containerWidth = Float.fromBits((drawScope.b() shr 32).toInt())
                    // x is clamped to [brushWidth / 2, containerWidth - brushWidth / 2], upper
                    // bound first. For example, with width 2, left 99.5 and container 100, 100.5
                    // is capped to 99, which is above the lower bound 1. If the container is
                    // narrower than the brush, the lower bound wins.
                    val cappedLeft = (cursorRect.a + brushWidth / 2).let { left ->
                        val maxLeft = containerWidth - brushWidth / 2
                        if (left > maxLeft) maxLeft else left
                    }.let { if (it < brushWidth / 2) brushWidth / 2 else it }
                    // An odd width is centred on a half pixel, so 10.7 becomes 10.5. An even width
                    // rounds to the nearest whole number with ties to even, so 10.5 becomes 10.
                    val alignedLeft = if (brushWidth.toInt() % 2 == 1) {
                        Math.floor(cappedLeft.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cappedLeft.toDouble()).toFloat()
                    }
                    // Both points carry alignedLeft's float bits in the high half. The low half
                    // holds the rectangle's b component here and its d component on the next line.
                    val topPacked = (alignedLeft.toRawBits().toLong() shl 32) or (cursorRect.b.toRawBits().toLong() and 0xFFFFFFFFL)
                    val bottomPacked = (alignedLeft.toRawBits().toLong() shl 32) or (cursorRect.d.toRawBits().toLong() and 0xFFFFFFFFL)
                    // The current opacity is passed with the brush, points and width, so the drawn
                    // cursor follows the animation state on each frame.
                    ComposeHelpers2.drawBrushInContent(
                        drawScope, brush, topPacked, bottomPacked, brushWidth, opacity, 432
                    )
                }
                return Unit
            }
        }
    }
}
