/*
 * Collects static helpers for Compose composition, drawing and unit conversion, plus small string,
 * dialog, service-registration and hashing utilities. Sizes and offsets travel as one Long holding
 * two 32-bit floats, upper half first, and subtractPacked and the conversion helpers split and
 * repack them the same way. Each draw helper takes a bit mask, swaps in a fixed default for each
 * argument whose bit is set, and forwards everything to a single DrawScope call. Several Compose
 * helpers come as Composer and ComposerImpl overloads with identical bodies.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpKt
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.InlineClassHelperKt
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.lifecycle.LifecycleOwner

import com.google.protobuf.CodedOutputStream
import com.onesignal.common.services.ServiceBuilder

import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.ExoPlayerLiveActivity

import java.util.Objects

abstract class CommonHelpers {
    companion object {
        @JvmStatic
        fun themeColorWithAlpha(composer: Composer, alpha: Float): Long {
            // Both overloads return the raw Long from Color.c, so callers get a packed color value
            // rather than a Color object.
            return Color.c(MaterialTheme.a(composer).q, alpha)
        }

        @JvmStatic
        fun themeColorWithAlpha(impl: ComposerImpl, alpha: Float): Long {
            return Color.c(MaterialTheme.a(impl).q, alpha)
        }

        @JvmStatic
        fun focusChangedModifier(
            key: Int,
            composer: Composer,
            modifier: Modifier,
            function: (FocusState) -> Unit
        ): Modifier {
            // The onFocusChanged modifier is built between composer.G() and composer.M(key), and a
            // new chain is returned while the modifier passed in stays as it was.
            composer.G()
            val modifier1 = modifier.onFocusChanged(function)
            composer.M(key)
            return modifier1
        }

        @JvmStatic
        fun createFocusRequester(impl: ComposerImpl): FocusRequester {
            // A new FocusRequester is made on every call and handed to impl.q before being
            // returned, so the caller holds the same object impl received.
            val requester = FocusRequester()
            impl.q(requester)
            return requester
        }

        @JvmStatic
        fun setPolicyAndLocals(
            composer: Composer,
            policy: ColumnMeasurePolicy,
            composer1: Composer,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            // Every setPolicyAndLocals overload runs these two Updater.c calls in this order, with
            // the policy on the first composer and the locals map on the second. It then returns
            // key boxed, which is never null despite the Int? type.
            Updater.c(composer, policy, ComposeUiNode.Companion.f)
            Updater.c(composer1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun setPolicyAndLocals(
            composer: Composer,
            policy: RowMeasurePolicy,
            composer1: Composer,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            Updater.c(composer, policy, ComposeUiNode.Companion.f)
            Updater.c(composer1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun setPolicyAndLocals(
            composer: Composer,
            policy: MeasurePolicy,
            composer1: Composer,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            Updater.c(composer, policy, ComposeUiNode.Companion.f)
            Updater.c(composer1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun setPolicyAndLocals(
            impl: ComposerImpl,
            policy: ColumnMeasurePolicy,
            impl1: ComposerImpl,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            Updater.c(impl, policy, ComposeUiNode.Companion.f)
            Updater.c(impl1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun setPolicyAndLocals(
            impl: ComposerImpl,
            policy: RowMeasurePolicy,
            impl1: ComposerImpl,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            Updater.c(impl, policy, ComposeUiNode.Companion.f)
            Updater.c(impl1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun setPolicyAndLocals(
            impl: ComposerImpl,
            policy: MeasurePolicy,
            impl1: ComposerImpl,
            map: PersistentCompositionLocalMap,
            key: Int
        ): Int? {
            Updater.c(impl, policy, ComposeUiNode.Companion.f)
            Updater.c(impl1, map, ComposeUiNode.Companion.e)
            return key
        }

        @JvmStatic
        fun switchGroupAndRead(impl: ComposerImpl, key: Int): Any? {
            // Equivalent to calling the flag overload with false.
            impl.U(false)
            impl.M(key)
            return impl.x()
        }

        @JvmStatic
        fun switchGroupAndRead(impl: ComposerImpl, flag: Boolean, key: Int): Any? {
            impl.U(flag)
            impl.M(key)
            return impl.x()
        }

        @JvmStatic
        fun concat(s: String, s1: String?): String {
            // A null s1 is appended as the text null, so concat("a", null) returns "anull"; the
            // other concat overloads and builderOf behave the same way with null parts.
            return StringBuilder(s).append(s1).toString()
        }

        @JvmStatic
        fun concat(s: String?, s1: String?, s2: String?): String {
            return s + s1 + s2
        }

        @JvmStatic
        fun concat(s: String, s1: String?, s2: String?, s3: String?, s4: String?): String {
            return StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()
        }

        @JvmStatic
        fun builderOf(s: String?): StringBuilder {
            return StringBuilder().append(s)
        }

        @JvmStatic
        fun setWindowBackground(dialog: Dialog, resId: Int) {
            // requireNonNull throws NullPointerException when the dialog has no window, and in
            // that case no background is set.
            val window = Objects.requireNonNull(dialog.window)
            window.setBackgroundDrawableResource(resId)
        }

        @JvmStatic
        fun setKeyHashAndModifier(
            composer: Composer,
            keyHash: Int?,
            composer1: Composer,
            composer2: Composer,
            modifier: Modifier
        ) {
            // The three Updater calls go to three composer arguments in a fixed order: keyHash
            // with g, then h, then modifier with d. The ComposerImpl overload keeps the same
            // order.
            Updater.a(composer, keyHash, ComposeUiNode.Companion.g)
            Updater.b(composer1, ComposeUiNode.Companion.h)
            Updater.c(composer2, modifier, ComposeUiNode.Companion.d)
        }

        @JvmStatic
        fun setKeyHashAndModifier(
            impl: ComposerImpl,
            keyHash: Int?,
            impl1: ComposerImpl,
            impl2: ComposerImpl,
            modifier: Modifier
        ) {
            Updater.a(impl, keyHash, ComposeUiNode.Companion.g)
            Updater.b(impl1, ComposeUiNode.Companion.h)
            Updater.c(impl2, modifier, ComposeUiNode.Companion.d)
        }

        @JvmStatic
        fun registerServices(builder: ServiceBuilder, c: Class<*>, c1: Class<*>, c2: Class<*>, c3: Class<*>) {
            // Classes pair by position: c is registered as providing c1, then c2 as providing c3.
            builder.register(c).provides(c1)
            builder.register(c2).provides(c3)
        }

        @JvmStatic
        fun hasApplier(applier: Applier<*>?): Boolean {
            return applier != null
        }

        @JvmStatic
        fun startGroupAndCheckChanged(composer: Composer, key: Int, activity: ExoPlayerActivity): Boolean {
            // The two overloads differ only in the activity type passed to composer.z, whose
            // Boolean is returned after G and M(key) have run.
            composer.G()
            composer.M(key)
            return composer.z(activity)
        }

        @JvmStatic
        fun startGroupAndCheckChanged(composer: Composer, key: Int, activity: ExoPlayerLiveActivity): Boolean {
            composer.G()
            composer.M(key)
            return composer.z(activity)
        }

        @JvmStatic
        fun linkEditTextFocus(vararg texts: EditText) {
            // An empty array registers nothing and posts nothing, and this check keeps texts[0]
            // below from being read on an empty array.
            if (texts.isEmpty()) {
                return
            }
            // One listener instance, built over the whole array, is shared by every field, so it
            // sees the same array whichever field changes focus.
            val listener = EditTextFocusListener(texts)
            for (text in texts) {
                text.setOnFocusChangeListener(listener)
            }
            val view: View = texts[0]
            // The first field gets DelayedViewAction with the value 0 through that view's
            // postDelayed, about 100 milliseconds after this call.
            view.postDelayed(DelayedViewAction(view, 0), 100L)
        }

        // Lifecycle callbacks that intentionally do nothing.
        @JvmStatic
        fun onCreate(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun onStart(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun onResume(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun onPause(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun onStop(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun onDestroy(owner: LifecycleOwner) {
        }

        @JvmStatic
        fun roundToPx(dp: Float, density: Density): Int {
            // An infinite result returns Int.MAX_VALUE. A finite result is rounded half up by
            // Math.round, so 2.5f gives 3 and -2.5f gives -2.
            val px = density.L0(dp)
            if (px.isInfinite()) {
                return Int.MAX_VALUE
            }
            return Math.round(px)
        }

        // 9205357640488583168 is the packed "unspecified" value, passed through unchanged.
        @JvmStatic
        fun sizeToDpSize(size: Long, density: Density): Long {
            if (size != 9205357640488583168L) {
                // The upper and lower 32 bits are each read back as a float, converted with
                // density.F0 and passed to DpKt.a in that order.
                return DpKt.a(
                    density.F0(Float.fromBits((size shr 32).toInt())),
                    density.F0(Float.fromBits((size and 0xffffffffL).toInt()))
                )
            }
            return 9205357640488583168L
        }

        @JvmStatic
        fun spToPx(sp: Long, density: Density): Float {
            // The unit type taken from TextUnit.b is compared with one fixed type value, and a
            // mismatch calls InlineClassHelperKt.b with the Sp message before the conversion
            // below.
            if (!TextUnitType.a(TextUnit.b(sp), 4294967296L)) {
                InlineClassHelperKt.b("Only Sp can convert to Px")
            }
            return density.L0(density.C(sp))
        }

        @JvmStatic
        fun dpSizeToSize(dpSize: Long, density: Density): Long {
            if (dpSize != 9205357640488583168L) {
                val width = density.L0(DpSize.b(dpSize))
                val height = density.L0(DpSize.a(dpSize))
                // Width goes to the upper 32 bits and height to the lower 32 bits. The mask on
                // height is needed because toLong sign-extends, so a height with its sign bit set,
                // such as -1.0f, would otherwise fill the upper half with ones. Example: width
                // 1.0f (bits 0x3F800000) and height 2.0f (0x40000000) pack to 0x3F80000040000000.
                return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            }
            return 9205357640488583168L
        }

        // Component-wise difference of two values packed as two floats in a long.
        @JvmStatic
        fun subtractPacked(l: Long, l1: Long): Long {
            // Example: l packing (10f, 20f) and l1 packing (3f, 5f) give (7f, 15f). shr may
            // sign-extend, but toInt keeps only the low 32 bits, so the upper float is still read
            // correctly.
            val f = Float.fromBits((l shr 32).toInt()) - Float.fromBits((l1 shr 32).toInt())
            val f1 = Float.fromBits((l and 0xffffffffL).toInt()) - Float.fromBits((l1 and 0xffffffffL).toInt())
            return (f.toRawBits().toLong() shl 32) or (f1.toRawBits().toLong() and 0xffffffffL)
        }

        // In the draw helpers below, set bits in the mask select default argument values.
        @JvmStatic
        fun drawColorStroke(
            scope: DrawScope,
            color: Long,
            f: Float,
            f1: Float,
            topLeft: Long,
            size: Long,
            alpha: Float,
            stroke: Stroke?,
            mask: Int
        ) {
            var offset = topLeft
            // Offset is reset before the size default is computed, so bit 0x20 subtracts the final
            // offset; with both 0x10 and 0x20 set, the size is scope.b() minus zero. f, f1 and
            // stroke are always passed as given.
            if ((mask and 0x10) != 0) {
                offset = 0L
            }
            scope.K0(
                color, f, f1, offset,
                if ((mask and 0x20) != 0) subtractPacked(scope.b(), offset) else size,
                if ((mask and 0x40) != 0) 1.0F else alpha,
                stroke
            )
        }

        @JvmStatic
        fun drawCircleWithDefaults(
            scope: DrawScope,
            color: Long,
            radius: Float,
            center: Long,
            style: DrawStyle?,
            blendMode: Int,
            mask: Int
        ) {
            // Bit 4 takes the center from scope.U0(), bit 0x10 uses Fill.a as the style and bit
            // 0x40 sets blend mode 3; color and radius are never replaced.
            scope.z(
                color, radius,
                if ((mask and 4) != 0) scope.U0() else center,
                if ((mask and 0x10) != 0) Fill.a else style,
                if ((mask and 0x40) != 0) 3 else blendMode
            )
        }

        @JvmStatic
        fun drawImageRectWithDefaults(
            scope: DrawScope,
            bitmap: ImageBitmap,
            srcSize: Long,
            dstSize: Long,
            alpha: Float,
            filter: ColorFilter?,
            filterQuality: Int,
            mask: Int
        ) {
            // Source and destination offsets are always 0L. With no style or blend-mode parameter,
            // the style is Fill.a with bit 0x40 and null otherwise, and the blend mode is 3 with
            // bit 0x100 and 0 otherwise. Bit 0x10 makes the destination size equal srcSize.
            scope.X0(
                bitmap, 0L, srcSize, 0L,
                if ((mask and 0x10) != 0) srcSize else dstSize,
                if ((mask and 0x20) != 0) 1.0F else alpha,
                if ((mask and 0x40) != 0) Fill.a else null,
                filter,
                if ((mask and 0x100) != 0) 3 else 0,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }

        @JvmStatic
        fun drawImageWithDefaults(
            scope: DrawScope,
            bitmap: ImageBitmap,
            topLeft: Long,
            alpha: Float,
            filter: ColorFilter?,
            blendMode: Int,
            mask: Int
        ) {
            // Bits 2, 4 and 0x20 default topLeft to 0L, alpha to 1.0F and the blend mode to 3;
            // filter always passes through.
            scope.O(
                bitmap,
                if ((mask and 2) != 0) 0L else topLeft,
                if ((mask and 4) != 0) 1.0F else alpha,
                filter,
                if ((mask and 0x20) != 0) 3 else blendMode
            )
        }

        @JvmStatic
        fun drawBrushLine(
            scope: ContentDrawScope,
            brush: Brush,
            start: Long,
            end: Long,
            strokeWidth: Float,
            alpha: Float,
            mask: Int
        ) {
            // Only bit 0x40 is read; start, end and strokeWidth are always forwarded as given.
            scope.d1(brush, start, end, strokeWidth, if ((mask and 0x40) != 0) 1.0F else alpha)
        }

        @JvmStatic
        fun drawColorLine(
            scope: DrawScope,
            color: Long,
            start: Long,
            end: Long,
            strokeWidth: Float,
            cap: Int,
            mask: Int
        ) {
            // Bit 0x10 sets cap to 0, and the last argument is always 3 whatever the mask.
            scope.f1(color, start, end, strokeWidth, if ((mask and 0x10) != 0) 0 else cap, 3)
        }

        @JvmStatic
        fun drawPathWithBrush(
            scope: DrawScope,
            path: Path,
            brush: Brush,
            alpha: Float,
            stroke: Stroke?,
            filter: ColorFilter?,
            blendMode: Int,
            mask: Int
        ) {
            // Bits 4, 8, 0x10 and 0x20 replace alpha with 1.0F, stroke with Fill.a, filter with
            // null and the blend mode with 3. A mask of 0x0C, for example, draws filled at full
            // alpha.
            scope.U(
                path, brush,
                if ((mask and 4) != 0) 1.0F else alpha,
                if ((mask and 8) != 0) Fill.a else stroke,
                if ((mask and 0x10) != 0) null else filter,
                if ((mask and 0x20) != 0) 3 else blendMode
            )
        }

        @JvmStatic
        fun drawPathWithColor(scope: DrawScope, path: Path, color: Long, alpha: Float, stroke: Stroke?, mask: Int) {
            // Only bits 4 and 8 are read, giving alpha 1.0F and style Fill.a.
            scope.W(
                path, color,
                if ((mask and 4) != 0) 1.0F else alpha,
                if ((mask and 8) != 0) Fill.a else stroke
            )
        }

        @JvmStatic
        fun drawRectWithBrush(
            scope: DrawScope,
            brush: Brush,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: DrawStyle?,
            filter: ColorFilter?,
            blendMode: Int,
            mask: Int
        ) {
            // The offset is settled first because the size default depends on it. Example:
            // scope.b() packing (100f, 50f), topLeft (10f, 5f) and mask 4 give size (90f, 45f),
            // while mask 6 resets the offset and gives (100f, 50f).
            val offset = if ((mask and 2) != 0) 0L else topLeft
            scope.q0(
                brush, offset,
                if ((mask and 4) != 0) subtractPacked(scope.b(), offset) else size,
                if ((mask and 8) != 0) 1.0F else alpha,
                if ((mask and 0x10) != 0) Fill.a else style,
                if ((mask and 0x20) != 0) null else filter,
                if ((mask and 0x40) != 0) 3 else blendMode
            )
        }

        @JvmStatic
        fun drawRectWithColor(
            scope: DrawScope,
            color: Long,
            topLeft: Long,
            size: Long,
            alpha: Float,
            filter: ColorFilter?,
            mask: Int
        ) {
            var offset = topLeft
            // Bit 0x10 is not read here. With no blend-mode parameter, the blend mode is 3 with
            // bit 0x40 and 0 otherwise.
            if ((mask and 2) != 0) {
                offset = 0L
            }
            scope.a1(
                color, offset,
                if ((mask and 4) != 0) subtractPacked(scope.b(), offset) else size,
                if ((mask and 8) != 0) 1.0F else alpha,
                if ((mask and 0x20) != 0) null else filter,
                if ((mask and 0x40) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun drawRoundRectWithBrush(
            scope: DrawScope,
            brush: Brush,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            alpha: Float,
            style: DrawStyle?,
            filter: ColorFilter?,
            blendMode: Int,
            mask: Int
        ) {
            var offset = topLeft
            // Bit 8 is not read and cornerRadius is always forwarded; bits 0x10 through 0x80
            // default alpha, style, filter and blend mode in that order.
            if ((mask and 2) != 0) {
                offset = 0L
            }
            scope.H0(
                brush, offset,
                if ((mask and 4) != 0) subtractPacked(scope.b(), offset) else size,
                cornerRadius,
                if ((mask and 0x10) != 0) 1.0F else alpha,
                if ((mask and 0x20) != 0) Fill.a else style,
                if ((mask and 0x40) != 0) null else filter,
                if ((mask and 0x80) != 0) 3 else blendMode
            )
        }

        @JvmStatic
        fun drawRoundRectWithColor(
            scope: DrawScope,
            color: Long,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: DrawStyle?,
            mask: Int
        ) {
            // Only bits 2 and 0x10 are read, and size and cornerRadius are always forwarded as
            // given.
            scope.B(
                color,
                if ((mask and 2) != 0) 0L else topLeft,
                size, cornerRadius,
                if ((mask and 0x10) != 0) Fill.a else style
            )
        }

        @JvmStatic
        fun scaleAndOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
            // Example: f 5, f1 1, f2 2 and f3 3 give (5 - 1) * 2 + 3 = 11.
            return (f - f1) * f2 + f3
        }

        @JvmStatic
        fun tagSizePlus(i: Int, i1: Int, i2: Int, i3: Int): Int {
            // The three addends are summed in Int arithmetic, which wraps silently on overflow.
            return CodedOutputStream.W(i) + i1 + i2 + i3
        }

        @JvmStatic
        fun longHashCode(l: Long): Int {
            // ushr shifts in zeros so the high half lands in the low 32 bits, and toInt keeps
            // those bits; 0x0000000100000002 gives 1 xor 2 = 3.
            return (l xor (l ushr 32)).toInt()
        }
    }
}
