package solvotor.pro.activity.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.composed
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import solvotor.pro.utils.QRCodeUtils

/**
 * A screen's background art: the drawable resource the theme picks ([ThemeHelper] style ids are
 * drawables), cropped to fill [modifier]. Id 0 draws nothing.
 */
@Composable
fun ThemeBackground(themeRes: Int, modifier: Modifier = Modifier) {
    if (themeRes != 0) Image(painterResource(themeRes), null, modifier, contentScale = ContentScale.Crop)
}

/** [ThemeBackground] under the names other screens call it. */
@Composable
fun ThemedBackground(themeRes: Int, modifier: Modifier = Modifier) = ThemeBackground(themeRes, modifier)

@Composable
fun AppBackground(backgroundRes: Int, modifier: Modifier = Modifier) = ThemeBackground(backgroundRes, modifier)

@Composable
fun CloudyBackground(screenColor: Int, modifier: Modifier = Modifier) = ThemeBackground(screenColor, modifier)

@Composable
fun BackgroundImage(resId: Int, modifier: Modifier = Modifier) = ThemeBackground(resId, modifier)

/**
 * A drawable resource shown at [size] dp (an avatar or placeholder), or filling [modifier] when
 * [size] is 0 (a theme background). The id comes under whichever name the caller uses.
 */
@Composable
fun ResponsiveAndroidView(
    resId: Int = 0, size: Int = 0, modifier: Modifier = Modifier, themeResId: Int = resId, themeId: Int = themeResId,
    themeStyleResId: Int = themeId, ResId: Int = themeStyleResId,
) {
    if (ResId == 0) return
    if (size > 0) {
        Box(modifier, contentAlignment = Alignment.Center) { Image(painterResource(ResId), null, Modifier.size(size.dp)) }
    } else {
        ThemeBackground(ResId, modifier)
    }
}

/**
 * A focusable surface with single colours, borders and scales ([TvTouchSurfaceWithColors]);
 * border / focusedBorder and scaleOnFocused are the other names its callers give the widths and
 * the focused scale.
 */
@Composable
fun ResponsiveSurface(
    onClick: () -> Unit, modifier: Modifier = Modifier, containerColor: Color = Color.Unspecified,
    focusedContainerColor: Color = containerColor, borderColor: Color = Color.Unspecified,
    focusedBorderColor: Color = TvFocusTokens.focusedBorderColor(), borderWidth: Dp = 0.dp,
    focusedBorderWidth: Dp = TvFocusTokens.FocusedBorderWidth, scale: Float = 1f, focusedScale: Float = 1.1f,
    shape: Shape = RoundedCornerShape(8.dp), contentColor: Color = Color.Unspecified,
    focusedContentColor: Color = contentColor, border: Float = borderWidth.value, focusedBorder: Float = focusedBorderWidth.value,
    scaleOnFocused: Float = focusedScale, scaleOnPressed: Float = scaleOnFocused, onLongClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) = TvTouchSurfaceWithColors(
    onClick = onClick, modifier = modifier, onLongClick = onLongClick, shape = shape, containerColor = containerColor,
    focusedContainerColor = focusedContainerColor, contentColor = contentColor, borderColor = borderColor,
    focusedBorderColor = focusedBorderColor, borderWidth = border.dp, focusedBorderWidth = focusedBorder.dp, scale = scale,
    focusedScale = scaleOnFocused, content = content,
)

/** [ResponsiveSurface] with its first eleven arguments in order, as the details screens call it. */
@Composable
fun FocusableCard(
    onClick: () -> Unit, modifier: Modifier, containerColor: Color, focusedContainerColor: Color, borderColor: Color,
    focusedBorderColor: Color, borderWidth: Dp, focusedBorderWidth: Dp, scale: Float, focusedScale: Float, shape: Shape,
    content: @Composable BoxScope.() -> Unit,
) = ResponsiveSurface(
    onClick, modifier, containerColor, focusedContainerColor, borderColor, focusedBorderColor, borderWidth,
    focusedBorderWidth, scale, focusedScale, shape, content = content,
)

