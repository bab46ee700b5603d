/*
 * Draws the scrim behind the episodes panel as a box with a background from Color.b at factor 0.6.
 * Its click handler is an ActionWrapper built around onDismiss. The interaction source is created
 * only when x() yields Composer.Empty and is reused otherwise.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import kotlin.jvm.functions.Function3
import unnamed.ActionWrapper

internal class EpisodesScrim(private val onDismiss: () -> Unit) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$AnimatedVisibility`: AnimatedVisibilityScope,
        composer: Composer,
        i: Int
    ) {
        val modifier = BackgroundKt.b(
            SizeKt.c,
            Color.c(Color.b, 0.6f),
            RectangleShapeKt.a
        )
        composer.M(-535514891)
        var objB = composer.x()
        if (objB == Composer.Empty) {
            objB = InteractionSourceKt.a()
            composer.q(objB)
        }
        val interactionSource = objB as MutableInteractionSource
        composer.G()
        composer.M(-535511555)
        val dismissChanged = composer.L(this.onDismiss)
        var onClick = composer.x()
        // The click wrapper is rebuilt whenever the check on onDismiss reports true, so a new
        // onDismiss replaces the old one instead of being ignored.
        if (dismissChanged || onClick == Composer.Empty) {
            onClick = ActionWrapper(2, this.onDismiss)
            composer.q(onClick)
        }
        composer.G()
        val modifierA = ClickableKt.a(
            modifier,
            interactionSource,
            null,
            false,
            null,
            onClick as () -> Unit,
            28
        )
        BoxKt.a(modifierA, composer, 0)
    }
}
