/*
 * Runs one of many small callback bodies behind a single Function1, picking the body by the
 * integer id fixed at construction and reading up to three captured values back out of untyped
 * fields. Each body casts its fields to the types it expects, and most also cast the invoke
 * argument, so pairing an id with the wrong constructor values or argument fails with a
 * ClassCastException at call time. The bodies cover syncing text field state, per-frame scroll and
 * fling steps, drawing a text field's highlights and text, filling lazy lists and grids,
 * focus-driven callbacks, lifecycle observer registration, an overlay permission prompt, span
 * replacement and applying edit commands. Most bodies return Unit; id 7 returns a
 * DisposeLifecycleObserver and id 15 returns an AnnotatedString.Range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.LifecycleOwner

import solvotor.pro.R
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.EpgItemContent
import solvotor.pro.activity.EpgItemKeys
import solvotor.pro.activity.LocalStorageActivity
import solvotor.pro.activity.VideoItemContent
import solvotor.pro.activity.VideoItemKeys
import solvotor.pro.activity.SettingActivity
import solvotor.pro.activity.SettingItemContent
import solvotor.pro.activity.SettingItemKeys
import solvotor.pro.activity.SettingAutomationActivity
import solvotor.pro.activity.ui.DisposeLifecycleObserver
import solvotor.pro.activity.ui.screens.AudioTrackContent
import solvotor.pro.activity.ui.screens.AudioTrackKeys
import solvotor.pro.activity.ui.screens.VideoQualityContent
import solvotor.pro.activity.ui.screens.VideoQualityKeys
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.dialog.TopRatedContent
import solvotor.pro.dialog.TopRatedKeys
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.SPHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Several lambda bodies merged into one class: [id] selects the body,
 * [first], [second] and [third] hold the values it captured.
 */
