/*
 * Reusable Compose pieces for a TV player screen: a thumbnail loader that crops and rounds remote
 * images, and two D-pad buttons with identical surface styling. One button shows a tinted static
 * icon and the other a looping Lottie animation. Each button keeps its own focus flag in
 * remembered state. onFocusChanged sets that flag, and it drives a slight scale-up while the
 * button holds focus.
 */
package solvotor.pro.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * The same bundled drawable is used as both placeholder and error image, so an image that is
 * loading looks the same as one that failed. The 8dp clip comes after the caller's modifier, so it
 * rounds whatever bounds the caller sets.
 */
@Composable
fun ThumbnailImage(url: String?, modifier: Modifier) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        placeholder = painterResource(id = R.drawable.thumbnail_small),
        error = painterResource(id = R.drawable.thumbnail_small),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun DPadIconButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // The focus flag lives only inside this composable; it grows the button 4 percent while
    // focused, so a 40dp button draws at 41.6dp. The 40dp size sits after the caller's modifier,
    // so a size the caller already set takes precedence.
    var focused by remember { mutableStateOf(false) }
    TvTouchSurface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .scale(if (focused) 1.04f else 1f)
            .size(40.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.12f),
            focusedContainerColor = Color.White.copy(alpha = 0.25f)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF))),
            border = Border(border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)))
        )
    ) {
        // The 24dp icon is centred in the 40dp surface, which leaves an 8dp margin on every side.
        // The white tint repaints the painter whatever its own colours are.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
    }
}

@Composable
fun DPadLottieButton(
    onClick: () -> Unit,
    resourceId: Int,
    modifier: Modifier = Modifier
) {
    // The focus handling and surface styling copy DPadIconButton exactly, so a visual change must
    // be made in both buttons to keep them alike.
    var focused by remember { mutableStateOf(false) }
    TvTouchSurface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .scale(if (focused) 1.04f else 1f)
            .size(40.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.12f),
            focusedContainerColor = Color.White.copy(alpha = 0.25f)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(border = BorderStroke(2.dp, Color(0xFF00E5FF))),
            border = Border(border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)))
        )
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The factory runs only when the view is first created, so a later change to
            // resourceId does not load a new animation. No update block is given.
            AndroidView(
                factory = { ctx -> LottieAnimationView(ctx).apply {
                    setAnimation(resourceId)
                    // The animation loops forever and starts at once, whether or not the button
                    // has focus.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                } },
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
