package solvotor.pro.activity.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceGlow
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.SelectableSurfaceBorder
import androidx.tv.material3.SelectableSurfaceColors
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.SelectableSurfaceGlow
import androidx.tv.material3.SelectableSurfaceScale
import androidx.tv.material3.SelectableSurfaceShape
import androidx.tv.material3.Surface

/**
 * A clickable surface that uses the tv-material3 [Surface] on TV devices and a
 * Material 3 based surface ([TvTouchSurfaceWithColors]) on other devices.
 *
 * On non-TV devices [shape], [colors], [border], [scale] and [glow] are not used.
 *
 * @param onClick Callback to be called when the surface is clicked.
 * @param modifier Modifier to apply to the surface.
 * @param onLongClick Callback to be called when the surface is long clicked (long press).
 * @param enabled Controls whether the surface is enabled.
 * @param shape The shape of the surface (TV).
 * @param colors The colors used for the surface (TV).
 * @param border The border of the surface (TV).
 * @param scale The scale of the surface (TV).
 * @param glow The glow of the surface (TV).
 * @param tonalElevation The tonal elevation.
 * @param interactionSource Interaction stream (for handling input like clicks).
 * @param content The content inside the surface.
 */
@Composable
fun TvTouchSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors,
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    tonalElevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so the flag is read once when this call first enters composition
    // and keeps that value for as long as it stays there.
    val isTv = remember { rememberDeviceFlag(context) }

    // The shape, colors, border, scale and glow arguments only reach the TV branch; the other
    // branch uses fixed values.
    if (isTv) {
        // TV: tv-material3 Surface
        Surface(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            enabled = enabled,
            tonalElevation = tonalElevation,
            shape = shape,
            colors = colors,
            scale = scale,
            border = border,
            glow = glow,
            interactionSource = interactionSource,
            content = content
        )
    } else {
        // Other devices: Material 3 based surface
        TvTouchSurfaceWithColors(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colorContainer = Color.Unspecified,
            colorFocused = Color.Unspecified,
            colorBorder = Color.Unspecified,
            colorBorderFocused = TvFocusTokens.focusedBorderColor(),
            borderWidth = 0.dp,
            focusedBorderWidth = TvFocusTokens.FocusedBorderWidth,
            unfocusedScale = 1f,
            focusedScale = 1.1f,
            tonalElevation = tonalElevation,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Variant of [TvTouchSurface] with individual color, border and scale parameters.
 *
 * On TV: uses the tv-material3 [Surface] with parameters converted to its defaults.
 * On other devices: uses a Material 3 surface that tracks focus itself to switch
 * colors, border and scale.
 *
 * @param onClick Callback to be called when the surface is clicked.
 * @param modifier Modifier to apply to the surface.
 * @param onLongClick Callback to be called when the surface is long clicked (long press).
 * @param enabled Controls whether the surface is enabled.
 * @param shape Shape of the surface.
 * @param colorContainer Background color of the surface.
 * @param colorFocused Background color when focused.
 * @param colorBorder Border color.
 * @param colorBorderFocused Border color when focused.
 * @param borderWidth Border width (dp).
 * @param focusedBorderWidth Border width when focused (dp).
 * @param unfocusedScale Scale when not focused.
 * @param focusedScale Scale when focused.
 * @param tonalElevation The tonal elevation.
 * @param interactionSource Interaction stream.
 * @param content The content inside the surface.
 */
@Composable
fun TvTouchSurfaceWithColors(
    onClick: () -> Unit,
    modifier: Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape,
    colorContainer: Color,
    colorFocused: Color,
    colorBorder: Color = Color.Unspecified,
    colorBorderFocused: Color = TvFocusTokens.focusedBorderColor(),
    borderWidth: Dp = 0.dp,
    focusedBorderWidth: Dp = TvFocusTokens.FocusedBorderWidth,
    unfocusedScale: Float = 1f,
    focusedScale: Float = 1.1f,
    tonalElevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so the TV choice is fixed from the first composition on.
    val isTv = remember { rememberDeviceFlag(context) }

    if (isTv) {
        val tvBorder: ClickableSurfaceBorder =
            if (borderWidth <= 0.dp && focusedBorderWidth <= 0.dp) {
                ClickableSurfaceDefaults.border()
            } else {
                // A focused-only border still needs a base stroke, so the base falls back to 1.dp
                // with an unspecified color. For example, borderWidth 0.dp and focusedBorderWidth
                // 3.dp give base 1.dp Unspecified and focus 3.dp colorBorderFocused.
                val base = if (borderWidth > 0.dp) borderWidth else 1.dp
                // With only a base width set, focus reuses the base width and color, so focusing
                // does not change the border.
                val focus = if (focusedBorderWidth > 0.dp) focusedBorderWidth else base
                val baseColor =
                    if (borderWidth > 0.dp) colorBorder else Color.Unspecified
                val focusColor =
                    if (focusedBorderWidth > 0.dp) colorBorderFocused else baseColor
                ClickableSurfaceDefaults.border(
                    border = Border(
                        border = BorderStroke(base, baseColor)
                    ),
                    focusedBorder = Border(
                        border = BorderStroke(
                            focus,
                            focusColor
                        )
                    )
                )
            }
        val tvScale = ClickableSurfaceDefaults.scale(
            scale = unfocusedScale,
            focusedScale = focusedScale
        )
        val tvColors = ClickableSurfaceDefaults.colors(
            containerColor = colorContainer,
            focusedContainerColor = colorFocused
        )
        // No glow is passed, so the library default glow applies on TV.
        Surface(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            enabled = enabled,
            tonalElevation = tonalElevation,
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = tvColors,
            scale = tvScale,
            border = tvBorder,
            interactionSource = interactionSource,
            content = content
        )
    } else {
        // Touch devices get no state from the tv-material3 surface, so focus is tracked here and
        // drives color, border and scale.
        var hasFocus by remember { mutableStateOf(false) }
        val scale by animateFloatAsState(
            if (hasFocus) focusedScale else unfocusedScale,
            label = "scale"
        )
        // Focus picks the whole visual set. There is no pressed or disabled variant on this
        // branch.
        val bg = if (hasFocus) colorFocused else colorContainer
        val borderColor = if (hasFocus) colorBorderFocused else colorBorder
        val strokeW = if (hasFocus) focusedBorderWidth else borderWidth
        // A border is drawn only when the current width is positive and the current color is
        // specified. Otherwise the surface has no border at all.
        val borderStroke = if (strokeW > 0.dp && borderColor != Color.Unspecified) {
            BorderStroke(strokeW, borderColor)
        } else null

        // onFocusChanged sits before combinedClickable in the chain, so it observes the focus
        // target that the clickable adds after it. Moving it below would stop hasFocus from
        // updating. The scale is a draw-time transform, so neighbours are not pushed aside when it
        // grows.
        M3Surface(
            modifier = modifier
                .scale(scale)
                .onFocusChanged { hasFocus = it.isFocused }
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onLongClick = onLongClick,
                    onClick = onClick
                ),
            shape = shape,
            color = bg,
            tonalElevation = tonalElevation,
            border = borderStroke,
            content = { Box(content = content) }
        )
    }
}

/**
 * Selectable surface for checkbox/toggle style items.
 *
 * On TV: uses the selectable tv-material3 [Surface].
 * On other devices: uses [TvSelectableTouchSurfaceWithColors]; [shape], [colors],
 * [border], [scale] and [glow] are not used there.
 *
 * @param selected Whether selected/toggled.
 * @param onClick Callback on click.
 * @param modifier Modifier for the surface.
 * @param enabled Enabled state.
 * @param shape Shape of the surface (TV).
 * @param colors Colors of the surface (TV).
 * @param border Border of the surface (TV).
 * @param scale Scale of the surface (TV).
 * @param glow Glow of the surface (TV).
 * @param tonalElevation The tonal elevation.
 * @param interactionSource Interaction stream.
 * @param content Content inside the surface.
 */
@Composable
fun TvSelectableTouchSurface(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: SelectableSurfaceShape,
    colors: SelectableSurfaceColors,
    border: SelectableSurfaceBorder,
    scale: SelectableSurfaceScale,
    glow: SelectableSurfaceGlow = SelectableSurfaceDefaults.glow(),
    tonalElevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so the TV choice is fixed from the first composition on.
    val isTv = remember { rememberDeviceFlag(context) }

    if (isTv) {
        // Long press is not offered on selectable surfaces; onLongClick is always null here.
        Surface(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            onLongClick = null,
            tonalElevation = tonalElevation,
            shape = shape,
            colors = colors,
            scale = scale,
            border = border,
            glow = glow,
            interactionSource = interactionSource,
            content = content,
        )
    } else {
        TvSelectableTouchSurfaceWithColors(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colorContainer = Color.Unspecified,
            colorFocused = Color.Unspecified,
            colorSelected = Color.Unspecified,
            colorFocusedSelected = Color.Unspecified,
            colorBorder = Color.Unspecified,
            colorBorderFocused = TvFocusTokens.focusedBorderColor(),
            colorBorderSelected = Color.Unspecified,
            colorBorderFocusedSelected = TvFocusTokens.focusedBorderColor(),
            borderWidth = 0.dp,
            selectedBorderWidth = 0.dp,
            tonalElevation = tonalElevation,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Variant of [TvSelectableTouchSurface] with individual colors and border widths.
 *
 * Focused borders use [TvFocusTokens.FocusedBorderWidth]; the scale is 1.1 when
 * focused and 1 otherwise. A [colorBorderFocusedSelected] of [Color.Unspecified]
 * falls back to [colorBorderFocused].
 */
@Composable
fun TvSelectableTouchSurfaceWithColors(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: RoundedCornerShape,
    colorContainer: Color,
    colorFocused: Color,
    colorSelected: Color,
    colorFocusedSelected: Color,
    colorBorder: Color,
    colorBorderFocused: Color,
    colorBorderSelected: Color,
    colorBorderFocusedSelected: Color,
    borderWidth: Dp,
    selectedBorderWidth: Dp,
    tonalElevation: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable BoxScope.() -> Unit
) {
    // The focused width always comes from the tokens, so a caller cannot turn off the focused
    // border of this surface.
    val focusedBorderWidth = TvFocusTokens.FocusedBorderWidth
    val context = LocalContext.current
    val isTv = remember { rememberDeviceFlag(context) }

    if (isTv) {
        val tvBorder: SelectableSurfaceBorder =
            if (borderWidth <= 0.dp && focusedBorderWidth <= 0.dp && selectedBorderWidth <= 0.dp) {
                SelectableSurfaceDefaults.border()
            } else {
                val base = if (borderWidth > 0.dp) borderWidth else 1.dp
                val baseColor = if (borderWidth > 0.dp) colorBorder else Color.Unspecified
                val focus = if (focusedBorderWidth > 0.dp) focusedBorderWidth else base
                val focusColor = if (focusedBorderWidth > 0.dp) colorBorderFocused else baseColor
                // Selected state falls back to the base width and color when no selected width or
                // color is given.
                val selectedWidth = if (selectedBorderWidth > 0.dp) selectedBorderWidth else base
                val selectedColor =
                    if (colorBorderSelected == Color.Unspecified) baseColor else colorBorderSelected
                // This resolves to the same width as focus in either case.
                val focusedSelectedWidth = if (focusedBorderWidth > 0.dp) focusedBorderWidth else focus
                // Focused-and-selected uses its own color when specified. Otherwise it uses the
                // focused color.
                val focusedSelectedColor =
                    if (colorBorderFocusedSelected != Color.Unspecified) colorBorderFocusedSelected else focusColor
                SelectableSurfaceDefaults.border(
                    border = Border(border = BorderStroke(base, baseColor)),
                    focusedBorder = Border(border = BorderStroke(focus, focusColor)),
                    selectedBorder = Border(border = BorderStroke(selectedWidth, selectedColor)),
                    focusedSelectedBorder = Border(
                        border = BorderStroke(focusedSelectedWidth, focusedSelectedColor)
                    )
                )
            }
        // Selection does not change the scale. Only focus scales to 1.1, matching the touch branch
        // below.
        val tvScale = SelectableSurfaceDefaults.scale(
            scale = 1f,
            focusedScale = 1.1f,
            selectedScale = 1f,
            focusedSelectedScale = 1.1f
        )
        val tvColors = SelectableSurfaceDefaults.colors(
            containerColor = colorContainer,
            focusedContainerColor = colorFocused,
            selectedContainerColor = colorSelected,
            focusedSelectedContainerColor = colorFocusedSelected,
        )
        Surface(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            onLongClick = null,
            tonalElevation = tonalElevation,
            shape = SelectableSurfaceDefaults.shape(shape = shape),
            colors = tvColors,
            scale = tvScale,
            border = tvBorder,
            interactionSource = interactionSource,
            content = content
        )
    } else {
        // Touch devices get no state from the tv-material3 surface, so focus is tracked here and
        // combined with selected.
        var hasFocus by remember { mutableStateOf(false) }
        // Both focused cases give 1.1, so the scale depends on focus alone.
        val scale by animateFloatAsState(
            if (hasFocus && selected) 1.1f else if (hasFocus) 1.1f else 1f,
            label = "scale"
        )
        // Cases are checked in order, so focus wins over selection unless both hold.
        val bg = when {
            hasFocus && selected -> colorFocusedSelected
            hasFocus -> colorFocused
            selected -> colorSelected
            else -> colorContainer
        }
        // Only the focused-and-selected color has a fallback. A selected surface with an
        // unspecified colorBorderSelected draws no border on this branch, whereas the TV branch
        // falls back to the base color.
        val borderColor = when {
            hasFocus && selected ->
                colorBorderFocusedSelected.takeIf { it != Color.Unspecified } ?: colorBorderFocused
            hasFocus -> colorBorderFocused
            selected -> colorBorderSelected
            else -> colorBorder
        }
        // There is no focused-and-selected width. Any focused surface uses the token width whether
        // or not it is selected.
        val strokeW = when {
            hasFocus -> focusedBorderWidth
            selected -> selectedBorderWidth
            else -> borderWidth
        }
        // A border is drawn only when the current width is positive and the current color is
        // specified.
        val borderStroke = if (strokeW > 0.dp && borderColor != Color.Unspecified) {
            BorderStroke(strokeW, borderColor)
        } else null

        // onFocusChanged must stay before combinedClickable so that it sees the focus target the
        // clickable adds.
        M3Surface(
            modifier = modifier
                .scale(scale)
                .onFocusChanged { hasFocus = it.isFocused }
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onLongClick = null,
                    onClick = onClick
                ),
            shape = shape,
            color = bg,
            tonalElevation = tonalElevation,
            border = borderStroke,
            content = { Box(content = content) }
        )
    }
}

/** Whether the TV surfaces apply: true on a TV device. */
fun rememberDeviceFlag(context: android.content.Context): Boolean =
    solvotor.pro.essenciais.utils.DeviceUtils.isTv(context)

/**
 * [TvTouchSurfaceWithColors] under the colour, border and scale names its callers use; each alias
 * falls back on its twin (focusBorderColor on focusedBorderColor, backgroundColor on containerColor,
 * focusScale on focusedScale, scale on unfocusedScale...). [contentColor] tints the content.
 */
@Composable
fun TvTouchSurfaceWithColors(
    onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    containerColor: Color = Color.Unspecified, focusedContainerColor: Color = containerColor,
    focusedContainer: Color = focusedContainerColor, pressedContainerColor: Color = focusedContainer,
    backgroundColor: Color = containerColor, focusedBackgroundColor: Color = focusedContainer,
    contentColor: Color = Color.Unspecified, focusedContentColor: Color = contentColor, focusContentColor: Color = focusedContentColor,
    borderColor: Color = Color.Unspecified, focusedBorderColor: Color = TvFocusTokens.focusedBorderColor(),
    focusBorderColor: Color = focusedBorderColor,
    borderWidth: Dp = 0.dp, focusedBorderWidth: Dp = TvFocusTokens.FocusedBorderWidth, focusBorderWidth: Dp = focusedBorderWidth,
    scale: Float = 1f, unfocusedScale: Float = scale, focusedScale: Float = 1.1f, focusScale: Float = focusedScale,
    pressedScale: Float = focusScale, tonalElevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable BoxScope.() -> Unit
) = TvTouchSurfaceWithColors(
    onClick = onClick, modifier = modifier, onLongClick = onLongClick, enabled = enabled, shape = shape,
    colorContainer = backgroundColor, colorFocused = focusedBackgroundColor, colorBorder = borderColor,
    colorBorderFocused = focusBorderColor, borderWidth = borderWidth, focusedBorderWidth = focusBorderWidth,
    unfocusedScale = unfocusedScale, focusedScale = focusScale, tonalElevation = tonalElevation,
    interactionSource = interactionSource,
    content = {
        if (contentColor == Color.Unspecified) content()
        else androidx.compose.runtime.CompositionLocalProvider(
            androidx.compose.material3.LocalContentColor provides contentColor
        ) { content() }
    }
)

/** [TvTouchSurface] called with single colours instead of tv-material3 colour sets: see the overload above. */
@Composable
fun TvTouchSurface(
    onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    containerColor: Color = Color.Unspecified, focusedContainerColor: Color = containerColor,
    pressedContainerColor: Color = focusedContainerColor,
    backgroundColor: Color = containerColor, focusedBackgroundColor: Color = focusedContainerColor,
    contentColor: Color = Color.Unspecified, focusedContentColor: Color = contentColor, focusContentColor: Color = focusedContentColor,
    borderColor: Color = Color.Unspecified, focusedBorderColor: Color = TvFocusTokens.focusedBorderColor(),
    focusBorderColor: Color = focusedBorderColor,
    borderWidth: Dp = 0.dp, focusedBorderWidth: Dp = TvFocusTokens.FocusedBorderWidth, focusBorderWidth: Dp = focusedBorderWidth,
    scale: Float = 1f, unfocusedScale: Float = scale, focusedScale: Float = 1.1f, focusScale: Float = focusedScale,
    pressedScale: Float = focusScale,
    content: @Composable BoxScope.() -> Unit
) = TvTouchSurfaceWithColors(
    onClick = onClick, modifier = modifier, onLongClick = onLongClick, enabled = enabled, shape = shape,
    backgroundColor = backgroundColor, focusedBackgroundColor = focusedBackgroundColor, contentColor = contentColor,
    borderColor = borderColor, focusBorderColor = focusBorderColor, borderWidth = borderWidth,
    focusBorderWidth = focusBorderWidth, unfocusedScale = unfocusedScale, focusScale = focusScale, content = content
)

/** [TvSelectableTouchSurface] under the name the settings rows call it. */
@Composable
fun TvTouchSelectableSurface(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true,
    shape: SelectableSurfaceShape, colors: SelectableSurfaceColors, scale: SelectableSurfaceScale,
    border: SelectableSurfaceBorder, content: @Composable BoxScope.() -> Unit,
) = TvSelectableTouchSurface(
    selected = selected, onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors,
    border = border, scale = scale, content = content,
)
