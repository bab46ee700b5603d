/*
 * Runs one of eleven callbacks chosen by caseIndex, each reading its inputs from the four captured
 * values and the single argument p1. The branches cover a file-picker result check, per-frame
 * animation and mouse-wheel scroll updates, text-input and prefetch setup inside a
 * DisposableEffect, lazy list and grid item registration, a WebView factory and a font-size
 * choice. The secondary constructors only reorder their arguments into captureA, captureB,
 * captureY and captureZ, so each caller must pass values in the positions its branch reads them
 * from. Cases 2 and 7 return a dispose handle, case 9 returns the WebView, and the rest return
 * Unit.
 */
package unnamed

import android.content.Context
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession

import solvotor.pro.activity.AddPlaylistActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.`ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$326$lambda$325$lambda$324$lambda$323$lambda$322$lambda$321$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.`ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$326$lambda$325$lambda$324$lambda$323$lambda$322$lambda$321$$inlined$itemsIndexed$default$4`
import solvotor.pro.activity.FilterCategoriesActivity
import solvotor.pro.activity.`FilterCategoriesActivity$onCreate$1$1$invoke$lambda$36$lambda$35$lambda$34$lambda$33$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.`FilterCategoriesActivity$onCreate$1$1$invoke$lambda$36$lambda$35$lambda$34$lambda$33$$inlined$itemsIndexed$default$4`
import solvotor.pro.activity.NotificationsWebActivity
import solvotor.pro.activity.SettingUIActivity
import solvotor.pro.activity.ui.screens.`ComposableSingletons$EpisodesPanelOverlayKt`
import solvotor.pro.activity.ui.screens.`EpisodesPanelOverlayKt$EpisodesPanelOverlay$4$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.ui.screens.`EpisodesPanelOverlayKt$EpisodesPanelOverlay$4$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.MediaPath

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt

import kotlinx.coroutines.CoroutineScope