class ComposeLambdaDispatcher4 : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Ids 0 to 16 have their own branches, and any other value falls
     * through to the else branch, which builds the top-rated list.
     */
    @JvmField
    val id: Int

    /**
     * Which value lands here depends on the constructor. In ids 0, 5, 8, 9, 10, 12, 16 and the
     * else branch it is the callback that receives the body's result.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    // The animation state is accepted but not kept.
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope) {
        // Id 1 is fixed here, so this constructor always selects the scroll-consumption body; the
        // node, job and scope fill the three fields in that order.
        id = 1
        first = node
        second = job
        third = scope
    }

    /**
     * Dispatches on id. Each branch first restores its captured values from first, second and
     * third by casting, then works on arg, and the value of the chosen branch is returned.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Keeps two states in step with an edited field: the full TextFieldValue, and the
            // plain text kept separately. The callback fires only when the text itself changed, so
            // a move of the cursor or selection alone does not notify it.
            0 -> {
                val function = first as Function1<Any?, Any?>
                val mutableState = second as MutableState<Any?>
                val textState = third as MutableState<Any?>
                val textFieldValue = arg as TextFieldValue
                mutableState.value = textFieldValue
                // The comparison must run before the text state is overwritten two lines below.
                // For example, if the stored text is "ab" and the new value has text "ab" with the
                // cursor moved, areEqual is true and the callback is skipped.
                val areEqual = (textState.value as String?) == textFieldValue.annotatedString.text
                val annotatedString = textFieldValue.annotatedString
                textState.value = annotatedString.text
                if (!areEqual) {
                    function.invoke(annotatedString.text)
                }
                Unit
            }
            // Scrolls content by one animation delta and stops the animation when the content did
            // not take all of it.
            1 -> {
                val contentInViewNode = first as ContentInViewNode
                val job = second as Job
                val nestedScrollScope = third as NestedScrollScope
                val floatValue = arg as Float
                // f is either 1 or -1, chosen by contentInViewNode.z. The delta is multiplied by f
                // going in and the result by f coming out, and since f * f = 1 the consumed amount
                // comes back in the caller's original sign.
                val f = if (contentInViewNode.z) 1.0f else -1.0f
                val adjustedDelta = f * floatValue
                val scrollingLogic: ScrollingLogic = contentInViewNode.y
                val performContentScroll = scrollingLogic.i(
                    scrollingLogic.g(nestedScrollScope.a(scrollingLogic.g(scrollingLogic.j(adjustedDelta))))
                ) * f
                // Only magnitudes are compared, so direction does not matter. For example, a
                // request of 10 that consumes 4 gives 4 < 10, and the job is cancelled with a
                // message carrying both numbers.
                if (Math.abs(performContentScroll) < Math.abs(floatValue)) {
                    job.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed (" + performContentScroll +
                                " < " + floatValue + ")",
                            null
                        )
                    )
                }
                Unit
            }
            // Draws the text field content in a fixed order: first at most one highlight, then the
            // text, clipped when needed. If no layout result exists yet, nothing is drawn.
            2 -> {
                val legacyTextFieldState = first as LegacyTextFieldState
                val textFieldValue = second as TextFieldValue
                val offsetMapping = third as OffsetMapping
                val drawScope = arg as DrawScope
                val layoutResultProxy: TextLayoutResultProxy? = legacyTextFieldState.layoutResult
                if (layoutResultProxy != null) {
                    val canvas: Canvas = drawScope.drawContext.canvas
                    val selectionPreviewRange: TextRange = legacyTextFieldState.selectionPreviewHighlightRange
                    val deletionPreviewRange: TextRange = legacyTextFieldState.deletionPreviewHighlightRange
                    val textLayoutResult: TextLayoutResult = layoutResultProxy.value
                    val textLayoutInput: TextLayoutInput = textLayoutResult.layoutInput
                    val androidPaint = legacyTextFieldState.highlightPaint
                    val selectionBackgroundColor = legacyTextFieldState.selectionBackgroundColor
                    // Only one highlight is drawn, in priority order: a non-empty selection
                    // preview wins over a deletion preview, which wins over the field's real
                    // selection. Empty ranges are skipped.
                    if (!selectionPreviewRange.collapsed) {
                        androidPaint.color = selectionBackgroundColor
                        TextFieldDelegate.Companion.a(canvas, selectionPreviewRange, offsetMapping, textLayoutResult, androidPaint)
                    } else if (!deletionPreviewRange.collapsed) {
                        // Color.Unspecified is turned into null so that the elvis below can fall
                        // back to black. The deletion preview then uses the text colour at one
                        // fifth of its alpha; for example, alpha 1.0 becomes 0.2.
                        var color: Color? = textLayoutInput.style.color
                        if (color == Color.Unspecified) {
                            color = null
                        }
                        val textColor = color ?: Color.Black
                        androidPaint.color = textColor.copy(alpha = textColor.alpha * 0.2f)
                        TextFieldDelegate.Companion.a(canvas, deletionPreviewRange, offsetMapping, textLayoutResult, androidPaint)
                    } else if (!textFieldValue.selection.collapsed) {
                        androidPaint.color = selectionBackgroundColor
                        TextFieldDelegate.Companion.a(canvas, textFieldValue.selection, offsetMapping, textLayoutResult, androidPaint)
                    }
                    val size = textLayoutResult.size
                    val width = size.width.toFloat()
                    val multiParagraph: MultiParagraph = textLayoutResult.multiParagraph
                    // The text counts as overflowing when the laid-out width is smaller than the
                    // paragraph's width (for example 100 against 120) or when the height
                    // overflowed. It is clipped only if the overflow mode is not Visible.
                    val overflow = width < multiParagraph.width || textLayoutResult.didOverflowHeight
                    val clip = overflow && textLayoutInput.overflow != TextOverflow.Visible
                    if (clip) {
                        val rect = Rect(Offset.Zero, Size(width, size.height.toFloat()))
                        // The canvas is saved before the clip so that the matching restore in the
                        // finally block removes the clip, even when painting throws.
                        canvas.save()
                        canvas.clipRect(rect)
                    }
                    // Missing decoration, shadow and draw style fall back to None, None and Fill,
                    // so the paint calls never receive null for these.
                    val spanStyle: SpanStyle = textLayoutInput.style.spanStyle
                    val textDecoration: TextDecoration = spanStyle.textDecoration ?: TextDecoration.None
                    val textForegroundStyle: TextForegroundStyle = spanStyle.textForegroundStyle
                    val shadow: Shadow = spanStyle.shadow ?: Shadow.None
                    val drawStyle: DrawStyle = spanStyle.drawStyle ?: Fill
                    try {
                        val brush: Brush? = textForegroundStyle.brush
                        val unspecified = TextForegroundStyle.Unspecified
                        // A brush foreground is painted with its own alpha, or with 1.0 when the
                        // style is the Unspecified instance. Without a brush the foreground colour
                        // is used, or black when it is Unspecified.
                        if (brush != null) {
                            multiParagraph.paint(
                                canvas,
                                brush,
                                if (textForegroundStyle !== unspecified) textForegroundStyle.alpha else 1.0f,
                                shadow,
                                textDecoration,
                                drawStyle
                            )
                        } else {
                            multiParagraph.paint(
                                canvas,
                                if (textForegroundStyle !== unspecified) textForegroundStyle.color else Color.Black,
                                shadow,
                                textDecoration,
                                drawStyle
                            )
                        }
                    } finally {
                        // This restore pairs with the save made only when clip is true, so saves
                        // and restores stay balanced.
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }
            // Runs once per animation frame of a fling. floatRef holds the animation value already
            // applied, so the scroll step is only the difference since the last frame.
            3 -> {
                val floatRef = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val velocityRef = third as Ref.FloatRef
                val animationScope = arg as AnimationScope<*, *>
                // For example, if the animation is now at 30 and 20 was already applied, delta is
                // 10.
                val delta = (animationScope.value as Number).toFloat() - floatRef.element
                val consumed = scrollScope.scrollBy(delta)
                // Both refs are updated after scrolling, so the next frame's delta is measured
                // from this frame and velocityRef keeps the latest velocity.
                floatRef.element = (animationScope.value as Number).toFloat()
                velocityRef.element = (animationScope.velocity as Number).toFloat()
                // The animation stops once more than half a unit of the step went unconsumed. For
                // example, delta 10 with 9.2 consumed leaves 0.8 > 0.5, so the animation is
                // cancelled.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.cancelAnimation()
                }
                Unit
            }
            // Fills a lazy list from the activity's channel list. The item count is read once,
            // when this scope body runs, and both the keys object and the item content share that
            // same list.
            4 -> {
                val ePGTwoActivity = first as EPGTwoActivity
                val coroutineScope = third as CoroutineScope
                val mutableState = second as MutableState<Any?>
                val lazyListScope = arg as LazyListScope
                val snapshotStateList: SnapshotStateList<*> = ePGTwoActivity.channelList
                val size = snapshotStateList.size
                // The item content is wrapped by composableLambdaInstance with tracking set to
                // true; the activity, coroutine scope and state are handed through to
                // EpgItemContent.
                lazyListScope.items(
                    size,
                    null,
                    EpgItemKeys(snapshotStateList),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        EpgItemContent(snapshotStateList, ePGTwoActivity, coroutineScope, mutableState)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            // Stores the result of focusState.a() in the state. When that result is true, the
            // callback receives the channel's stream icon.
            5 -> {
                val function = first as Function1<Any?, Any?>
                val liveChannelEntity = third as LiveChannelEntity
                val mutableState = second as MutableState<Any?>
                val focusState = arg as FocusState
                mutableState.value = focusState.a()
                if (focusState.a()) {
                    function.invoke(liveChannelEntity.getStreamIcon())
                }
                Unit
            }
            // Fills a lazy grid with one item per list entry. The grid form of items takes one
            // more slot than the list form, and that slot is left null here.
            6 -> {
                val list = first as List<*>
                val localStorageActivity = second as LocalStorageActivity
                val context = third as Context
                val lazyGridScope = arg as LazyGridScope
                val size = list.size
                lazyGridScope.items(
                    size,
                    null,
                    null,
                    VideoItemKeys(list),
                    composableLambdaInstance(
                        -1942245546,
                        true,
                        VideoItemContent(list, localStorageActivity, context)
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
                Unit
            }
            // Registers an observer built from the SPHelper and the state with variant 0 on the
            // owner's lifecycle. Unlike the other branches, it returns a DisposeLifecycleObserver
            // that holds the owner and that same observer.
            7 -> {
                val lifecycleOwner = first as LifecycleOwner
                val sPHelper = third as SPHelper
                val mutableState = second as MutableState<Any?>
                val observer = LifecycleObserverDispatcher(sPHelper, mutableState, 0)
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeLifecycleObserver(lifecycleOwner, observer)
            }
            // Same as the channel focus body, but the callback receives the movie's stream icon.
            8 -> {
                val function = first as Function1<Any?, Any?>
                val movieEntity = third as MovieEntity
                val mutableState = second as MutableState<Any?>
                val focusState = arg as FocusState
                mutableState.value = focusState.a()
                if (focusState.a()) {
                    function.invoke(movieEntity.getStreamIcon())
                }
                Unit
            }
            // Fills a lazy list with one row per audio track. The focus requester and the callback
            // are passed on to each row's content.
            9 -> {
                val arrayList = second as ArrayList<*>
                val focusRequester = third as FocusRequester
                val function = first as Function1<Any?, Any?>
                val lazyListScope = arg as LazyListScope
                val size = arrayList.size
                lazyListScope.items(
                    size,
                    null,
                    AudioTrackKeys(arrayList),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        AudioTrackContent(arrayList, focusRequester, function)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            // Same shape as the audio track body, for the video quality list. second is cast to
            // List on each use, and all three uses read the same captured list.
            10 -> {
                val focusRequester = third as FocusRequester
                val function = first as Function1<Any?, Any?>
                val lazyListScope = arg as LazyListScope
                val size = (second as List<*>).size
                lazyListScope.items(
                    size,
                    null,
                    VideoQualityKeys(second as List<*>),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        VideoQualityContent(second as List<*>, focusRequester, function)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            // When mouseSelectionObserver.d accepts the change's c value with the captured
            // adjustment, the change's a() is called and the flag is set. The flag is never
            // cleared here, so it stays true for the rest of the gesture.
            11 -> {
                val mouseSelectionObserver = first as MouseSelectionObserver
                val selectionAdjustment = second as SelectionAdjustment
                val booleanRef = third as Ref.BooleanRef
                val pointerInputChange = arg as PointerInputChange
                if (mouseSelectionObserver.d(pointerInputChange.c, selectionAdjustment)) {
                    pointerInputChange.a()
                    booleanRef.element = true
                }
                Unit
            }
            // Same as the other focus bodies, but the callback receives the series cover.
            12 -> {
                val function = first as Function1<Any?, Any?>
                val seriesEntity = third as SeriesEntity
                val mutableState = second as MutableState<Any?>
                val focusState = arg as FocusState
                mutableState.value = focusState.a()
                if (focusState.a()) {
                    function.invoke(seriesEntity.getCover())
                }
                Unit
            }
            // Fills a settings grid from the captured list. The activity and the state are passed
            // through to each item's content.
            13 -> {
                val arrayList = first as ArrayList<*>
                val settingActivity = third as SettingActivity
                val mutableState = second as MutableState<Any?>
                val lazyGridScope = arg as LazyGridScope
                val size = arrayList.size
                lazyGridScope.items(
                    size,
                    null,
                    null,
                    SettingItemKeys(arrayList),
                    composableLambdaInstance(
                        -1117249557,
                        true,
                        SettingItemContent(arrayList, settingActivity, mutableState)
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
                Unit
            }
            // The switch state is stored first, so it shows the user's choice even while the
            // permission is missing. Turning the switch off never prompts.
            14 -> {
                val context = first as Context
                val settingAutomationActivity: Context = third as SettingAutomationActivity
                val mutableState = second as MutableState<Any?>
                val checked = arg as Boolean
                mutableState.value = checked
                // When the switch is turned on without overlay permission, a toast is shown and
                // the system overlay-permission screen is opened. Its Uri is the string resource
                // followed by the package name.
                if (checked && !Settings.canDrawOverlays(context)) {
                    Toasty.show(context, settingAutomationActivity.getString(R.string.msg_allow_the_permission))
                    try {
                        val sb = StringBuilder()
                        sb.append(settingAutomationActivity.getString(R.string.setting_enable_permission_intent))
                        sb.append(settingAutomationActivity.packageName)
                        settingAutomationActivity.startActivity(
                            Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(sb.toString()))
                        )
                    } catch (e: Exception) {
                        // If the settings screen cannot be started, the exception is printed and
                        // the toast remains the only feedback.
                        e.printStackTrace()
                    }
                }
                Unit
            }
            // Maps one range of a sequence at a time and carries state between calls in
            // booleanRef. A SpanStyle range directly after an element equal to the target range,
            // and with the target's exact start and end, is replaced.
            15 -> {
                val booleanRef = first as Ref.BooleanRef
                val range = second as AnnotatedString.Range<*>
                val spanStyle = third as SpanStyle?
                val currentRange = arg as AnnotatedString.Range<*>
                var result: AnnotatedString.Range<*> = currentRange
                if (booleanRef.element) {
                    val item = currentRange.item
                    val end = currentRange.end
                    val start = currentRange.start
                    if (item is SpanStyle && start == range.start && end == range.end) {
                        // The replacement keeps the same bounds. When the captured style is null,
                        // it uses an empty SpanStyle.
                        result = AnnotatedString.Range(spanStyle ?: SpanStyle(), start, end)
                    }
                }
                // The flag is set only after this element is handled, so it applies to the next
                // element. For example, in the sequence [target, S] with S a SpanStyle range of
                // equal bounds, S is replaced. If the flag starts true, the first element can be
                // replaced too.
                booleanRef.element = range == currentRange
                result
            }
            // Applies a batch of edit commands and always passes the resulting value to the
            // callback, whether or not a session received it.
            16 -> {
                val editProcessor = second as EditProcessor
                val function = first as Function1<Any?, Any?>
                val objectRef = third as Ref.ObjectRef<*>
                val list = arg as List<EditCommand>
                val textInputSession = objectRef.element as TextInputSession?
                val newValue = editProcessor.apply(list)
                // Only push the new value while this session is still the active one.
                if (textInputSession != null && textInputSession.a.b.get() == textInputSession) {
                    textInputSession.b.d(null, newValue)
                }
                function.invoke(newValue)
                Unit
            }
            else -> {
                // Fills a lazy list from the list held in the state, read once per call. The
                // context and the callback go to each item's content.
                val state: State<*> = second as MutableState<*>
                val function = first as Function1<Any?, Any?>
                val context = third as Context
                val lazyListScope = arg as LazyListScope
                val list = state.value as List<*>
                val size = list.size
                lazyListScope.items(
                    size,
                    null,
                    TopRatedKeys(list),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        TopRatedContent(context, list, function)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
        }
    }

    /**
     * Stores the state in second even though it is the third parameter, so the fields match what
     * the ids using this constructor read.
     */
    constructor(first: Any?, third: Any?, state: MutableState<*>, id: Int) {
        this.id = id
        this.first = first
        this.third = third
        this.second = state
    }

    /**
     * Keeps the parameter order as the field order, for bodies whose captured values arrive in
     * that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, id: Int) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The callback goes to first and the other value to second, matching the casts in the bodies
     * that read the callback from first.
     */
    constructor(second: Any?, function: Function1<*, *>, third: Any?, id: Int) {
        this.id = id
        this.second = second
        this.first = function
        this.third = third
    }

    /**
     * The list goes to second, the focus requester to third and the callback to first, as the
     * list-building bodies expect.
     */
    constructor(list: List<*>, requester: FocusRequester, function: Function1<*, *>, id: Int) {
        this.id = id
        this.second = list
        this.third = requester
        this.first = function
    }

    // The fling behavior is accepted but not kept.
    constructor(floatRef: Ref.FloatRef, scrollScope: ScrollScope, velocityRef: Ref.FloatRef, behavior: DefaultFlingBehavior) {
        // Id 3 is fixed here, so this constructor always selects the per-frame fling body, with
        // the two refs around the scroll scope.
        id = 3
        first = floatRef
        second = scrollScope
        third = velocityRef
    }
}
