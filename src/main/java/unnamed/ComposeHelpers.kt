/*
 * Static helpers, exposed to Java through @JvmStatic on the companion, that each wrap one short
 * run of calls. The groups are string building, Int arithmetic of the hash-combining kind,
 * composer remember and apply steps, keyboard action and focus wiring, inspector properties,
 * protobuf field descriptor assembly and a bridge from a Deferred to a ListenableFuture. No helper
 * keeps state between calls; each works only on its arguments or receiver. The abstract class
 * itself adds nothing beyond the companion and its declared TextFieldState.NotifyImeListener
 * supertype.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.measurement.internal.zzib
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import java.util.Collections

import kotlin.KotlinNothingValueException
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.Deferred

abstract class ComposeHelpers : TextFieldState.NotifyImeListener {
    companion object {
        @JvmStatic
        fun StringBuilder.appendFields(
            length: Int,
            field1: String,
            otherField1: Int,
            field2: String
        ) {
            // Appends in argument order with no separators and mutates the builder in place
            // without returning anything: length 3, field1 "a=", otherField1 7 and field2 ";" add
            // "3a=7;".
            append(length).append(field1)
                .append(otherField1).append(field2)
        }

        @JvmStatic
        fun notNull(get: Any?): Boolean = get != null

        @JvmStatic
        fun zzib.warning(name: String) {
            // This helper and logMessage below pass the text through the same receiver chain and
            // differ only in the second call of that chain.
            zzaV().zze().zza(name)
        }

        @JvmStatic
        fun zzib.logMessage(message: String) {
            zzaV().zzb().zza(message)
        }

        /**
         * The comparison is inclusive, so a play time exactly equal to the value d() returns
         * already counts as finished.
         */
        @JvmStatic
        fun Animation<*, *>.isAnimationFinished(playTimeNanos: Long): Boolean =
            playTimeNanos >= d()

        @JvmStatic
        fun AnchoredDragScope.settleDragTo(value: Float) {
            // The second argument is fixed at 0.0f, so callers of this helper cannot pass any
            // other value for it.
            a(value, 0.0f)
        }

        /**
         * Multiplies before dividing, so truncation happens once at the end: value 7, multiplier
         * 3, divisor 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws
         * ArithmeticException, and value * multiplier wraps on Int overflow.
         */
        @JvmStatic
        fun proportionalOffset(
            value: Int,
            multiplier: Int,
            divisor: Int,
            offset: Int
        ): Int =
            ((value * multiplier) / divisor) + offset

        /**
         * The receiver is the multiplier: 3.listSizeOffset(5, listOf(a, b)) gives 2 * 3 + 5 = 11,
         * and an empty list returns anInt unchanged.
         */
        @JvmStatic
        fun Int.listSizeOffset(
            anInt: Int,
            list: List<*>
        ): Int = list.size * this + anInt

        /**
         * Hashes value as an unsigned long, then adds seed and multiplies. Value 1 hashes to 1, so
         * seed 31 and multiplier 31 give (1 + 31) * 31 = 992. Both steps wrap on Int overflow.
         */
        @JvmStatic
        fun valuesOffset(
            seed: Int,
            value: Long,
            multiplier: Int
        ): Int = (value.toULong().hashCode() + seed) * multiplier

        @JvmStatic
        fun Composer.keyboardActions(
            firstAction: Function1<KeyboardActionScope, Unit>?,
            secondAction: Function1<KeyboardActionScope, Unit>?,
            thirdAction: Function1<KeyboardActionScope, Unit>?,
            mask: Int
        ): KeyboardActions {
            G()
            // The three nullable callbacks and mask go to the constructor in the same order, so a
            // null callback stays null there.
            return KeyboardActions(firstAction, secondAction, thirdAction, mask)
        }

        /**
         * value holds the packed color bits and is reinterpreted as ULong to build the Color,
         * which is then passed to the local's b call to form the provided value.
         */
        @JvmStatic
        fun provideColor(
            value: Long,
            local: DynamicProvidableCompositionLocal<Color>
        ): ProvidedValue<Color> =
            local.b(Color(value.toULong()))

        /**
         * No existing remembered value is read first, so the requester returned is always the new
         * instance that was just stored.
         */
        @JvmStatic
        fun rememberFocusRequester(composer: Composer): FocusRequester =
            FocusRequester().also { composer.updateRememberedValue(it) }

        @JvmStatic
        fun InspectorInfo.addInspectorProperty(
            name: String,
            label: String,
            value: Any?
        ): ValueElementSequence {
            this.name = name
            properties[label] = value
            // The same properties object that was just written to is returned, so the caller can
            // go on adding entries to it.
            return properties
        }

        /**
         * CallbackToFutureAdapter.getFuture creates the returned future and hands its completer to
         * the resolver built from deferred.
         */
        @JvmStatic
        fun deferredToListenableFuture(deferred: Deferred<*>): ListenableFuture<*> =
            CallbackToFutureAdapter.getFuture(
                androidx.privacysandbox.ads.adservices.java.internal.a(deferred)
            )

        @JvmStatic
        fun fieldDescriptorWithAnnotation(
            protobuf: AtProtobuf,
            builder: FieldDescriptor.Builder
        ): FieldDescriptor {
            // The annotation is built before the map is touched, and its Java class becomes the
            // key, so a second annotation of the same class replaces the first.
            val annotation: Annotation = protobuf.build()
            // The map is created lazily, so the put below always has a target.
            if (builder.b == null) {
                builder.b = HashMap()
            }
            builder.b.put(annotation.annotationClass.java, annotation)
            // The map is copied into a new HashMap and wrapped as unmodifiable, so later puts into
            // builder.b do not change the descriptor returned here.
            return FieldDescriptor(
                builder.a,
                if (builder.b == null) Collections.emptyMap() else Collections.unmodifiableMap(HashMap(builder.b))
            )
        }

        @JvmStatic
        fun Composer.rememberedValue(key1: Int): Any? {
            G()
            M(key1)
            // The slot is read only after both preceding calls on the same composer, and its value
            // is returned unchecked, null included.
            val relevant = rememberedValue()
            return relevant
        }

        /**
         * Appending through the Any overload copies the builder's current text after prefix into a
         * new string, and the passed builder is left unchanged.
         */
        @JvmStatic
        fun concatBuilder(prefix: String, builder: StringBuilder): String =
            StringBuilder(prefix).append(builder as Any?).toString()

        /**
         * Unlike concatBuilder, this helper and the three below mutate the passed builder and
         * return its whole content, including anything appended earlier: a builder holding "w="
         * plus 1.5f and 'x' returns "w=1.5x".
         */
        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, value: Float, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        /**
         * Returns the builder rather than a string, so callers can keep appending after agg, wrap
         * and obj.
         */
        @JvmStatic
        fun builderOf(
            agg: String,
            wrap: String,
            obj: String
        ): StringBuilder =
            StringBuilder(agg).append(wrap).append(obj)

        /**
         * After the message goes to InlineClassHelperKt.c, a new exception without a message is
         * returned rather than thrown.
         */
        @JvmStatic
        fun raiseNothingValue(message: String): KotlinNothingValueException {
            InlineClassHelperKt.c(message)
            return KotlinNothingValueException()
        }

        /**
         * Always throws a NullPointerException with no message.
         */
        @JvmStatic
        fun throwNull() {
            throw NullPointerException()
        }

        @JvmStatic
        fun checkError(observer: Int) {
            // Throws a NullPointerException with no message whatever observer holds.
            throw NullPointerException()
        }

        @JvmStatic
        fun rememberAndApply(
            value: Int,
            composer: Composer,
            applied: Int,
            block: Function2<Any?, Int, Unit>
        ) {
            // The remembered slot is updated before block is recorded with applied to run against
            // the current node.
            composer.updateRememberedValue(value)
            composer.apply(applied, block)
        }

        @JvmStatic
        fun updateNode(
            value: Int,
            composer: Composer,
            setter: Function2<*, *, *>,
            composeRoot: Composer,
            init: Function1<*, *>
        ) {
            // The two composers may be different objects, and they are used in this order:
            // composer with value and setter first, then composeRoot with init.
            Updater.a(composer, value, setter)
            Updater.b(composeRoot, init)
        }

        @JvmStatic
        fun rememberAndApplyOnImpl(
            value: Int,
            composer: ComposerImpl,
            applied: Int,
            block: Function2<Any?, Int, Unit>
        ) {
            // Same sequence as rememberAndApply, but typed on ComposerImpl so both calls dispatch
            // to that class.
            composer.updateRememberedValue(value)
            composer.apply(applied, block)
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun updateFocused(
            state: FocusState,
            paramName: String,
            isFocused: MutableState<Boolean>
        ) {
            // Copies the result of state.a() into isFocused, and paramName plays no part.
            isFocused.value = state.a()
        }
    }
}
