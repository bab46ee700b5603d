/*
 * Runs one of many single-argument callbacks, picked by an integer kind code. Each instance holds
 * one captured object and a kind. invoke casts the captured object and its argument to the types
 * that branch expects, then draws, registers lazy items, formats text, moves a scroll position,
 * builds a view, starts an activity or fills in a serial descriptor. The class keeps no state of
 * its own between calls; any lasting effect lands on the captured object or on shared statics such
 * as Callback. A captured object or argument of the wrong type fails at the cast with
 * ClassCastException, and any kind outside 0 to 28 falls into the RadioActivity branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.Drag2DScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.`LazyListKt$rememberLazyListMeasurePolicy$1$1$measuredItemProvider$1`
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.lifecycle.MediatorLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.DownloadActivity
import solvotor.pro.activity.`DownloadActivity$onCreate$1$1$invoke$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.`DownloadActivity$onCreate$1$1$invoke$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$4`
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.`EPGOneActivity$onCreate$1$1$invoke$lambda$16$lambda$15$lambda$14$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.`EPGOneActivity$onCreate$1$1$invoke$lambda$16$lambda$15$lambda$14$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.FilterActivity
import solvotor.pro.activity.FilterPlaylistActivity
import solvotor.pro.activity.GalleryActivity
import solvotor.pro.activity.`GalleryActivity$onCreate$1$1$invoke$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.`GalleryActivity$onCreate$1$1$invoke$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$4`
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.`RadioActivity$onCreate$3$1$invoke$lambda$22$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.`RadioActivity$onCreate$3$1$invoke$lambda$22$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$4`
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil

import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A function object whose behaviour is fixed at construction by kind, with captured as the value
 * that branch closes over. The same instance can be invoked many times.
 */
