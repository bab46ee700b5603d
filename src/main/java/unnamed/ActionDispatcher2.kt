/*
 * Dispatches one Function1 to one of thirty unrelated callbacks, chosen by the integer kind: the
 * numbered kinds 0 to 28 plus a final branch for any other value. Each branch casts the captured
 * first and second values, and the call's input, to the types that branch expects, so a kind
 * paired with the wrong arguments fails with ClassCastException. Most branches run side effects on
 * the objects passed in and return Unit. Others return a Boolean, an empty string, a typeface
 * result, a dispose handle, a list of index and constraint pairs, or a DAO call's result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransitionKt$animateValue$lambda$2$0$$inlined$onDispose$1`
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.grid.`LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredItemProvider$1`
import androidx.compose.foundation.lazy.grid.`LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Constraints
import androidx.paging.compose.LazyPagingItems
import solvotor.pro.activity.AddPlaylistActivity
import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CatchUpItemsDefault3
import solvotor.pro.activity.CatchUpItemsDefault4
import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.CatchUpLiveItemsDefault3
import solvotor.pro.activity.CatchUpLiveItemsDefault4
import solvotor.pro.activity.CategoriesActivity
import solvotor.pro.activity.CategoriesItemsDefault3
import solvotor.pro.activity.CategoriesItemsDefault4
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.FilterCategoriesActivity
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.callback.Callback
import solvotor.pro.data.dao.LiveChannelDao_Impl
import solvotor.pro.data.dao.MovieDao_Impl
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlin.text.MatchResult
import kotlin.jvm.internal.Ref

/**
 * first and second are fixed when the instance is built and never reassigned, so one instance
 * always runs the same branch with the same captured objects; any changing state lives in those
 * objects, not here.
 */
