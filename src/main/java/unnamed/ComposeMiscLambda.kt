/*
 * Converts one argument into another value for Compose code, using a branch fixed by `kind`. The
 * branches cover several jobs: building a scroll state, packing an Offset into a two-dimensional
 * animation vector and unpacking it again, looking up serializers, creating a looping Lottie view,
 * turning a text-field cursor position into a DeleteSurroundingTextCommand, restoring saved
 * text-field state from lists, splitting link ranges, setting semantics properties, and converting
 * between numbers and one-dimensional vectors. Instances keep no mutable state, so the same object
 * can be called any number of times. Each branch casts `p1` to the type it expects, and a wrong
 * type throws ClassCastException.
 */
package unnamed

import android.content.Context

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.StringHelpers_androidKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.emoji2.text.EmojiCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.internal.PlatformKt

/**
 * `kind` is fixed at construction. Values 0 through 28 have their own branch, and any other value
 * falls to the last branch, which expects an AnimationVector1D.
 */
class ComposeMiscLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val displayOffset = p1 as Int
                // The integer argument becomes the scroll state's initial value.
                ScrollState(displayOffset)
            }
            1 -> {
                // The result is false only when a non-null pointer type has `a` equal to 2. A null
                // argument yields true.
                val pointerType = p1 as PointerType?
                !(pointerType != null && pointerType.a == 2)
            }
            2 -> {
                // Appends one asterisk, so "abc" becomes "abc*".
                val envelopes = p1 as String
                "$envelopes*"
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.set(SemanticsProperties.e, Unit)
                Unit
            }
            4 -> {
                val offset = p1 as Offset
                // An Offset packs the float bits of x into the upper 32 bits and y into the lower
                // 32 bits.
                val packed = offset.packedValue
                // An unspecified offset maps to the shared fallback vector
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    // The high word becomes v1 and the low word becomes v2, so Offset(1f, 2f)
                    // becomes AnimationVector2D(1f, 2f).
                    val v1 = Float.fromBits((packed shr 32).toInt())
                    val v2 = Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                    AnimationVector2D(v1, v2)
                } else {
                    SelectionMagnifierKt.a
                }
            }
            5 -> {
                val it = p1 as AnimationVector2D
                // This is the inverse of kind 4. v2's bits are masked to the low word because
                // toLong sign-extends a negative Int, which would otherwise overwrite v1's bits in
                // the high word.
                val high = it.v1.toRawBits().toLong()
                Offset((it.v2.toRawBits().toLong() and 0xffffffffL) or (high shl 32))
            }
            6 -> {
                val kClass = p1 as KClass<Any>
                // If SerializersKt.b gives null, a PolymorphicSerializer is made only when
                // PlatformKt.c accepts the class. Otherwise the result is null.
                SerializersKt.b(kClass) ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
            }
            7 -> {
                val kClass = p1 as KClass<Any>
                (SerializersKt.b(kClass) ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null)?.let {
                    BuiltinSerializersKt.c(it)
                }
            }
            8 -> {
                val ctx = p1 as Context
                // Every call creates a new view for the given context. The animation resource and
                // the infinite repeat count are set before `e` is called.
                LottieAnimationView(ctx).apply {
                    setAnimation(2131886091)
                    repeatCount = LottieDrawable.INFINITE
                    e()
                }
            }
            9 -> {
                // Kinds 9, 11 and 12 only cast their argument and return Unit.
                val set = p1 as SnapshotIdSet
                Unit
            }
            10 -> {
                // The argument is only null-checked; the fixed value 0.5 is validated
                p1 as Float
                val value = 0.5f.toDouble()
                val initialValues = arrayOf(0.0f, 1.0f)
                // Because 0.5 lies within 0..1 and is not in the array, this always evaluates to
                // true.
                val isValueValid =
                    (0.0 <= value) && (value <= 1.0) && 0.5f !in initialValues

                isValueValid
            }
            11 -> {
                val anim = p1 as AnimationScope<*, *>
                Unit
            }
            12 -> {
                p1 as Float
                Unit
            }
            13 -> {
                val coordinates = p1 as LayoutCoordinates
                throw NullPointerException()
            }
            14 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                val text = preparedSelectionState.g.y
                // The cursor is the low 32 bits of `f`.
                val cursor = (preparedSelectionState.f and 0xffffffffL).toInt()
                var precedingCharacterIndex: Int
                // At cursor 0 no character comes before the cursor, so the index stays -1 and the
                // branch returns null.
                if (cursor > 0) {
                    val emojiCompat: EmojiCompat? = StringHelpers_androidKt.c()
                    if (emojiCompat == null) {
                        // Stepping back one code point counts a surrogate pair as one character.
                        // For example, with a two-unit emoji at indices 3 and 4 and the cursor at
                        // 5, the index is 3.
                        precedingCharacterIndex = if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                    } else {
                        precedingCharacterIndex = emojiCompat.c(text, cursor - 1)
                        // A negative result from `c` falls back to the same code-point step.
                        if (precedingCharacterIndex < 0) {
                            precedingCharacterIndex = if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                        }
                    }
                } else {
                    precedingCharacterIndex = -1
                }
                if (precedingCharacterIndex != -1) {
                    // Deletes (cursor − index) units before the cursor and none after it. Cursor 5
                    // and index 3 give DeleteSurroundingTextCommand(2, 0).
                    DeleteSurroundingTextCommand(
                        (preparedSelectionState.f and 0xffffffffL).toInt() - precedingCharacterIndex,
                        0,
                    )
                } else {
                    null
                }
            }
            15 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                val text = preparedSelectionState.g.y
                val followingCharacterIndex: Int =
                    StringHelpers_androidKt.a((preparedSelectionState.f and 0xffffffffL).toInt(), text)
                // -1 from StringHelpers_androidKt.a means nothing is deleted. Otherwise (index −
                // cursor) units after the cursor are removed, so cursor 3 and index 4 give (0, 1).
                if (followingCharacterIndex != -1) {
                    val cursor: Int = (preparedSelectionState.f and 0xffffffffL).toInt()

                    DeleteSurroundingTextCommand(
                        0,
                        followingCharacterIndex.minus(
                            cursor,
                        ),
                    )
                } else {
                    null
                }
            }
            16 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                // Kinds 16 through 19 share one pattern. An offset before the cursor gives (cursor
                // − offset, 0), an offset after it gives (0, offset − cursor), and a null offset
                // gives null.
                val previousWordOffset = preparedSelectionState.d()?.toInt()
                if (previousWordOffset != null) {
                    // Cursor 10 with offset 4 gives DeleteSurroundingTextCommand(6, 0).
                    DeleteSurroundingTextCommand(
                        (preparedSelectionState.f and 0xffffffffL).toInt() - previousWordOffset,
                        0,
                    )
                } else {
                    null
                }
            }
            17 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                val nextWordOffset = preparedSelectionState.c()?.toInt()
                if (nextWordOffset != null) {
                    val cursor: Int = (preparedSelectionState.f and 0xffffffffL).toInt()
                    // Cursor 4 with offset 9 gives DeleteSurroundingTextCommand(0, 5).
                    DeleteSurroundingTextCommand(
                        0,
                        nextWordOffset - cursor,
                    )
                } else {
                    null
                }
            }
            18 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                val previousParagraphOffset = preparedSelectionState.b()?.toInt()
                // A null from `b` means no deletion.
                if (previousParagraphOffset != null) {
                    val cursor: Int = (preparedSelectionState.f and 0xffffffffL).toInt()

                    DeleteSurroundingTextCommand(
                        cursor.minus(
                            previousParagraphOffset,
                        ),
                        0,
                    )
                } else {
                    null
                }
            }
            19 -> {
                val preparedSelectionState = p1 as TextFieldPreparedSelection
                val nextParagraphOffset = preparedSelectionState.a()?.toInt()
                // A null from `a` means no deletion.
                if (nextParagraphOffset != null) {
                    val cursor: Int = (preparedSelectionState.f and 0xffffffffL).toInt()
                    DeleteSurroundingTextCommand(
                        0,
                        nextParagraphOffset.minus(
                            cursor,
                        ),
                    )
                } else {
                    null
                }
            }
            20 -> {
                val list = p1 as List<*>
                // The saved list holds the initial float at index 0 and a Boolean at index 1. true
                // restores Vertical scrolling and false restores Horizontal.
                val orientation = if (list[1] as Boolean) {
                    Orientation.Vertical
                } else {
                    Orientation.Horizontal
                }
                val initial = list[0] as Float
                TextFieldScrollerPosition(orientation, initial)
            }
            21 -> {
                val it = p1 as Rect?
                it == null
            }
            22 -> {
                val list = p1 as List<*>
                val animatedString = list[0]
                val stringSaver = SaversKt.a
                val annotatedString = (
                    if (animatedString == false && (stringSaver as Any) !is NonNullValueClassSaver<*, *> || animatedString == null) {
                        null
                    } else {
                        // Otherwise the entry goes through the saver's `b` and is cast to
                        // AnimatedString? (nullable).
                        stringSaver.b.invoke(animatedString) as AnnotatedString?
                    }
                    )!!
                val selectionStateSaver = list[1]
                val rangeSaver = SaversKt.p
                val selection = (
                    if (selectionStateSaver == false && (rangeSaver as Any) !is NonNullValueClassSaver<*, *> || selectionStateSaver == null) {
                        null
                    } else {
                        // The selection is restored the same way, using the range saver from
                        // SaversKt.p.
                        rangeSaver.b.invoke(selectionStateSaver) as TextRange?
                    }
                    )!!
                // The third argument, the composition, is left null.
                TextFieldValue(annotatedString, selection, null)
            }
            23 -> {
                val it = p1 as AnnotatedString.Range<*>
                val linkAnnotation = it.item
                // Non-link items, and links whose styles have all four fields null, come back as a
                // one-element list.
                if (linkAnnotation is LinkAnnotation) {
                    val styles = linkAnnotation.styles
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        // Otherwise a second range over the same start and end is added. It
                        // carries the styles' `a`, or a default SpanStyle when `a` is null, so a
                        // link over 2..7 yields [link, span 2..7].
                        val span = (it.item as LinkAnnotation).styles?.a ?: SpanStyle()
                        return listOf(
                            it,
                            AnnotatedString.Range(
                                span,
                                it.start,
                                it.end,
                            ),
                        )
                    }
                }
                listOf(it)
            }
            24 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.set(SemanticsProperties.A, Unit)
                Unit
            }
            25 -> {
                val state2 = p1 as SeekableTransitionState<*>
                ((TransitionKt.b as Lazy<*>).value as SnapshotStateObserver).e(state2, TransitionKt.a, null)
                Unit
            }
            26 -> {
                val function = p1 as Function0<*>
                // Runs the function for its effect and discards whatever it returns.
                function.invoke()
                Unit
            }
            27 -> {
                val selectionStart = p1 as Float
                // Float and Int arguments are wrapped as one-dimensional vectors. An Int is
                // widened to Float first.
                AnimationVector1D(selectionStart)
            }
            28 -> {
                val offset = p1 as Int
                AnimationVector1D(offset.toFloat())
            }
            else -> {
                val d = p1 as AnimationVector1D
                // toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
                d.value.toInt()
            }
        }
    }

    /**
     * The node argument is not kept, and the instance always gets kind 13.
     */
    constructor(node: TextFieldCoreModifierNode) : this(13)
}