public class LambdaDispatcher(
    @JvmField public val captured: Any?,
    @JvmField public val kind: Int,
) : (Any?) -> Any? {

    /** The second argument is not kept. */
    public constructor(captured: Any?, unused: Any?, kind: Int) : this(captured, kind)

    /**
     * Picks the branch by kind. Most branches return Unit; the rest return the value that branch
     * computes, such as a view, a string, a Boolean or a Float.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Sets a selection-handle semantics property on the receiver. The handle info
                // pairs the cursor handle, the position from provider.a(), a middle anchor and
                // true.
                val provider = captured as OffsetProvider
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.set(SelectionHandlesKt.c, SelectionHandleInfo(Handle.Cursor, provider.a(), SelectionHandleAnchor.Middle, true))
                return Unit
            }
            1 -> {
                val provider = captured as BasicTextContextMenuProvider
                val scope = p1 as DisposableEffectScope
                // The DisposableEffectScope argument is cast but not used; the returned object
                // wraps only the provider.
                return `BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$1$0$$inlined$onDispose$1`(provider)
            }
            2 -> {
                val activity = captured as CatchUpLiveActivity
                val scope = p1 as KeyboardActionScope
                // Looks up the input method service through the activity and hides the soft
                // keyboard for the decor view's window token, with no flags.
                val systemService = activity.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(),
                    0,
                )
                return Unit
            }
            3 -> {
                val ref = captured as Ref.BooleanRef
                val node = p1 as TraversableNode
                var found = false
                // Latching check: once ref.element is true it stays true. The node's s flag is
                // read only while the latch is still false.
                if (!ref.element) {
                    if ((node as ScrollableContainerNode).s) {
                        found = true
                    }
                } else {
                    found = true
                }
                ref.element = found
                // Returns the inverse of the latch. For example, with ref false and s false it
                // returns true; the first node with s true sets the latch, and it and every later
                // call return false.
                return !found
            }
            4 -> {
                (captured as MediatorLiveData<Any?>).j(p1)
                return Unit
            }
            5 -> {
                val state = captured as State<*>
                val scope = p1 as DrawScope
                // scope.b() packs two floats into a Long. The high 32 bits are read as the width
                // and the low 32 bits as the height, which is halved here.
                val width = Float.fromBits((scope.b() shr 32).toInt())
                val halfHeight = Float.fromBits((scope.b() and 0xffffffffL).toInt()) / 2
                // Corner radius packed as two equal floats, giving fully rounded ends.
                val cornerRadius = (halfHeight.toRawBits().toLong() shl 32) or (halfHeight.toRawBits().toLong() and 0xffffffffL)
                // Draws the full-size rounded background first, so the filled part drawn next sits
                // on top of it.
                SharedHelpers.drawRoundRect(scope, Color(4280166715L), 0L, scope.b(), cornerRadius, null, 242)
                // Nothing more is drawn for a value of zero or less, which leaves only the
                // background.
                if ((state.value as Number).toFloat() > 0.0f) {
                    val linearGradient: LinearGradient = Brush.Companion.a(listOf(
                        Color(4280472558L),
                        Color(4282090230L),
                    ))
                    val size = scope.b()
                    // The fill width scales with the state value. For example, a width of 200 and
                    // a value of 0.25 give a filled width of 50, at full height and with the same
                    // corner radius.
                    val filledWidth = (state.value as Number).toFloat() * width
                    val height = Float.fromBits((size and 0xffffffffL).toInt())
                    // The fill size is packed the same way as scope.b(): the width in the high 32
                    // bits and the height in the low 32 bits.
                    SharedHelpers.drawRoundRectBrush(
                        scope,
                        linearGradient,
                        0L,
                        (filledWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        cornerRadius,
                        0.0f,
                        null,
                        null,
                        0,
                        242,
                    )
                }
                return Unit
            }
            6 -> {
                val activity = captured as DownloadActivity
                val scope = p1 as LazyGridScope
                // The item count is read once, when this scope lambda runs. The content-type and
                // item-content objects hold the same list, and the item content also holds the
                // activity.
                val list = activity.downloadList
                val size = list.size
                val contentType = `DownloadActivity$onCreate$1$1$invoke$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`(list)
                val itemContent = `DownloadActivity$onCreate$1$1$invoke$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$4`(list, activity)
                // Registers size items on the grid scope, passing null for the key argument.
                scope.c(size, null, contentType, ComposableLambdaImpl(-1942245546, itemContent, true))
                return Unit
            }
            7 -> {
                (captured as DragAndDropStartDetectorScope).e((p1 as Offset).a)
                return Unit
            }
            8 -> {
                val scope = captured as Drag2DScope
                // Passes the packed delta of the drag event straight to the drag scope.
                val delta = (p1 as DragEvent.DragDelta).a
                scope.a(delta)
                return Unit
            }
            9 -> {
                val activity = captured as EPGOneActivity
                val scope = p1 as LazyListScope
                // Same item registration as the download grid, but on a lazy list scope through a,
                // with the EPG list and its own helper objects.
                val list = activity.epgList
                val size = list.size
                val contentType = `EPGOneActivity$onCreate$1$1$invoke$lambda$16$lambda$15$lambda$14$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`(list)
                val itemContent = `EPGOneActivity$onCreate$1$1$invoke$lambda$16$lambda$15$lambda$14$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(list, activity)
                scope.a(size, null, contentType, ComposableLambdaImpl(2039820996, itemContent, true))
                return Unit
            }
            10 -> {
                val activity = captured as EPGTwoActivity
                val context = p1 as Context
                // Builds a new player view in the given context around the activity's existing
                // player. The view has controls enabled and layout params that match the parent in
                // both directions.
                val playerView = PlayerView(context)
                playerView.setPlayer(activity.player)
                playerView.setUseController(true)
                playerView.setResizeMode(3)
                playerView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                return playerView
            }
            11 -> {
                val command = captured as EditCommand
                val current = p1 as EditCommand
                // The prefix marks the entry that is the same object as the captured command with
                // " > ", and every other entry with three spaces, so the lines of a list stay
                // aligned.
                val builder = SharedHelpers.newStringBuilder(if (command === current) " > " else "   ")
                // Commit and set-composing commands report only the text length and the new cursor
                // position. For example, committing "abc" with position 1 gives
                // "CommitTextCommand(text.length=3, newCursorPosition=1)".
                val description = if (current is CommitTextCommand) {
                    val textBuilder = StringBuilder("CommitTextCommand(text.length=")
                    textBuilder.append(current.a.y.length)
                    textBuilder.append(", newCursorPosition=")
                    TextHelpers.appendAndBuild(textBuilder, current.b, ')')
                } else if (current !is SetComposingTextCommand) {
                    if (current is SetComposingRegionCommand) {
                        current.toString()
                    } else if (current is DeleteSurroundingTextCommand) {
                        current.toString()
                    } else if (current is DeleteSurroundingTextInCodePointsCommand) {
                        current.toString()
                    } else if (current is SetSelectionCommand) {
                        current.toString()
                    } else if (current is FinishComposingTextCommand) {
                        "FinishComposingTextCommand()"
                    } else if (current is BackspaceCommand) {
                        "BackspaceCommand()"
                    } else if (current is MoveCursorCommand) {
                        current.toString()
                    } else if (current is DeleteAllCommand) {
                        "DeleteAllCommand()"
                    } else {
                        // Command types not listed fall back to their simple class name, or to a
                        // fixed label when the class has no simple name.
                        val name = current.javaClass.kotlin.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                } else {
                    val textBuilder = StringBuilder("SetComposingTextCommand(text.length=")
                    textBuilder.append(current.a.y.length)
                    textBuilder.append(", newCursorPosition=")
                    TextHelpers.appendAndBuild(textBuilder, current.b, ')')
                }
                // Returns the prefix followed by the description as one line.
                return builder.append(description).toString()
            }
            12 -> {
                val activity = captured as FilterActivity
                // Forwards the selected index to the activity. The argument must be an Int, or the
                // cast throws.
                activity.onItemSelected(p1 as Int)
                return Unit
            }
            13 -> {
                val activity = captured as FilterPlaylistActivity
                activity.onItemSelected(p1 as Int)
                return Unit
            }
            14 -> {
                val resolver = captured as FontFamilyResolverImpl
                val request = p1 as TypefaceRequest
                // Resolves a copy of the request whose first field is replaced with null and the
                // other four fields are kept, then returns the value of the resolved result.
                return resolver.b(TypefaceRequest(null, request.b, request.c, request.d, request.e)).value
            }
            15 -> {
                val activity = captured as GalleryActivity
                val scope = p1 as LazyStaggeredGridScope
                val list = activity.galleryList
                val size = list.size
                val contentType = `GalleryActivity$onCreate$1$1$invoke$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$2`(list)
                val itemContent = `GalleryActivity$onCreate$1$1$invoke$lambda$13$lambda$12$lambda$11$lambda$10$lambda$9$$inlined$itemsIndexed$default$4`(list, activity)
                scope.d(size, contentType, ComposableLambdaImpl(-1466459515, itemContent, true))
                return Unit
            }
            16 -> {
                val context: Context = captured as GamesTodayActivity
                val channel = p1 as ItemChannel
                val intent = Intent(context, ExoPlayerLiveActivity::class.java)
                // Passes the channel's stream id, name and icon to the player activity. The
                // category_id extra is filled from the channel's category name.
                intent.putExtra("stream_id", channel.getStreamID())
                intent.putExtra("stream_name", channel.getName())
                intent.putExtra("stream_icon", channel.getStreamIcon())
                intent.putExtra("category_id", channel.getCatName())
                // The shared live list is replaced with a one-element list holding only this
                // channel, and the sort mode is reset to 0.
                val list = ArrayList<ItemChannel>()
                list.add(channel)
                Callback.sortMode = 0
                val liveList = Callback.arrayListLive
                // Clearing empties the old list object, so any other holder of that same list also
                // sees it emptied.
                if (!liveList.isEmpty()) {
                    liveList.clear()
                }
                Callback.setArrayListLive(list)
                // A restricted channel name routes through the restriction dialog, which receives
                // the context and the prepared intent. Any other channel starts the player
                // activity at once.
                if (ApplicationUtil.isRestrictedChannel(channel.getName())) {
                    DialogUtil.showRestrictionDialog(context, 0, PairLambdaDispatcher(context, intent, 22))
                } else {
                    context.startActivity(intent)
                }
                return Unit
            }
            17 -> {
                // Returns the result of c on the span layout provider for the given index.
                return (captured as LazyGridSpanLayoutProvider).c(p1 as Int)
            }
            18 -> {
                // Returns the result of d on LazyListMeasuredItemProvider for the measured-item
                // provider and the index.
                return LazyListMeasuredItemProvider.d(
                    captured as `LazyListKt$rememberLazyListMeasurePolicy$1$1$measuredItemProvider$1`,
                    p1 as Int,
                )
            }
            19 -> {
                val registry = captured as SaveableStateRegistry?
                return if (registry != null) registry.canBeSaved(p1) else true
            }
            20 -> {
                val lazyStaggeredGridState = captured as LazyStaggeredGridState
                // The incoming delta is negated before use, and the consumed amount is negated
                // again on return. The scroll is applied only in a direction the state allows: a
                // negative f needs d() to be true, a positive f needs b() to be true, and zero
                // always passes.
                var f = -(p1 as Float)
                var consumed = 0.0f
                val measureResultState: MutableState<*> = lazyStaggeredGridState.d
                if ((!(f < 0.0f) || lazyStaggeredGridState.d()) && (!(f > 0.0f) || lazyStaggeredGridState.b())) {
                    // The pending scroll o is expected to be within half a pixel of zero when a
                    // new drag step starts; otherwise InlineClassHelperKt.c is called with the
                    // message.
                    if (!(Math.abs(lazyStaggeredGridState.o) <= 0.5f)) {
                        InlineClassHelperKt.c("entered drag with non-zero pending scroll")
                    }
                    // Deltas add up in o until their size exceeds half a pixel. For example, p1 =
                    // 3.7 makes f = -3.7; o goes from 0 to -3.7 and rounds to -4.
                    lazyStaggeredGridState.o += f
                    if (Math.abs(lazyStaggeredGridState.o) > 0.5f) {
                        val oldScroll = lazyStaggeredGridState.o
                        val intScroll = oldScroll.roundToInt()
                        val resultState = measureResultState as SnapshotMutableStateImpl<*>
                        var layoutInfo: LazyStaggeredGridMeasureResult? = null
                        // Tries to apply the rounded scroll to the current measure result. The
                        // second argument is the inverse of the state's a flag.
                        val scrolled = (resultState.value as LazyStaggeredGridMeasureResult)
                            .h(intScroll, !lazyStaggeredGridState.a)
                        // When there is a prefetch-related result in field b, the scroll must also
                        // succeed there. Only then is b replaced and the scrolled result used;
                        // otherwise layoutInfo stays null.
                        if (scrolled != null) {
                            val prefetchState = lazyStaggeredGridState.b
                            if (prefetchState != null) {
                                val layoutInfo2 = prefetchState.h(intScroll, true)
                                if (layoutInfo2 != null) {
                                    lazyStaggeredGridState.b = layoutInfo2
                                    layoutInfo = scrolled
                                }
                            } else {
                                layoutInfo = scrolled
                            }
                        } else {
                            layoutInfo = scrolled
                        }
                        if (layoutInfo != null) {
                            // On success the new result is applied to the state, the observers in
                            // u are invalidated, and h receives the change in o since this step
                            // began.
                            lazyStaggeredGridState.f(layoutInfo, lazyStaggeredGridState.a, true)
                            ObservableScopeInvalidator.b(lazyStaggeredGridState.u)
                            lazyStaggeredGridState.h(oldScroll - lazyStaggeredGridState.o, layoutInfo)
                        } else {
                            // When the scroll could not be applied in place, a remeasure is
                            // requested if one is available, and h gets the same difference
                            // against the current result.
                            val remeasurement: Remeasurement? = lazyStaggeredGridState.h
                            if (remeasurement != null) {
                                remeasurement.f()
                            }
                            lazyStaggeredGridState.h(oldScroll - lazyStaggeredGridState.o, resultState.value as LazyStaggeredGridMeasureResult)
                        }
                    }
                    // Any remainder over half a pixel is treated as unconsumed. It is taken off f
                    // and o is reset, so the next drag step starts from zero.
                    if (!(Math.abs(lazyStaggeredGridState.o) <= 0.5f)) {
                        f -= lazyStaggeredGridState.o
                        lazyStaggeredGridState.o = 0.0f
                    }
                    consumed = f
                }
                // When the direction check fails, consumed stays 0 and the return value is zero.
                return -consumed
            }
            21 -> {
                val activity = captured as LiveTvActivity
                activity.onItemSelected(p1 as Int)
                return Unit
            }
            22 -> {
                val scope = captured as LayoutNodeDrawScope
                val drawScope = p1 as DrawScope
                // The DrawScope argument is not used; the captured layout-node draw scope is drawn
                // through g1.
                scope.g1()
                return Unit
            }
            23 -> {
                val state = captured as MovableContentState
                val reference = p1 as MovableContentStateReference
                // Looks up the reference's e through the nested a of the movable content state and
                // returns the result.
                return state.a.a(reference.e)
            }
            24 -> {
                val activity = captured as MovieActivity
                activity.onItemSelected(p1 as Int)
                return Unit
            }
            25 -> {
                val player = captured as ExoPlayer
                val context = p1 as Context
                // Unlike kind 10, this view wraps the captured player directly, uses resize mode 0
                // and sets no layout params.
                val playerView = PlayerView(context)
                playerView.setPlayer(player)
                playerView.setUseController(true)
                playerView.setResizeMode(0)
                return playerView
            }
            26 -> {
                val values = captured as PaddingValues
                val info = p1 as InspectorInfo
                // Records inspector metadata: the name "padding" and the padding values under the
                // "paddingValues" property.
                info.setName("padding")
                info.getProperties().set("paddingValues", values)
                return Unit
            }
            27 -> {
                val descriptor = captured as PluginGeneratedSerialDescriptor
                val index = p1 as Int
                // Formats one element as its name from e at the index, then ": ", then the g()
                // text of that element's descriptor. An index outside e throws.
                return descriptor.e[index] + ": " + descriptor.f(index).g()
            }
            28 -> {
                val serializer = captured as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Adds a "type" element described by the string serializer, then a "value" element
                // whose descriptor is built just below.
                ClassSerialDescriptorBuilder.a(builder, "type", StringSerializer.b)
                // The value name embeds the simple name of the serializer's class. For example, a
                // class named Shape gives "kotlinx.serialization.Polymorphic<Shape>"; a missing
                // simple name shows as "null".
                val serialName = "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">"
                val typeParameters = arrayOf<SerialDescriptor>()
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val classKind = StructureKind.CLASS
                val contextualKind = SerialKind.CONTEXTUAL
                if (contextualKind == classKind) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val valueBuilder = ClassSerialDescriptorBuilder(serialName)
                // The value descriptor is contextual, has no type parameters, and takes its
                // element count from a fresh builder that has had no elements added.
                ClassSerialDescriptorBuilder.a(builder, "value", SerialDescriptorImpl(
                    serialName,
                    contextualKind,
                    valueBuilder.b.size,
                    typeParameters.toList(),
                    valueBuilder,
                ))
                return Unit
            }
            else -> {
                // Handles every kind not matched above. A captured object that is not a
                // RadioActivity fails at the cast.
                val activity = captured as RadioActivity
                val scope = p1 as LazyGridScope
                val list = activity.radioList
                val size = list.size
                val contentType = `RadioActivity$onCreate$3$1$invoke$lambda$22$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`(list)
                val itemContent = `RadioActivity$onCreate$3$1$invoke$lambda$22$lambda$21$lambda$20$lambda$18$lambda$17$$inlined$itemsIndexed$default$4`(list, activity)
                // Registers the radio list on the grid scope the same way as the download grid,
                // with a null key argument and the radio list's own helper objects.
                scope.c(size, null, contentType, ComposableLambdaImpl(-1942245546, itemContent, true))
                return Unit
            }
        }
    }
}
