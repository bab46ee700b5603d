// Stand-in for androidx.tv:tv-material3 (not served by the registry): Surface (plain, clickable,
// selectable), its defaults and the state-keyed Shape / Colors / Border / Scale / Glow holders,
// Border and Glow. Built on compose foundation: the clickable surfaces are focusable through
// combinedClickable, and the focus (and selection) state read from the interaction source picks
// the colour, border, scale and glow that are drawn.
package androidx.tv.material3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A border drawn [inset] inside the surface edge, in [shape] (the surface's shape when null). */
class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape? = null) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

/** A coloured shadow of [elevation] around the surface. */
class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

class SurfaceColors internal constructor(val containerColor: Color, val contentColor: Color)

class ClickableSurfaceShape internal constructor(val shape: Shape)
class ClickableSurfaceColors internal constructor(
    val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color, val disabledContainerColor: Color
)
class ClickableSurfaceBorder internal constructor(val border: Border, val focusedBorder: Border)
class ClickableSurfaceScale internal constructor(val scale: Float, val focusedScale: Float)
class ClickableSurfaceGlow internal constructor(val glow: Glow, val focusedGlow: Glow)

class SelectableSurfaceShape internal constructor(val shape: Shape)
class SelectableSurfaceColors internal constructor(
    val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color,
    val selectedContainerColor: Color, val focusedSelectedContainerColor: Color
)
class SelectableSurfaceBorder internal constructor(
    val border: Border, val focusedBorder: Border, val selectedBorder: Border, val focusedSelectedBorder: Border
)
class SelectableSurfaceScale internal constructor(
    val scale: Float, val focusedScale: Float, val selectedScale: Float, val focusedSelectedScale: Float
)
class SelectableSurfaceGlow internal constructor(val glow: Glow, val focusedGlow: Glow)

private val DefaultShape = RoundedCornerShape(8.dp)

object SurfaceDefaults {
    @Composable
    fun colors(containerColor: Color = MaterialTheme.colorScheme.surface): SurfaceColors =
        SurfaceColors(containerColor, MaterialTheme.colorScheme.onSurface)
}

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = DefaultShape) = ClickableSurfaceShape(shape)

    /**
     * focusedContainerColor defaults to containerColor here, so a default clickable surface keeps
     * its colour on focus. tv-material3's default gives focus a distinct container colour.
     */
    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = containerColor,
        disabledContainerColor: Color = containerColor
    ) = ClickableSurfaceColors(containerColor, MaterialTheme.colorScheme.onSurface, focusedContainerColor, disabledContainerColor)

    fun border(border: Border = Border.None, focusedBorder: Border = border) =
        ClickableSurfaceBorder(border, focusedBorder)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = ClickableSurfaceScale(scale, focusedScale)

    fun glow() = ClickableSurfaceGlow(Glow.None, Glow.None)
}

object SelectableSurfaceDefaults {
    fun shape(shape: Shape = DefaultShape) = SelectableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = containerColor,
        selectedContainerColor: Color = MaterialTheme.colorScheme.primaryContainer,
        focusedSelectedContainerColor: Color = selectedContainerColor
    ) = SelectableSurfaceColors(
        containerColor, MaterialTheme.colorScheme.onSurface, focusedContainerColor,
        selectedContainerColor, focusedSelectedContainerColor
    )

    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        selectedBorder: Border = border,
        focusedSelectedBorder: Border = focusedBorder
    ) = SelectableSurfaceBorder(border, focusedBorder, selectedBorder, focusedSelectedBorder)

    fun scale(
        scale: Float = 1f,
        focusedScale: Float = 1.1f,
        selectedScale: Float = scale,
        focusedSelectedScale: Float = focusedScale
    ) = SelectableSurfaceScale(scale, focusedScale, selectedScale, focusedSelectedScale)

    fun glow() = SelectableSurfaceGlow(Glow.None, Glow.None)
}

/** A surface that takes no input. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = DefaultShape,
    colors: SurfaceColors = SurfaceDefaults.colors(),
    content: @Composable BoxScope.() -> Unit
) {
    SurfaceBox(modifier, shape, colors.containerColor, colors.contentColor, Border.None, Glow.None, 1f, Modifier, content)
}

/** A focusable surface that reacts to click and long click. [tonalElevation] adds no tint. */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    tonalElevation: Dp = 0.dp,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    // Only focus picks the scale here. tv-material3 also has pressed and disabled scales, which
    // this stub does not apply.
    val targetScale = if (focused) scale.focusedScale else scale.scale
    SurfaceBox(
        modifier, shape.shape,
        when {
            !enabled -> colors.disabledContainerColor
            focused -> colors.focusedContainerColor
            else -> colors.containerColor
        },
        colors.contentColor,
        if (focused) border.focusedBorder else border.border,
        if (focused) glow.focusedGlow else glow.glow,
        targetScale,
        Modifier.combinedClickable(
            interactionSource = source, indication = null, enabled = enabled,
            onLongClick = onLongClick, onClick = onClick
        ),
        content
    )
}

/** A focusable surface with a selected state; focus and selection together pick its look. */
@Composable
fun Surface(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    tonalElevation: Dp = 0.dp,
    shape: SelectableSurfaceShape = SelectableSurfaceDefaults.shape(),
    colors: SelectableSurfaceColors = SelectableSurfaceDefaults.colors(),
    scale: SelectableSurfaceScale = SelectableSurfaceDefaults.scale(),
    border: SelectableSurfaceBorder = SelectableSurfaceDefaults.border(),
    glow: SelectableSurfaceGlow = SelectableSurfaceDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    // Here enabled only stops clicks and leaves the look unchanged, since no disabled colour
    // exists. tv-material3's selectable surface has disabled colours.
    val container = when {
        focused && selected -> colors.focusedSelectedContainerColor
        focused -> colors.focusedContainerColor
        selected -> colors.selectedContainerColor
        else -> colors.containerColor
    }
    val drawnBorder = when {
        focused && selected -> border.focusedSelectedBorder
        focused -> border.focusedBorder
        selected -> border.selectedBorder
        else -> border.border
    }
    val targetScale = when {
        focused && selected -> scale.focusedSelectedScale
        focused -> scale.focusedScale
        selected -> scale.selectedScale
        else -> scale.scale
    }
    SurfaceBox(
        modifier, shape.shape, container, colors.contentColor, drawnBorder,
        if (focused) glow.focusedGlow else glow.glow, targetScale,
        Modifier.combinedClickable(
            interactionSource = source, indication = null, enabled = enabled,
            onLongClick = onLongClick, onClick = onClick
        ),
        content
    )
}

@Composable
private fun SurfaceBox(
    modifier: Modifier,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    border: Border,
    glow: Glow,
    scale: Float,
    inputModifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val animatedScale by animateFloatAsState(scale, label = "tvSurfaceScale")
    Box(
        modifier
            .graphicsLayer { scaleX = animatedScale; scaleY = animatedScale }
            .then(
                if (glow.elevation > 0.dp) {
                    Modifier.shadow(glow.elevation, shape, ambientColor = glow.elevationColor, spotColor = glow.elevationColor)
                } else Modifier
            )
            .clip(shape)
            .background(containerColor, shape)
            .then(inputModifier)
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
        if (border.border.width > 0.dp) {
            Box(Modifier.matchParentSize().padding(border.inset).border(border.border, border.shape ?: shape))
        }
    }
}
