/*
 * Implements one two-argument callback whose behaviour is picked by caseIndex, with the three
 * stored values cast to whatever type that case expects. Most cases treat p1 as a Composer and
 * call a card, button or poster composable with the stored item and click action. Case 0 emits a
 * layout node that records its own coordinates in a MutableState. Case 9 treats p1 and p2 as
 * Density and Constraints and returns column positions and sizes for a staggered grid. Case 17
 * treats p1 as a scroll delta and adds the consumed scroll to a shared FloatRef. A stored value of
 * the wrong type for the chosen case fails with a ClassCastException.
 */
package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.CategoriesActivity
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.GalleryActivity
import solvotor.pro.activity.LocalStorageActivity
import solvotor.pro.activity.NotificationsActivity
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.activity.ui.components.PaneTitleButton
import solvotor.pro.activity.ui.screens.EpgProgram
import solvotor.pro.activity.ui.screens.EpgProgramItem
import solvotor.pro.activity.ui.screens.MoviePoster
import solvotor.pro.activity.ui.screens.SeriesPoster
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemNotification
import solvotor.pro.item.ItemSelect
import solvotor.pro.item.ItemSeries
import solvotor.pro.item.ItemUnified
import solvotor.pro.item.ItemVideo
import solvotor.pro.item.ItemWallpaper
import solvotor.pro.item.SelectPageItem
import kotlin.jvm.internal.Ref