/** A text button of the settings screens (label is the other name for its text). */
@Composable
fun ResponsiveButton(text: String = "", onClick: () -> Unit, modifier: Modifier = Modifier, label: String = text) {
    ResponsiveSurface(
        onClick = onClick, modifier = modifier, containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
        focusedContainerColor = MaterialTheme.colorScheme.primary, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp,
        focusedScale = 1.05f,
    ) {
        Text(label, Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = Color.White, fontWeight = FontWeight.Bold)
    }
}

/** A settings entry: icon and title on a focusable card (iconRes is the other name for its icon). */
@Composable
fun ResponsiveCard(title: String, iconResId: Int = 0, iconRes: Int = iconResId, modifier: Modifier = Modifier, onClick: () -> Unit) {
    ResponsiveSurface(
        onClick = onClick, modifier = modifier.fillMaxWidth(), containerColor = Color.White.copy(alpha = 0.06f),
        focusedContainerColor = Color.White.copy(alpha = 0.18f), focusedBorderColor = Color.White, focusedBorderWidth = 2.dp,
        focusedScale = 1.03f,
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (iconRes != 0) Image(painterResource(iconRes), null, Modifier.size(28.dp))
            Spacer(Modifier.width(16.dp))
            Text(title, color = Color.White)
        }
    }
}

/** A one-line text field of the settings screens. */
@Composable
fun ResponsiveTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier.fillMaxWidth(), singleLine = true)
}

/**
 * A dialog showing [text] (a link) as a QR code with the text under it, for TV users to open on a
 * phone; htmlContent / onClose are the other names its callers use.
 */
@Composable
fun QrCodeActionDialog(text: String = "", onDismiss: () -> Unit = {}, htmlContent: String = text, onClose: () -> Unit = onDismiss) {
    val bitmap = remember(htmlContent) {
        try {
            QRCodeUtils.createQrBitmap(MultiFormatWriter().encode(htmlContent, BarcodeFormat.QR_CODE, 300, 300))
        } catch (e: Exception) {
            null
        }
    }
    Dialog(onDismissRequest = onClose) {
        Column(
            Modifier.background(Color(0xFF101828), RoundedCornerShape(16.dp)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            bitmap?.let { Image(it.asImageBitmap(), htmlContent, Modifier.size(240.dp)) }
            Text(htmlContent, color = Color.White)
            ResponsiveButton(text = "OK", onClick = onClose)
        }
    }
}

/** Click and long press on one element, for the TV remote and touch alike. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.tvClickable(onClick: () -> Unit, onLongClick: (() -> Unit)? = null): Modifier =
    combinedClickable(onClick = onClick, onLongClick = onLongClick)

fun Modifier.combinedClickableTv(onClick: () -> Unit, onLongClick: (() -> Unit)? = null): Modifier = tvClickable(onClick, onLongClick)

fun Modifier.clickableWithLongPress(onClick: () -> Unit, onLongClick: (() -> Unit)? = null): Modifier = tvClickable(onClick, onLongClick)

/** A vertical gradient of [colors] behind the element. */
fun Modifier.backgroundBrush(colors: List<Color>): Modifier =
    background(androidx.compose.ui.graphics.Brush.verticalGradient(colors))

/** A pulsing highlight over a loading placeholder. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val alpha by androidx.compose.animation.core.rememberInfiniteTransition(label = "shimmer").animateFloat(
        0.02f, 0.12f, androidx.compose.animation.core.infiniteRepeatable(androidx.compose.animation.core.tween(900),
            androidx.compose.animation.core.RepeatMode.Reverse), label = "shimmer",
    )
    background(Color.White.copy(alpha = alpha))
}

/** A loading card of the catalogue grid: a shimmering block of [aspectRatio], with a title bar when [showTitle]. */
@Composable
fun SkeletonCard(aspectRatio: Float, showTitle: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(Modifier.fillMaxWidth().aspectRatio(aspectRatio).clip(RoundedCornerShape(10.dp)).shimmerEffect())
        if (showTitle) Box(Modifier.fillMaxWidth(0.7f).height(12.dp).clip(RoundedCornerShape(4.dp)).shimmerEffect())
    }
}
