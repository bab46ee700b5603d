/*
 * Returns modifier with a gradient background whose end point follows the infinite transition
 * labelled shimmer. Its child value, labelled shimmer_translation, runs between 0f and 1000f with
 * 1200 and RepeatMode.Restart in its spec, and each read of that value sets the gradient end.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.BackgroundKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function3

// Shimmer effect: an animated gradient background
internal object ShimmerEffect : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.M(-1107782881)
        val infiniteTransition = InfiniteTransitionKt.c("shimmer", composer, 0)

        val animationState = InfiniteTransitionKt.a(
            infiniteTransition,
            0.0f,
            1000f,
            AnimationSpecKt.a(
                AnimationSpecKt.d(1200, 0, EasingKt.a, 2),
                RepeatMode.Restart,
                0L,
                4
            ),
            "shimmer_translation",
            composer,
            29112,
            0
        )

        val baseColor = Color.e
        // The outer stops share alpha 0.05 and the middle one uses 0.15, so the gradient is
        // symmetric around a single differing band.
        val shimmerColors = CollectionsKt.F(
            Color(Color.c(baseColor, 0.05f)),
            Color(Color.c(baseColor, 0.15f)),
            Color(Color.c(baseColor, 0.05f))
        )

        // endX and endY read the same value, so the end point lies on the diagonal; for example,
        // 500f gives (500, 500).
        val endX = ((animationState.A as SnapshotMutableStateImpl<*>).value as Number).toFloat()
        val endY = ((animationState.A as SnapshotMutableStateImpl<*>).value as Number).toFloat()
        // Gradient end offset packed as two float bit patterns (x high, y low)
        val endOffset = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)

        // Packing example: endX = endY = 1.0f has raw bits 0x3F800000, giving 0x3F8000003F800000.
        // The mask on the low half stops a negative bit pattern from sign-extending into the x
        // half.
        val result = BackgroundKt.a(
            modifier,
            Brush.Companion.b(shimmerColors, 0L, endOffset, 8),
            null,
            6
        )
        composer.G()
        return result
    }
}