// Shared Function1 that runs one of several actions, picked by caseIndex, on four captured values.
class MultiActionLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureY: Any?,
    @JvmField val captureZ: Any?,
) : Function1<Any?, Any?> {

    /**
     * This constructor fixes case 6. It puts state in captureA, scope in captureB, transition in
     * captureY and startFrame in captureZ, which is the layout the frame-time branch reads.
     */
    constructor(
        state: MutableState<*>,
        transition: InfiniteTransition,
        startFrame: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(6, state, scope, transition, startFrame)

    /**
     * Maps first to captureY, second to captureZ, third to captureA and fourth to captureB. For
     * case 0, first is the Context, second the AddPlaylistActivity, third the URI text state and
     * fourth the path state.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, index: Int) :
        this(index, third, fourth, first, second)

    /**
     * Maps items to captureY, owner to captureZ, extra to captureB and state to captureA. This
     * matches the layout cases 3 to 5 read: the list in captureY and a MutableState in captureA.
     */
    constructor(items: List<*>, owner: Any?, extra: Any?, state: MutableState<*>, index: Int) :
        this(index, state, extra, items, owner)

    /**
     * Generic casts on the captures are unchecked, so a capture of the right class but the wrong
     * type argument fails only when its value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val ctx = captureY as Context
            val activity = captureZ as AddPlaylistActivity
            val textFieldValue = captureA as MutableState<String>
            val pathName = captureB as MutableState<String>
            val result = p1 as ActivityResult
            // A non-OK result, or a result with no URI, does nothing and shows no toast.
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val data = result.data
                val uri = data?.data
                if (uri != null) {
                    try {
                        val path = MediaPath.getPath(ctx, uri)
                        // The URI and its resolved path are kept only when a path was found and
                        // the StringsKt.l check against a string resource passes. Otherwise both
                        // states are reset to empty and a different toast is shown.
                        if (path != null && StringsKt.l(path, activity.getString(2131952198), false)) {
                            textFieldValue.value = uri.toString()
                            pathName.value = path
                            Toasty.show(ctx, activity.getString(2131951648))
                        } else {
                            textFieldValue.value = ""
                            pathName.value = ""
                            Toasty.show(ctx, activity.getString(2131951882))
                        }
                    } catch (e: Exception) {
                        // Any exception while resolving the path takes the same reset-and-toast
                        // route as a rejected path, so both states end up empty together.
                        textFieldValue.value = ""
                        pathName.value = ""
                        Toasty.show(ctx, activity.getString(2131951882))
                    }
                }
            }
            Unit
        }
        1 -> {
            val animatable = captureY as Animatable<Any?, AnimationVector>
            val animationState = captureZ as AnimationState<Any?, AnimationVector>
            val onFrame = captureA as Function1<Animatable<Any?, AnimationVector>, Unit>?
            val endReasonRef = captureB as Ref.BooleanRef
            val frame = p1 as AnimationScope<Any?, AnimationVector>
            `SuspendAnimationKt`.j(frame, animatable.c)
            val frameTime = frame.e.value
            val updated = animatable.c(frameTime)
            // When animatable.c gives a value different from the frame's current one, it is
            // written into both the animatable and the AnimationState before onFrame sees the
            // animatable. Then frame.a() is called and endReasonRef is set true. An equal value
            // only triggers onFrame.
            if (updated != frameTime) {
                animatable.c.y.value = updated
                animationState.y.value = updated
                onFrame?.invoke(animatable)
                frame.a()
                endReasonRef.element = true
            } else {
                onFrame?.invoke(animatable)
            }
            Unit
        }
        2 -> {
            val state = captureY as LegacyTextFieldState
            val inputService = captureZ as TextInputService
            val value = captureA as TextFieldValue
            val imeOption = captureB as ImeOptions
            val scope1 = p1 as DisposableEffectScope
            // When state.b() is false nothing is started, but the dispose handle is still
            // returned, because a DisposableEffect body must end with one.
            if (state.b()) {
                val processor = state.d
                val valueCallback = state.v
                val actionCallback = state.w
                // The Ref goes to the edit callback before the session exists and is filled in
                // afterwards. This lets the callback reach the session that its own registration
                // produced.
                val ref = Ref.ObjectRef<TextInputSession>()
                val callback = EditCommandLambda(processor, valueCallback, ref, 16)
                val platformService = inputService.a
                platformService.f(value, imeOption, callback, actionCallback)
                // The same session is stored in the input service and on the state, so both refer
                // to one active session.
                val session = TextInputSession(inputService, platformService)
                inputService.b.set(session)
                ref.element = session
                state.e = session
            }
            `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
        }
        3 -> {
            val textFieldFocusRequester = captureY as List<*>
            val foundIndex = captureZ as String
            val onNextPage = captureB as Function3<*, *, *, *>
            val focusedIndex = captureA as MutableState<Int>
            val lazyRow = p1 as LazyListScope
            val size = textFieldFocusRequester.size
            val contentType = `EpisodesPanelOverlayKt$EpisodesPanelOverlay$4$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`(textFieldFocusRequester)
            val itemContent = `EpisodesPanelOverlayKt$EpisodesPanelOverlay$4$3$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`(textFieldFocusRequester, foundIndex, onNextPage, focusedIndex)
            // Passes the list size, null, a content-type function over the list and the item
            // composable built from the four captures.
            lazyRow.a(size, null, contentType, ComposableLambdaImpl(2039820996, itemContent, true))
            // After the indexed entries, lazyRow.b is called with a shared singleton composable.
            lazyRow.b(`ComposableSingletons$EpisodesPanelOverlayKt`.a)
            Unit
        }
        4 -> {
            val recentMoviesList = captureY as List<*>
            val activity = captureZ as ExoPlayerLiveActivity
            val favoriteList = captureB as SnapshotStateList<*>
            val longSelected = captureA as MutableState<Boolean>
            val lazyGrid = p1 as LazyGridScope
            val size = recentMoviesList.size
            val contentType = `ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$326$lambda$325$lambda$324$lambda$323$lambda$322$lambda$321$$inlined$itemsIndexed$default$3`(recentMoviesList)
            val itemContent = `ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$326$lambda$325$lambda$324$lambda$323$lambda$322$lambda$321$$inlined$itemsIndexed$default$4`(recentMoviesList, activity, favoriteList, longSelected)
            // Cases 4 and 5 share this shape on a grid scope: the list size, null, a content-type
            // function and an item composable built from the list, activity, second collection and
            // state.
            lazyGrid.c(size, null, contentType, ComposableLambdaImpl(-1942245546, itemContent, true))
            Unit
        }
        5 -> {
            val liveStreamCategoryIdDBModels = captureY as List<*>
            val activity = captureZ as FilterCategoriesActivity
            val filteredCategories = captureB as List<*>
            val displayCategories = captureA as MutableState<*>
            val lazyGrid = p1 as LazyGridScope
            val size = liveStreamCategoryIdDBModels.size
            val contentType = `FilterCategoriesActivity$onCreate$1$1$invoke$lambda$36$lambda$35$lambda$34$lambda$33$$inlined$itemsIndexed$default$3`(liveStreamCategoryIdDBModels)
            val itemContent = `FilterCategoriesActivity$onCreate$1$1$invoke$lambda$36$lambda$35$lambda$34$lambda$33$$inlined$itemsIndexed$default$4`(liveStreamCategoryIdDBModels, activity, filteredCategories, displayCategories)
            lazyGrid.c(size, null, contentType, ComposableLambdaImpl(-1942245546, itemContent, true))
            Unit
        }
        6 -> {
            val state = captureA as MutableState<*>
            val infiniteTransitionImpl = captureY as InfiniteTransition
            val startFrame = captureZ as Ref.FloatRef
            val scope = captureB as CoroutineScope
            val frameTime = p1 as Long
            // When state holds a State<Long>, its value replaces p1 as the current time used to
            // measure play time.
            val startTime = state.value as State<Long>?
            val currentFrameTime = startTime?.value ?: frameTime
            // Restart timing when first run or when the duration scale changed
            if (infiniteTransitionImpl.c == Long.MIN_VALUE ||
                startFrame.element != `SuspendAnimationKt`.i(scope.coroutineContext)
            ) {
                // Long.MIN_VALUE in c means no start time has been recorded yet. A restart makes
                // this frame the start and flags every child to take a new offset on its next
                // update.
                infiniteTransitionImpl.c = frameTime
                val children = infiniteTransitionImpl.a
                val childCount = children.z
                val items = children.s
                var index = 0
                while (index < childCount) {
                    val child = items[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                    child.E = true
                    index++
                }
                startFrame.element = `SuspendAnimationKt`.i(scope.coroutineContext)
            }
            val playTimeNanos = startFrame.element
            // A scale of exactly 0 skips timing: each child's value is set from child.C.c, and the
            // child stays flagged.
            if (playTimeNanos == 0.0f) {
                val children = infiniteTransitionImpl.a
                val childCount = children.z
                val items = children.s
                var index = 0
                while (index < childCount) {
                    val child = items[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                    val updated = child.C.c
                    child.A.value = updated
                    child.E = true
                    index++
                }
            } else {
                // Play time is the elapsed time divided by the scale, then truncated. For example,
                // a start of 1_000_000, a current time of 3_000_000 and a scale of 2.0 give
                // 1_000_000.
                val playTime = ((currentFrameTime - infiniteTransitionImpl.c) / playTimeNanos).toLong()
                val children = infiniteTransitionImpl.a
                val childCount = children.z
                val items = children.s
                var allFinished = true
                var index = 0
                while (index < childCount) {
                    val child = items[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                    if (!child.D) {
                        val owner = child.`this$0`
                        owner.b.value = false
                        // A flagged child records the current play time in F, so its own time
                        // starts at zero. With F at 1_000_000, a later play time of 1_500_000
                        // gives it 500_000.
                        if (child.E) {
                            child.E = false
                            child.F = playTime
                        }
                        val updated = child.C.f(playTime - child.F)
                        child.A.value = updated
                        // Once D is set, later frames skip the child, so a finished child keeps
                        // its last value.
                        child.D = ComposeUtils.isFinishedAt(child.C, playTime - child.F)
                    }
                    if (!child.D) {
                        allFinished = false
                    }
                    index++
                }
                // d is true while any child is unfinished, and false once all are finished or when
                // there are no children.
                infiniteTransitionImpl.d.value = !allFinished
            }
            Unit
        }
        7 -> {
            val state = captureY as LazyLayoutPrefetchState
            val itemContentFactory = captureZ as LazyLayoutItemContentFactory
            val subcomposeLayoutState = captureA as SubcomposeLayoutState
            val prefetchScheduler = captureB as PrefetchScheduler
            val scope2 = p1 as DisposableEffectScope
            // Each run of the effect builds a new PrefetchHandleProvider and assigns it to
            // state.d, replacing any earlier one.
            state.d = PrefetchHandleProvider(
                itemContentFactory,
                subcomposeLayoutState,
                prefetchScheduler,
            )
            `LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`(state)
        }
        8 -> {
            val scrollDelta = captureY as Ref.FloatRef
            val logic = captureZ as MouseWheelScrollingLogic
            val density = captureA as NestedScrollScope
            val consume = captureB as Function1<Float, Boolean>
            val animationFrame = p1 as AnimationScope<Float, *>
            // delta is the frame value minus the total already applied; an applied total of 10 and
            // a frame value of 25 give 15.
            val current = animationFrame.e.value
            val delta = current - scrollDelta.element
            // When MouseWheelScrollableKt.a(delta) is false, the delta is offered to logic.c. If
            // the same check on the remainder is also false, frame.a() is called without adding
            // the delta to the total.
            if (!`MouseWheelScrollableKt`.a(delta)) {
                val unconsumed = delta - logic.c(density, delta)
                if (!`MouseWheelScrollableKt`.a(unconsumed)) {
                    animationFrame.a()
                } else {
                    // Otherwise the delta is added to the total, and consume is asked with the new
                    // total; a true answer calls frame.a().
                    scrollDelta.element += delta
                    if (consume.invoke(scrollDelta.element) as Boolean) {
                        animationFrame.a()
                    }
                }
            } else if (consume.invoke(scrollDelta.element) as Boolean) {
                // Here the check on delta was true, so nothing was scrolled. Only consume's answer
                // on the unchanged total decides whether frame.a() is called.
                animationFrame.a()
            }
            Unit
        }
        9 -> {
            val data = captureY as String
            val mimeType = captureZ as String
            val encoding = captureA as String
            val activity = captureB as NotificationsWebActivity
            val context = p1 as Context
            // Every call builds a fresh WebView for the given Context, with JavaScript enabled and
            // with cache and history cleared before content loads.
            val webView = WebView(context)
            webView.getSettings().setJavaScriptEnabled(true)
            webView.clearCache(true)
            webView.clearHistory()
            webView.isScrollbarFadingEnabled = true
            webView.isFocusable = true
            webView.isFocusableInTouchMode = true
            webView.setBackgroundColor(0)
            // Content comes from the captured data, MIME type and encoding strings rather than a
            // network URL, and no history URL is given.
            webView.loadDataWithBaseURL("", data, mimeType, encoding, null)
            // The activity keeps a reference to this WebView, and the same object is the branch's
            // result.
            activity.webView = webView
            webView
        }
        else -> {
            // Every index above 9 lands here. The chosen size is stored and showFontSize is
            // cleared. A toast then shows a resource string followed by the size and a closing
            // parenthesis, so size 18 appends "18)".
            val ctx = captureY as Context
            val activity = captureZ as SettingUIActivity
            val selectedFontSize = captureA as MutableState<Int>
            val showFontSize = captureB as MutableState<Boolean>
            val size = p1 as Int
            selectedFontSize.value = size
            showFontSize.value = false
            Toasty.show(ctx, activity.getString(2131952600) + size + ")")
            Unit
        }
    }

}