/** Composable and layout callbacks, selected by [caseIndex]. */
class ComposeContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The changed argument is dropped, so only the three values and caseIndex are kept; case 0
     * reads its change bits from p2 at call time instead.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, second: Any?, third: Function<*>, changed: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * Arguments arrive in a different order: the Modifier is stored as first, which matches cases
     * such as 10, 12 and 13 that read the modifier from first.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(second: Any?, third: Function0<*>, first: Modifier, changed: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * Fixes caseIndex to 7, so this constructor always produces the PaneTitleButton callback.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(second: String, first: Modifier, third: Function0<*>, changed: Int) :
        this(first, second, third, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex outside 0 to 22 goes to the else branch, so it needs a
        // SingleStreamActivity in first.
        when (caseIndex) {
            0 -> {
                val mod = first as Modifier
                val state = second as MutableState<Any?>
                val content = third as (Composer, Int) -> Any?
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed drive the skip check; when composition is skipped,
                // skipToGroupEnd leaves the previously emitted node untouched.
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    // The position callback is created only on the first composition and reused
                    // from the slot table afterwards, so the modifier chain gets the same lambda
                    // instance on each recomposition. Each time it runs, it overwrites state.value
                    // with the latest coordinates.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = { coordinates: LayoutCoordinates -> state.value = coordinates }
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier = mod.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // Box-style layout node that propagates min constraints to its content
                    val measurePolicy = BoxKt.d(Alignment.Companion.a, true)
                    val keyHash = composer.l()
                    // Folds the 64-bit key into an Int by XORing its high and low halves, e.g.
                    // 0x1_0000_0005 gives 5 xor 1 = 4.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.d(composer, positionedModifier)
                    val factory = ComposeUiNode.Companion.b
                    // invalidApplier fails rather than returning, so node creation only proceeds
                    // with an applier present.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is created from the factory; on recomposition,
                    // the existing node in the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These updates must run between node start and endNode so that they apply to
                    // this node rather than to a parent or sibling.
                    Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.c(composer, localMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
                    Updater.b(composer, ComposeUiNode.Companion.h)
                    Updater.c(composer, materialized, ComposeUiNode.Companion.d)
                    // Content is composed before endNode, so anything it emits becomes a child of
                    // this node.
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Each delegating case ignores p2 and passes a fixed value through updateChangedFlags;
            // the callee receives the same flags on every call.
            1 -> (first as CatchUpActivity).CategoryCard(second as ItemCat, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            2 -> (first as CatchUpLiveActivity).ChannelCard(second as ItemChannel, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            3 -> (first as CategoriesActivity).CategoryCard(second as ItemCat, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            4 -> (first as CategoriesActivity).LabelButton(second as String, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            // Unlike the other delegating cases, this one passes 385 instead of 1.
            5 -> CoreTextFieldKt.b(first as Modifier, second as TextFieldSelectionManager, third as (Composer, Int) -> Unit, p1 as Composer, updateChangedFlags(385))
            6 -> (first as DetailsMovieActivity).MovieCard(second as ItemMovies, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            7 -> PaneTitleButton(updateChangedFlags(1), p1 as Composer, first as Modifier, second as String, third as () -> Unit)
            8 -> (first as GalleryActivity).WallpaperCard(second as ItemWallpaper, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            9 -> {
                // computes slot positions/sizes for the staggered grid columns
                val peOuts = first as PaddingValues
                val cellsFixed = second as StaggeredGridCells.Fixed
                val arrHorizontal = third as Arrangement.Horizontal
                val d = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded width would leave no finite space to divide, so this case throws
                // instead.
                if (constraints.maxWidth == Constraints.Infinity) error("LazyVerticalStaggeredGrid's width should be bound by parent.")
                // The start and end paddings add to the same total in either direction, so using
                // Ltr here does not change the width.
                val pe = peOuts.calculateStartPadding(LayoutDirection.Ltr) + peOuts.calculateEndPadding(LayoutDirection.Ltr)
                val contentConstraints = constraints.maxWidth - d.run { pe.roundToPx() }
                val horizontalSpace = d.run { arrHorizontal.spacing.roundToPx() }
                // count - 1 is the number of gaps between columns; the spacing is taken out once
                // per gap.
                val slotsPerLane = cellsFixed.count - 1
                val spaceForSlots = contentConstraints - horizontalSpace * slotsPerLane
                // Integer division leaves a remainder that is spread one pixel at a time over the
                // first columns. For example, a max width of 1000, 32px of padding, 8px spacing
                // and 3 columns give 968 px of content and 952 px of slot space. That makes a base
                // of 317 with 1 left over, so the sizes are 318, 317 and 317.
                val slotBaseSize = spaceForSlots / cellsFixed.count
                val oddSlots = spaceForSlots % cellsFixed.count
                // When the spacing alone exceeds the available width, the base goes negative and
                // every column gets size 0 instead.
                val slotSizes = IntArray(cellsFixed.count) { index ->
                    if (slotBaseSize < 0) 0 else slotBaseSize + (if (index < oddSlots) 1 else 0)
                }
                val slotPositions = IntArray(slotSizes.size)
                // The arrangement fills slotPositions with each column's left offset within the
                // content width, laid out left to right.
                with(arrHorizontal) { d.arrange(contentConstraints, slotSizes, LayoutDirection.Ltr, slotPositions) }
                // This is the only case that returns something other than Unit.
                return LazyStaggeredGridSlots(slotPositions, slotSizes)
            }
            10 -> {
                val epg = second as EpgProgram
                val onAction = third as () -> Unit
                val modifier = first as Modifier
                EpgProgramItem(epg, onAction, modifier, p1 as Composer, updateChangedFlags(1))
            }
            11 -> (first as LocalStorageActivity).VideoCard(second as ItemVideo, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            12 -> SeriesPoster(second as ItemSeries, third as () -> Unit, first as Modifier, p1 as Composer, updateChangedFlags(1))
            13 -> MoviePoster(second as ItemMovies, third as () -> Unit, first as Modifier, p1 as Composer, updateChangedFlags(1))
            14 -> (first as NotificationsActivity).NotificationCard(second as ItemNotification, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            15 -> (first as PlaylistActivity).OptionButton(second as String, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            16 -> (first as RadioActivity).StationCard(second as ItemChannel, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            17 -> {
                val consumedTotal = first as Ref.FloatRef
                val scrollingLogic = second as ScrollingLogic
                val scrollScope = third as NestedScrollScope
                val value = p1 as Float
                // scroll by the part of the value not consumed so far
                val consumed = scrollingLogic.f(scrollingLogic.i(scrollScope.a(scrollingLogic.j(scrollingLogic.f(value - consumedTotal.element)))))
                // The total carries across calls, so each call only pushes the not-yet-consumed
                // remainder. For example, with value 10 and a total of 4, the chain gets 6; if it
                // reports 6, the total becomes 10, and a repeat call with 10 passes 0.
                consumedTotal.element += consumed
            }
            18 -> (first as SearchActivity).ResultCard(second as ItemUnified, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            19 -> (first as SearchIntelligentActivity).SuggestionChip(second as String, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            20 -> (first as SearchIntelligentActivity).ResultCard(second as ItemUnified, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            21 -> (first as SelectPlayerActivity).PageCard(second as SelectPageItem, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            22 -> (first as SelectPlayerActivity).SelectCard(second as ItemSelect, third as () -> Unit, p1 as Composer, updateChangedFlags(1))
            else -> (first as SingleStreamActivity).FocusableButton(second as FocusRequester, third as () -> Unit, p1 as Composer, updateChangedFlags(7))
        }
        // Every case except 9 returns Unit, including case 17, whose only result is the update to
        // the shared FloatRef.
        return kotlin.Unit
    }
}