class ActionDispatcher2(val first: Any?, val second: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Casts to generic types such as List<*> or MutableState<Int> are erased at runtime, so a
     * wrong element type only fails later, where a value is used.
     */
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val src = first as MutableInteractionSource
                val inter = second as PressInteraction.Cancel
                // The Boolean from tryEmit is discarded, so an emission that is not accepted goes
                // unreported.
                src.tryEmit(inter)
                return Unit
            }
            1 -> {
                val context = first as Context
                val activity = second as AddPlaylistActivity
                val success = input as Boolean
                // The success flag from input picks one of two string resources; the toast uses
                // first as its context but reads the text through the activity in second.
                val message = activity.getString(if (success) 2131952421 else 2131951880)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                return Unit
            }
            2 -> {
                val node = first as AwaitFirstLayoutModifier.Node
                val modifier = second as AwaitFirstLayoutModifier
                val coords = input as RelativeLayoutBounds?
                val timeout = node.s
                timeout?.b()
                node.s = null
                val dep = modifier.y
                // Completes the deferred with Unit only when one is present, then drops the
                // reference.
                dep?.complete(Unit)
                modifier.y = null
                return Unit
            }
            3 -> {
                val state = first as TextFieldValue
                val onValueChange = second as (TextFieldValue) -> Unit
                val textFieldValue = input as TextFieldValue
                // Forwards the new value only when it differs from the captured one under equals,
                // e.g. an identical text and selection yields no callback; the comparison is
                // against the value captured when this instance was built, not a live one.
                if (state != textFieldValue) {
                    onValueChange(textFieldValue)
                }
                return Unit
            }
            4 -> {
                val path = first as Path
                val brush = second as Brush
                val scope = input as ContentDrawScope
                // Content is drawn first so the brush-filled path lands on top of it; the trailing
                // arguments pass defaults for the remaining draw options.
                scope.drawContent()
                ComposeHelpers2.drawPathWithBrush(scope, path, brush, 0.0f, null, null, 0, 60)
                return Unit
            }
            5 -> {
                val outline = first as Outline.Generic
                val brush = second as Brush
                val scope = input as ContentDrawScope
                scope.drawContent()
                // Same order as kind 4, but the path comes from the generic outline instead of a
                // captured Path.
                ComposeHelpers2.drawPathWithBrush(scope, outline.path, brush, 0.0f, null, null, 0, 60)
                return Unit
            }
            6 -> {
                val stack = first as BringIntoViewRequestPriorityQueue
                val request = second as ContentInViewNode.Request
                stack.a.m(request)
                return Unit
            }
            7 -> {
                val items = first as List<*>
                val activity = second as CatchUpActivity
                val grid = input as LazyGridScope
                // Registers one grid entry per list element, e.g. 12 items give 12 entries; both
                // helper objects are built from the same list, and the second also gets the
                // activity.
                grid.c(items.size, null, CatchUpItemsDefault3(items), ComposableLambdaImpl(-1942245546, CatchUpItemsDefault4(items, activity), true))
                return Unit
            }
            8 -> {
                val items = first as List<*>
                val activity = second as CatchUpLiveActivity
                val grid = input as LazyGridScope
                // Same registration as kind 7, using the live catch-up helpers and activity.
                grid.c(items.size, null, CatchUpLiveItemsDefault3(items), ComposableLambdaImpl(-1942245546, CatchUpLiveItemsDefault4(items, activity), true))
                return Unit
            }
            9 -> {
                val items = first as List<*>
                val activity = second as CategoriesActivity
                val grid = input as LazyGridScope
                // Same registration as kind 7, using the category helpers and activity.
                grid.c(items.size, null, CategoriesItemsDefault3(items), ComposableLambdaImpl(-1942245546, CategoriesItemsDefault4(items, activity), true))
                return Unit
            }
            10 -> {
                val state = first as LegacyTextFieldState
                val brush = second as Brush
                val scope = input as ContentDrawScope
                scope.drawContent()
                // The brush rectangle covers the content only while at least one of the two
                // snapshot states holds true; each state value is cast to Boolean, so any other
                // stored type throws here.
                if ((state.s as SnapshotMutableStateImpl<*>).value as Boolean || (state.t as SnapshotMutableStateImpl<*>).value as Boolean) {
                    ComposeHelpers2.drawRectWithBrush(scope, brush, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                return Unit
            }
            11 -> {
                val node = first as CoreTextFieldSemanticsModifierNode
                val annotatedString = input as AnnotatedString
                var fired = false
                // Acts only when C is false and D is true; in every other case nothing changes and
                // false is returned.
                if (!node.C) {
                    if (node.D) {
                        val session = node.B.e
                        if (session != null) {
                            val oldValue = node.B
                            val buffer = oldValue.d
                            val onValueChange = oldValue.v
                            // Finishing composition first keeps any pending composing region from
                            // surviving the insert; a commit position of 1 places the cursor right
                            // after the inserted text.
                            val commands = arrayOf<EditCommand>(FinishComposingTextCommand(), CommitTextCommand(annotatedString, 1))
                            val newValue = buffer.a(listOf(*commands))
                            val textInputService = session.a.b.get() as TextInputSession?
                            if (textInputService == session) {
                                session.b.d(null, newValue)
                            }
                            onValueChange.invoke(newValue)
                        } else {
                            // Without an input session, the text is spliced directly: the selected
                            // range is replaced by the inserted string.
                            val oldValue = node.A
                            val cs = oldValue.annotatedString.text
                            val r = oldValue.b
                            // The selection is packed into one Long, start in the high 32 bits and
                            // end in the low 32 bits.
                            val ts = (r shr 32).toInt()
                            val te = (0xFFFFFFFFL and r).toInt()
                            if (te < ts) {
                                // A reversed selection, where end is before start, throws instead
                                // of splicing.
                                throw IndexOutOfBoundsException(StringHelpers.concat(te, ts, "End index (", ") is less than start index (", ")."))
                            }
                            // Example: text "hello" with selection 1..3 and inserted "XY" gives
                            // "h" + "XY" + "lo" = "hXYlo".
                            val newString = StringBuilder().append(cs, 0, ts).append(annotatedString).append(cs, te, cs.length).toString()
                            val r2 = node.A.b
                            // The cursor goes to start plus inserted length: in the example 1 + 2
                            // = 3, a collapsed range just after "XY".
                            val cursor = (r2 shr 32).toInt() + annotatedString.text.length
                            node.B.v.invoke(TextFieldValue(newString, TextRangeKt.a(cursor, cursor), 4))
                        }
                        // Both paths report true, whether the edit went through the session or the
                        // direct splice.
                        fired = true
                    }
                }
                return fired
            }
            12 -> {
                val activity = first as DetailsMovieActivity
                val state = second as MutableState<Int>
                val offset = input as Offset
                // Toggles first, then bumps the counter state by one (e.g. 4 becomes 5), so
                // anything reading that state sees a change on every tap.
                activity.toggleFavorite()
                state.value = state.value as Int + 1
                return Unit
            }
            13 -> {
                val activity = first as DetailsSeriesActivity
                val state = second as MutableState<Int>
                val offset = input as Offset
                // Same toggle-and-count sequence as kind 12, for the series screen.
                activity.toggleFavorite()
                state.value = state.value as Int + 1
                return Unit
            }
            14 -> {
                val scope = first as DragScope
                val node = second as DraggableNode
                val drag = input as DragEvent.DragDelta
                // The factor passed is -1 when node.W is set and 1 otherwise.
                val d = Offset.j(drag.a, if (node.W) -1f else 1f)
                // An Offset packs x in the high 32 bits and y in the low 32 bits, so a vertical
                // drag feeds y to dragBy and any other orientation feeds x.
                val delta = if (node.S == Orientation.Vertical) Float.fromBits((d and 0xFFFFFFFFL).toInt()) else Float.fromBits((d shr 32).toInt())
                scope.dragBy(delta)
                return Unit
            }
            15 -> {
                val context = first as Context
                val activity = second as Activity?
                val keyboardActionScope = input as KeyboardActionScope
                // The cast assumes the input method service is present; a null service throws
                // here.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Each safe call means a missing activity, window, decor view or token skips
                // hiding the keyboard without error.
                activity?.window?.decorView?.windowToken?.let { token ->
                    imm.hideSoftInputFromWindow(token, 0)
                }
                return Unit
            }
            16 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val state = second as MutableState<Boolean>
                val keyboardActionScope = input as KeyboardActionScope
                // The flag is cleared even when no keyboard controller is present; hiding is
                // attempted only when one exists.
                state.value = false
                keyboardController?.hide()
                return Unit
            }
            17 -> {
                val activity = first as ExoPlayerLiveActivity
                val state = second as MutableState<Float>
                val value = input as Float
                // The slider value goes to the state first, then onto the window, where the
                // attributes must be assigned back for the new brightness to apply.
                state.value = value
                val lp = activity.window.attributes
                lp.screenBrightness = value
                activity.window.attributes = lp
                val prefs = activity.spHelper
                // Stored as a whole percentage truncated toward zero, e.g. 0.75 becomes 75 and
                // 0.999 becomes 99.
                prefs.editor.putInt("default_brightness", (value * 100).toInt()).apply()
                // Runs after the preference write, so it sees the value just stored.
                activity.saveBrightnessLevel()
                return Unit
            }
            18 -> {
                val context = first as Context
                val activity = second as FilterCategoriesActivity
                val keyboardActionScope = input as KeyboardActionScope
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The token may be null; it is passed to hideSoftInputFromWindow unchecked.
                val token: IBinder? = activity.window.decorView.windowToken
                imm.hideSoftInputFromWindow(token, 0)
                return Unit
            }
            19 -> {
                val source = first as MutableInteractionSource
                val focus = second as FocusInteraction
                source.tryEmit(focus)
                return Unit
            }
            20 -> {
                val resolver = first as FontFamilyResolverImpl
                val request = second as TypefaceRequest
                val onAsyncCompletion = input as (TypefaceResult.Immutable) -> Unit
                if (request.a is FontListFontFamily) {
                    throw NullPointerException()
                }
                val family = request.a
                val typeface: Typeface
                val typeface2: Typeface?
                when (family) {
                    null -> {
                        typeface2 = resolver.e.a.b(request.b, request.c)
                    }
                    is DefaultFontFamily -> {
                        typeface2 = resolver.e.a.b(request.b, request.c)
                    }
                    is GenericFontFamily -> {
                        typeface = resolver.e.a.a(family, request.b, request.c)
                        typeface2 = typeface
                    }
                    is LoadedFontFamily -> {
                        throw NullPointerException()
                    }
                    else -> {
                        typeface2 = null
                    }
                }
                // A null typeface from any path ends in IllegalStateException, so a successful
                // return always carries a typeface.
                typeface2 ?: throw IllegalStateException("Could not load font")
                return TypefaceResult.Immutable(typeface2, true)
            }
            21 -> {
                val context = first as HandlerContext
                val handlerRunnable = second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
                // Unschedules the captured runnable through removeCallbacks, so it will not run
                // later.
                context.s.removeCallbacks(handlerRunnable)
                return Unit
            }
            22 -> {
                val start = first as Ref.IntRef
                val end = second as Ref.IntRef
                val m = input as MatchResult
                // The start is set once, at the first match, because -1 marks it as unset; later
                // matches leave it alone.
                if (start.element == -1) {
                    start.element = m.range.first
                }
                // The end tracks the last match, exclusive: matches at 2..4 and 7..9 leave start 2
                // and end 10.
                end.element = m.range.last + 1
                // Every call yields an empty string, whatever the match text.
                return ""
            }
            23 -> {
                val owner = first as InfiniteTransition
                val animation = second as InfiniteTransition.TransitionAnimationState<*, *>
                val scope = input as DisposableEffectScope
                val animations = owner.a
                animations.b(animation)
                (owner.b as SnapshotMutableStateImpl<Boolean>).value = true
                // Returns the dispose handle built from the same owner and animation.
                return `InfiniteTransitionKt$animateValue$lambda$2$0$$inlined$onDispose$1`(owner, animation)
            }
            24 -> {
                val spanLayoutProvider = this.first as LazyGridSpanLayoutProvider
                val measuredLineProvider = this.second as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
                val lineIndex = input as Int
                // The line's configuration gives its first item index and the spans of its items.
                val lineConfiguration = spanLayoutProvider.b(lineIndex)
                var currentItemIndex = lineConfiguration.a
                var currentSlotsCount = 0
                // Walks the spans in order, giving each item the next index and the running slot
                // offset; example: first index 10 with spans 1, 2, 1 gives items 10, 11, 12 at
                // slot offsets 0, 1, 3.
                return lineConfiguration.b.map { span ->
                    val spanSize = span.a.toInt()
                    val itemIndex = currentItemIndex++
                    val constraints = measuredLineProvider.a(currentSlotsCount, spanSize)
                    currentSlotsCount += spanSize
                    itemIndex to Constraints(constraints)
                }
            }
            25 -> {
                val measuredLineProvider = this.first as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
                val itemProvider = this.second as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredItemProvider$1`
                val lineIndex = input as Int
                val line = measuredLineProvider.e.e(lineIndex)
                // Uses the span looked up for this index, with slot offset 0.
                return itemProvider.d(lineIndex, 0, line, measuredLineProvider.a(0, line), itemProvider.d)
            }
            26 -> {
                val dao = first as LiveChannelDao_Impl
                // Delegates to upsertChannels with the captured DAO and list, returning its result
                // unchanged.
                return LiveChannelDao_Impl.upsertChannels(dao, second as List<LiveChannelEntity>, input as Continuation<Unit>)
            }
            27 -> {
                val items = first as LazyPagingItems<LiveChannelEntity>
                val context = second as LiveTvActivity
                val index = input as Int
                // Indices outside 0 until itemCount are ignored, and a null item at a valid index
                // also does nothing.
                if (index in 0 until items.itemCount) {
                    val item = items.a(index)
                    item?.let {
                        val intent = Intent(context, ExoPlayerLiveActivity::class.java)
                        val selectedChannelItems = ArrayList<ItemChannel>()
                        // Null name, icon and category become empty strings; the stream id is
                        // turned into its string form.
                        val name = it.name ?: ""
                        val id = it.streamId.toString()
                        val icon = it.streamIcon ?: ""
                        val catId = it.categoryId ?: ""
                        selectedChannelItems.add(ItemChannel(name, id, icon, catId))
                        // Sort mode is reset to 0 and the shared live list is emptied before the
                        // one-element selection is stored, so the next reader of Callback sees
                        // only this channel.
                        Callback.sortMode = 0
                        val liveItems = Callback.getArrayListLive()
                        if (!liveItems.isEmpty()) {
                            liveItems.clear()
                        }
                        Callback.setFilterItems(selectedChannelItems)
                        // The intent carries no extras; the chosen channel travels through
                        // Callback. A name flagged as adult content opens the dialog with a kind
                        // 28 listener holding the intent, otherwise the player starts at once.
                        if (ApplicationUtil.isAdultContent(it.name)) {
                            DialogUtil.showChildCountDialog(
                                context,
                                0,
                                StartIntentListener(context, intent, 28)
                            )
                        } else {
                            context.startActivity(intent)
                        }
                    }
                }
                return Unit
            }
            28 -> {
                val items = first as LazyPagingItems<MovieEntity>
                val activity = second as MovieActivity
                val index = input as Int
                if (index in 0 until items.itemCount) {
                    val item = items.a(index)
                    item?.let {
                        val intent: Intent
                        // A page type of "playlist" opens the player directly, passing streamId as
                        // the video URL; every other page type opens the movie details screen with
                        // id, name, icon and rating.
                        if (activity.pageType == "playlist") {
                            intent = Intent(activity, ExoPlayerActivity::class.java)
                            intent.putExtra("player_type", "single")
                            intent.putExtra("video_name", it.name)
                            intent.putExtra("video_url", it.streamId)
                        } else {
                            intent = Intent(activity, DetailsMovieActivity::class.java)
                            intent.putExtra("stream_id", it.streamId)
                            intent.putExtra("stream_name", it.name)
                            intent.putExtra("stream_icon", it.streamIcon)
                            intent.putExtra("stream_rating", it.rating)
                        }
                        // Starts the intent chosen above, so both page types use the same launch
                        // call.
                        activity.startActivity(intent)
                    }
                }
                return Unit
            }
            else -> {
                val dao = first as MovieDao_Impl
                // Every kind outside 0 to 28 ends here, delegating to upsertMovies and returning
                // its result unchanged.
                return MovieDao_Impl.upsertMovies(dao, second as List<MovieEntity>, input as Continuation<Unit>)
            }
        }
    }
}
