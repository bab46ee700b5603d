/*
 * Gathers many unrelated two-argument callbacks into one class. The constructor keeps two captured
 * values and a mode, and invoke casts those values and both call arguments to whatever types that
 * mode expects. Most modes run a composable, passing the call's Composer and the value of
 * RecomposeScopeImplKt.a(1). Other modes update drag or scroll totals, split a grid's width into
 * column slots, run a lazy-layout measure policy, or handle a value taken from the slot table. If
 * the mode and the argument types do not match, the cast throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Scroll2DScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.pager.`PagerScrollScopeKt$LazyLayoutScrollScope$1`
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.DataSyncActivity
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.GalleryActivity
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt
import solvotor.pro.item.ItemCast
import solvotor.pro.viewmodel.SyncViewModel

import kotlin.jvm.internal.Ref

class ComposeLambdaDispatcher(
    val primary: Any?,
    val secondary: Any?,
    val mode: Int
) : (Any?, Any?) -> Any? {

    /**
     * The extra Int is accepted and then dropped, so this form acts exactly like the primary
     * constructor with the arguments reordered.
     */
    constructor(primary: Any?, extra: Int, mode: Int, secondary: Any?) : this(primary, secondary, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (mode) {
            // Modes 0, 1, 4 to 14, 16, 17, 20 and 21 pass the two captured values and the Composer
            // to a composable and return Unit; the second call argument is ignored in these modes.
            0 -> {
                (primary as CatchUpEpgActivity).renderStatusMessage(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            1 -> {
                (primary as CatchUpLiveActivity).renderEmptyMessage(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            2 -> {
                primary as MovableContent<*>
                val composer = first as Composer
                val flags = second as Int
                // The low two bits of flags shape the call: flags 2 gives p(0, false), and flags 3
                // gives p(1, true).
                if (composer.p(flags and 1, (flags and 3) != 2)) {
                    // The movable content is never expected to run here.
                    throw NullPointerException()
                }
                // Reached only when p returned false, so this is the normal exit for the mode.
                composer.E()
                Unit
            }
            3 -> {
                val manager = primary as RememberManager
                val writer = secondary as SlotWriter
                val value = first as Int
                // A lifecycle callback goes only to manager.c, and reusable remember holders are
                // skipped. A plain remember holder or a recompose scope is first passed to
                // ComposerImplKt.d with the writer and index, then to manager.g or to the scope's
                // own d(). Any other value is left alone.
                if (second is ComposeNodeLifecycleCallback) manager.c(second)
                else if (second !is ReusableRememberObserverHolder) {
                    // This test comes after the reusable check, so a
                    // ReusableRememberObserverHolder never reaches it, even if it is also a
                    // RememberObserverHolder.
                    if (second is RememberObserverHolder) {
                        ComposerImplKt.d(writer, value, second)
                        manager.g(second)
                    } else if (second is RecomposeScopeImpl) {
                        ComposerImplKt.d(writer, value, second)
                        second.d()
                    }
                }
                Unit
            }
            4 -> {
                (primary as ContextMenuScope).a(secondary as ContextMenuColors, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            5 -> {
                (primary as DataSyncActivity).showSyncScreen(secondary as SyncViewModel, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            6 -> {
                DefaultTextContextMenuDropdownProvider_androidKt.a(
                    primary as TextContextMenuSession,
                    secondary as TextContextMenuData,
                    first as Composer,
                    RecomposeScopeImplKt.a(1)
                )
                Unit
            }
            7 -> {
                (primary as DetailsMovieActivity).CastItem(secondary as ItemCast, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            8 -> {
                (primary as DetailsMovieActivity).backgroundBlurLayer(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            9 -> {
                (primary as DetailsMovieActivity).seriesSwipeDeck(secondary as () -> Unit, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            10 -> {
                (primary as DetailsSeriesActivity).backgroundBlurLayer(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            11 -> {
                (primary as DetailsSeriesActivity).seriesSwipeDeck(secondary as () -> Unit, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            12 -> {
                // EmptyContentState takes its arguments in a different order, with the flags value
                // and the Composer first.
                DualPaneContentLayoutKt.EmptyContentState(RecomposeScopeImplKt.a(1), first as Composer, primary as Modifier, secondary as () -> Unit)
                Unit
            }
            13 -> {
                (primary as EPGOneActivity).showEmptyMessage(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            14 -> {
                (primary as EPGTwoActivity).showEmptyState(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            15 -> {
                val horizontalState = primary as MutableState<Any?>
                val verticalState = secondary as MutableState<Any?>
                val received = first as PointerInputChange
                val offset = second as Offset
                // The change is passed to received.a() before either state is touched. Each state
                // must already hold a Number, and it is read back as a Float, so a stored x of 10
                // with an x delta of 2.5 becomes 12.5.
                received.a()
                // Accumulate the drag delta packed in the offset (x in the high bits, y in the low bits).
                val currentX = (horizontalState.getValue() as Number).toFloat()
                horizontalState.setValue(Float.fromBits((offset.a shr 32).toInt()) + currentX)
                val currentY = (verticalState.getValue() as Number).toFloat()
                verticalState.setValue(Float.fromBits((offset.a and 0xffffffffL).toInt()) + currentY)
                Unit
            }
            16 -> {
                (primary as GalleryActivity).showMessage(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            17 -> {
                (primary as GamesTodayActivity).renderMessage(secondary as String, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            18 -> {
                val cells = primary as GridCells.Fixed
                val arrangement = secondary as Arrangement.Horizontal
                val density = first as Density
                val constraints = second as Constraints
                // The check runs before any arithmetic, because splitting the width below needs a
                // bounded maximum.
                if (Constraints.i(constraints.a) == Int.MAX_VALUE) {
                    InlineClassHelperKt.a("LazyVerticalGrid's width should be bound by parent.")
                }

                val maxWidth = Constraints.i(constraints.a)
                val spacing = density.a0(arrangement.a())
                val count = cells.a
                // Spacing is removed once for each of the count - 1 gaps between columns.
                val available = maxWidth - (count - 1) * spacing
                val cellSize = available / count
                // The leftover pixels go one each to the first columns, so sizes differ by at most
                // one and add up to available. For example, width 101, spacing 8 and three columns
                // give available 85 and sizes 29, 28, 28.
                val remainder = available % count
                val cellSizes = ArrayList<Int>(count)
                for (index in 0 until count) {
                    cellSizes.add((if (index < remainder) 1 else 0) + cellSize)
                }
                val sizes = cellSizes.toIntArray()
                val positions = IntArray(sizes.size)
                // The empty positions array is handed to arrangement.c together with the sizes and
                // a fixed LayoutDirection.Ltr; the resulting slots pair the sizes with those
                // positions.
                arrangement.c(density, maxWidth, sizes, LayoutDirection.Ltr, positions)
                LazyGridSlots(sizes, positions)
            }
            19 -> {
                val factory = primary as LazyLayoutItemContentFactory
                val policy = secondary as LazyLayoutMeasurePolicy
                val scope = first as SubcomposeMeasureScope
                val constraints = second as Constraints
                // The factory and the subcompose scope are wrapped together, and the result of the
                // policy's a for the packed constraints value is returned as is.
                policy.a(LazyLayoutMeasureScopeImpl(factory, scope), constraints.a)
            }
            20 -> {
                MovieDetailsLandscapeScreenKt.castRow(primary as List<*>, secondary as Modifier, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            21 -> {
                MovieDetailsLandscapeScreenKt.actorCard(primary as ItemCast, secondary as Modifier, first as Composer, RecomposeScopeImplKt.a(1))
                Unit
            }
            22 -> {
                val consumedRef = primary as Ref.FloatRef
                val scrollScope = secondary as `PagerScrollScopeKt$LazyLayoutScrollScope$1`
                val value = first as Float
                // value is the running target and consumedRef holds the total already applied, so
                // only the difference is scrolled. With 30 applied and a value of 50, 20 is passed
                // on, and if all 20 come back as consumed the ref becomes 50.
                val delta = value - consumedRef.element
                val consumed = scrollScope.a.c(delta)
                consumedRef.element += consumed
                Unit
            }
            23 -> {
                val consumedRef = primary as Ref.FloatRef
                val scrollScope = secondary as ScrollScope
                val value = first as Float
                val previous = consumedRef.element
                // The same running-total pattern: with previous 10 and value 25, c receives 15,
                // and a return of 15 leaves the total at 25.
                consumedRef.element = scrollScope.c(value - previous) + previous
                Unit
            }
            24 -> {
                val consumedRef = primary as Ref.LongRef
                val scrollScope = secondary as Scroll2DScope
                val offset = first as Offset
                val previous = consumedRef.element
                // This is the two-axis form of the running total. The packed offset and the
                // previous total go through Offset.h before scrollScope.a, and Offset.i combines
                // the previous total with the result.
                consumedRef.element = Offset.i(previous, scrollScope.a(Offset.h(offset.a, previous)))
                Unit
            }
            25 -> {
                val consumedRef = primary as Ref.LongRef
                val scrollScope = secondary as NestedScrollScope
                val offset = first as Offset
                // Unlike mode 24, this reads consumedRef.element twice instead of caching it. The
                // stored value is still the one scrollScope.a saw, because nothing writes it
                // between the two reads.
                val consumed = scrollScope.a(Offset.h(offset.a, consumedRef.element))
                consumedRef.element = Offset.i(consumedRef.element, consumed)
                Unit
            }
            else -> {
                // Any mode not listed, including negative ones, lands here and passes
                // RecomposeScopeImplKt.a(49) rather than a(1).
                SimpleLayoutKt.a(primary as Modifier, secondary as ComposableLambdaImpl, first as Composer, RecomposeScopeImplKt.a(49))
                Unit
            }
        }
    }
}
