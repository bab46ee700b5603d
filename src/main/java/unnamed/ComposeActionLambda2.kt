/*
 * Runs one of 21 unrelated single-argument actions, picked by kind, on two values fixed at
 * construction. Kinds 0 to 19 each have their own branch, and any other kind goes to the final
 * branch, which builds a YouTube player view. The branches cover Compose work (lazy list content,
 * placement, recomposer shutdown, nested scroll, link shapes, typeface caching, transitions,
 * window insets) and app actions (opening series or movies, replacing the series catalog). Each
 * branch casts secondArg, firstArg and p1 to the types it expects, and keeps no state beyond the
 * three constructor values. Most branches return Unit. Kind 6 returns the DAO call's result, kinds
 * 7, 13, 14, 15 and 19 return a newly built object, and the final branch returns the player view.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.`TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createTransitionAnimation$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.`WindowInsetsHolder$Companion$current$lambda$0$0$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.`TextLinkScope$shapeForRange$1$1`
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.IntOffset
import androidx.paging.compose.LazyPagingItems

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import solvotor.pro.activity.ActivityCallbacks
import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.NotificationItemsContent
import solvotor.pro.activity.NotificationItemsContentWithActivity
import solvotor.pro.activity.NotificationsActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.activity.UserItemsContent
import solvotor.pro.activity.UserItemsContentWithActivity
import solvotor.pro.activity.UsersListActivity
import solvotor.pro.activity.YouTubePlayerActivity
import solvotor.pro.activity.YouTubePlayerListener
import solvotor.pro.data.dao.SeriesDao_Impl
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Single-argument callback whose behaviour is selected by [kind].
class ComposeActionLambda2(
    val secondArg: Any?,
    val firstArg: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Puts the DAO into firstArg and the list into secondArg, and fixes kind at 6. For example,
     * ComposeActionLambda2(dao, list).invoke(continuation) runs runReplaceSeriesCatalog(dao, list,
     * continuation).
     */
    constructor(firstArg: SeriesDao_Impl, secondArg: List<*>) : this(secondArg, firstArg, 6)

    /**
     * Arguments are cast only inside the chosen branch. A kind paired with arguments of other
     * types therefore fails with ClassCastException when invoked, not when constructed.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val list = secondArg as List<*>
                val activity = firstArg as NotificationsActivity
                val lazyListScope = p1 as LazyListScope

                // list.size is passed as the first argument, and both content objects get the same
                // list; only the second one also gets the activity.
                lazyListScope.a(
                    list.size,
                    null,
                    NotificationItemsContent(list),
                    ComposableLambdaImpl(
                        2039820996,
                        NotificationItemsContentWithActivity(list, activity),
                        true
                    )
                )

                Unit
            }

            1 -> {
                val mutableState = secondArg as MutableState<*>
                val list = firstArg as ArrayList<*>
                val placementScope = p1 as Placeable.PlacementScope
                // placementScope.s is true only while PagerPlacementLambda runs, and is set back
                // to false right after it.
                placementScope.s = true
                PagerPlacementLambda(list, 1).invoke(placementScope)
                placementScope.s = false
                // The value is read and discarded. Reading state inside a placement block is what
                // subscribes that block to later changes of the state.
                mutableState.value
                Unit
            }

            2 -> {
                val controlledComposition = secondArg as ControlledComposition
                val mutableScatterSet = firstArg as MutableScatterSet<Any?>?

                controlledComposition.r(p1)
                // p1 goes to the composition first. The set step is skipped when no set was
                // supplied.
                mutableScatterSet?.d(p1)

                Unit
            }

            3 -> {
                val recomposer = secondArg as Recomposer
                val shutdownCause = firstArg as Throwable?
                val throwable = p1 as Throwable?

                synchronized(recomposer.c) {
                    // A close cause exists only when a shutdown cause was captured. If
                    // shutdownCause is IllegalStateException and throwable is an IOException, the
                    // IOException is added as suppressed and the IllegalStateException becomes the
                    // close cause. A cancellation is never attached, and with no shutdownCause the
                    // result is null whatever throwable is.
                    val closeCause = if (shutdownCause != null) {
                        val suppressed =
                            if (throwable != null && throwable !is CancellationException) throwable else null
                        if (suppressed != null) shutdownCause.addSuppressed(suppressed)
                        shutdownCause
                    } else null

                    // The cause and the ShutDown state are written inside the same synchronized
                    // block on recomposer.c.
                    recomposer.e = closeCause
                    recomposer.v.value = Recomposer.State.ShutDown
                    Unit
                }

                Unit
            }

            4 -> {
                val nestedScrollScope = secondArg as NestedScrollScope
                val scrollingLogic = firstArg as ScrollingLogic
                val dragDelta = p1 as DragEvent.DragDelta
                // direction is -1f when dragDelta.b is true and 1f otherwise, so it only flips the
                // sign of what Offset.j receives.
                val direction = if (dragDelta.b) -1.0f else 1.0f
                val delta = dragDelta.a

                // Horizontal orientation builds the offset with 1 as the first argument. Every
                // other orientation uses 2.
                nestedScrollScope.b(
                    1,
                    Offset.j(
                        if (scrollingLogic.d == Orientation.Horizontal)
                            Offset.a(1, delta, 0.0f)
                        else
                            Offset.a(2, delta, 0.0f),
                        direction
                    )
                )

                Unit
            }

            5 -> {
                val lazyPagingItems = secondArg as LazyPagingItems<SeriesEntity>
                val activity = firstArg as SeriesActivity
                val index = p1 as Int

                // Indices below 0, or not below lazyPagingItems.b(), are ignored, as are null
                // entries, so nothing is started for them.
                if (index >= 0 && index < lazyPagingItems.b()) {
                    val seriesEntity = lazyPagingItems.a(index)
                    if (seriesEntity != null) {
                        val intent = Intent(activity, DetailsSeriesActivity::class.java)
                        intent.putExtra("series_id", seriesEntity.seriesId)
                        intent.putExtra("series_name", seriesEntity.name)
                        intent.putExtra("series_rating", seriesEntity.rating)
                        intent.putExtra("series_cover", seriesEntity.cover)
                        activity.startActivity(intent)
                    }
                }

                Unit
            }

            // The suspend call's own return value is passed straight back as the result.
            6 -> SeriesDao_Impl.runReplaceSeriesCatalog(
                firstArg as SeriesDao_Impl,
                secondArg as List<SeriesEntity?>,
                p1 as Continuation<Unit>
            )

            7 -> {
                val mutableState = secondArg as MutableState<Boolean>
                val interactionSource = firstArg as MutableInteractionSource
                val disposableEffectScope = p1 as DisposableEffectScope
                // The returned object, not Unit, is the result of invoke. The scope argument is
                // cast but not otherwise used.
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1`(
                    mutableState,
                    interactionSource
                )
            }

            8 -> {
                val action = secondArg as Function0<*>
                val closeCondition = firstArg as Function0<Boolean>?
                val textContextMenuSession = p1 as TextContextMenuSession
                // action always runs first. The session is closed when no closeCondition was given
                // or when it returns true; a condition returning false leaves it open.
                action.invoke()
                if (closeCondition?.invoke() ?: true) {
                    textContextMenuSession.close()
                }
                Unit
            }

            9 -> {
                val textLinkScope = secondArg as TextLinkScope
                val range = firstArg as AnnotatedString.Range<*>
                val graphicsLayerScope = p1 as GraphicsLayerScope
                val annotatedString = textLinkScope.b
                val mutableState = textLinkScope.a
                // The stored layout result is used only when textLinkScope.b equals the value
                // reached through its a.a. Otherwise no path is built and the layer is left
                // unchanged.
                val textLayoutResult =
                    if (annotatedString == (mutableState.value as TextLayoutResult?)?.a?.a)
                        mutableState.value as TextLayoutResult? else null
                val androidPath = if (textLayoutResult != null) {
                    val multiParagraph = textLayoutResult.b
                    val linkRange = TextLinkScope.c(range, textLayoutResult)
                    if (linkRange != null) {
                        val end = linkRange.c
                        val start = linkRange.b
                        val path = textLayoutResult.i(start, end)
                        val startBounds = textLayoutResult.b(start)
                        val endBounds = textLayoutResult.b(end - 1)

                        // left is the smaller of the two bounds' a values only when
                        // multiParagraph.d gives the same value for start and end - 1; otherwise
                        // it is 0f. With left 12f and startBounds.b 30f, the path is shifted by
                        // (-12f, -30f).
                        val left = if (multiParagraph.d(start) == multiParagraph.d(end - 1))
                            minOf(endBounds.a, startBounds.a)
                        else 0f

                        // Packs (left, top) into one offset and flips both sign bits to translate by its negation
                        path.f(
                            ((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(startBounds.b).toLong() and 0xffffffffL)) xor
                                (Long.MIN_VALUE or 0x80000000L)
                        )
                        path
                    } else null
                } else null
                val shapeForRange = if (androidPath != null) `TextLinkScope$shapeForRange$1$1`(androidPath) else null
                // The shape is set and j(true) is called only when a path was produced.
                if (shapeForRange != null) {
                    graphicsLayerScope.I0(shapeForRange)
                    graphicsLayerScope.j(true)
                }
                Unit
            }

            10 -> {
                val list = secondArg as List<Pair<*, *>>?
                val list2 = firstArg as List<Pair<*, *>>?
                val placementScope = p1 as Placeable.PlacementScope

                // Pairs with fixed offsets are placed before those from list2. A null list is
                // skipped, not treated as an error.
                if (list != null) {
                    for (it in list) {
                        val placeable = it.first as Placeable
                        val intOffset = it.second as IntOffset
                        Placeable.PlacementScope.q(placementScope, placeable, intOffset.a)
                    }
                }

                if (list2 != null) {
                    for (it in list2) {
                        val placeable2 = it.first as Placeable
                        // A null offset function places the child at 0L.
                        val function0 = it.second as Function0<IntOffset>?
                        Placeable.PlacementScope.q(placementScope, placeable2, function0?.invoke()?.a ?: 0L)
                    }
                }

                Unit
            }

            11 -> {
                val dialog = secondArg as Dialog
                val movieActivityListener = firstArg as MovieActivityListener
                val itemMovies = p1 as ItemMovies
                // The dialog is dismissed before either opening a movie or deferring it.
                dialog.dismiss()
                val activity: MovieActivity = movieActivityListener.activity

                // An item counts as adult when either its name or its category name matches.
                if (ApplicationUtil.isAdultContent(itemMovies.name) || ApplicationUtil.isAdultContent(
                        itemMovies.catName
                    )
                ) {
                    // With an adult password set, the movie is not opened here. It is stored as
                    // pendingCategory and isInitialLoading is set. With an empty password, even
                    // adult items open directly.
                    if (activity.spHelper.adultPassword.isNotEmpty()) {
                        activity.pendingCategory.value = itemMovies
                        activity.isInitialLoading.value = true
                    } else {
                        MovieActivity.openMovie(activity, itemMovies)
                    }
                } else {
                    MovieActivity.openMovie(activity, itemMovies)
                }

                Unit
            }

            12 -> {
                val dialog = secondArg as Dialog
                val activityCallbacks = firstArg as ActivityCallbacks
                val itemSeries = p1 as ItemSeries
                // Dismisses before opening, the same order as kind 11.
                dialog.dismiss()
                activityCallbacks.openSeries(itemSeries)
                Unit
            }

            13 -> {
                val transition = secondArg as Transition<*>
                val parentTransition = firstArg as Transition<*>
                val disposableEffectScope = p1 as DisposableEffectScope
                // parentTransition is added to transition.j before the returned object is built
                // from the same pair.
                transition.j.add(parentTransition)
                `TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`(transition, parentTransition)
            }

            14 -> {
                val transition = secondArg as Transition<*>
                val deferredAnimation = firstArg as Transition.DeferredAnimation<*, *>
                val disposableEffectScope = p1 as DisposableEffectScope
                // Unlike kinds 13 and 15, nothing is added to the transition here. Only the
                // returned object is built.
                `TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`(transition, deferredAnimation)
            }

            15 -> {
                val transition = secondArg as Transition<*>
                val transitionAnimationState = firstArg as Transition.TransitionAnimationState<*, *>
                val disposableEffectScope = p1 as DisposableEffectScope
                transition.i.add(transitionAnimationState)
                `TransitionKt$createTransitionAnimation$lambda$1$0$$inlined$onDispose$1`(
                    transition,
                    transitionAnimationState
                )
            }

            16 -> {
                val typefaceRequestCache = secondArg as TypefaceRequestCache
                val typefaceRequest = firstArg as TypefaceRequest
                val typefaceResult = p1 as TypefaceResult

                synchronized(typefaceRequestCache.a) {
                    // Entries are written or removed while holding typefaceRequestCache.a. When
                    // e() is false, any earlier entry for the request is dropped rather than kept.
                    if (typefaceResult.e()) {
                        typefaceRequestCache.b.put(typefaceRequest, typefaceResult)
                    } else {
                        typefaceRequestCache.b.remove(typefaceRequest)
                    }
                }

                Unit
            }

            17 -> {
                val updatableAnimationState = secondArg as UpdatableAnimationState
                val consumeDelta = firstArg as Function1<Float, Unit>
                val longValue = (p1 as Long)

                // Hand the accumulated delta to the callback and reset it
                val pendingDelta = updatableAnimationState.e
                // Because the field is zeroed before the callback, a pending 3.5f is passed once.
                // A second call with no new delta passes 0f.
                updatableAnimationState.e = 0f
                consumeDelta.invoke(pendingDelta)

                Unit
            }

            18 -> {
                val snapshotStateList = secondArg as SnapshotStateList<*>
                val activity = firstArg as UsersListActivity
                val lazyListScope = p1 as LazyListScope

                // Same layout as kind 0, but the item content receives the state list twice along
                // with the activity.
                lazyListScope.a(
                    snapshotStateList.size,
                    null,
                    UserItemsContent(snapshotStateList),
                    ComposableLambdaImpl(
                        2039820996,
                        UserItemsContentWithActivity(
                            snapshotStateList,
                            activity,
                            snapshotStateList
                        ),
                        true
                    )
                )

                Unit
            }

            19 -> {
                val windowInsetsHolder = secondArg as WindowInsetsHolder
                val view = firstArg as View
                val disposableEffectScope = p1 as DisposableEffectScope
                // windowInsetsHolder.a(view) runs when the effect starts. The returned object is
                // built from the same holder and view.
                windowInsetsHolder.a(view)
                `WindowInsetsHolder$Companion$current$lambda$0$0$$inlined$onDispose$1`(windowInsetsHolder, view)
            }

            else -> {
                // Reached for every kind outside 0 to 19, including negative ones.
                val youTubePlayerActivity = secondArg as YouTubePlayerActivity
                val videoId = firstArg as String
                val context = p1 as Context
                val youTubePlayerView = YouTubePlayerView(context).apply {
                    // Automatic initialization is off, so the player starts only through the
                    // explicit initialize call below.
                    enableAutomaticInitialization = false
                    // Registering the view as an observer ties it to the activity's lifecycle.
                    youTubePlayerActivity.lifecycle.addObserver(this)
                    // Layout resource of the custom player UI
                    val inflateCustomPlayerUi = inflateCustomPlayerUi(2131623981)
                    // The listener gets the inflated UI, the view, the video id and the activity;
                    // controls(0) is passed to the iframe options.
                    initialize(
                        YouTubePlayerListener(
                            inflateCustomPlayerUi,
                            this,
                            videoId,
                            youTubePlayerActivity
                        ),
                        IFramePlayerOptions.Builder()
                            .controls(0)
                            .build()
                    )
                }
                // The view itself is the result, so callers receive a View instead of Unit.
                youTubePlayerView
            }
        }
    }
}
