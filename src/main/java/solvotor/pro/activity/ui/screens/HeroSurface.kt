/*
 * Builds the hero card surface and hands it to TvOrMobileSurface. The surface gets fixed container
 * and border colors, a 24 dp rounded shape, 1 dp and 2 dp border widths and a remembered no-op
 * click handler. HeroSurfaceContent is the content lambda, and the image URL and title only pass
 * through to it.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import solvotor.pro.activity.ui.components.TvOrMobileSurface

internal class HeroSurface(
    private val imageUrl: String,
    private val title: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips when the low two change bits equal 2 and the composer is skipping. Otherwise every
        // value below is rebuilt on each pass.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val containerColor = Color(4279242768L)
            val focusedContainerColor = Color(4279769112L)
            val borderColor = Color.e.copy(alpha = 0.08f)
            val focusedBorderColor = Color(4278244607L)
            val focusedBorderWidth = 2.dp
            val shape = RoundedCornerShape(24.dp)
            val borderWidth = 1.dp
            val fillMaxSize = Modifier.fillMaxSize()
            composer.M(-610016119)
            // The empty click lambda is created once and stored, so later recompositions pass the
            // same instance to the surface.
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = { }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val click = onClick as Function0<Unit>
            composer.G()
            TvOrMobileSurface(
                click,
                fillMaxSize,
                containerColor,
                focusedContainerColor,
                borderColor,
                focusedBorderColor,
                borderWidth,
                focusedBorderWidth,
                1.0f,
                1.05f,
                shape,
                ComposableLambdaKt.c(875651123, HeroSurfaceContent(imageUrl, title), composer),
                composer,
                920350134,
                2048,
            )
        }
    }
}
