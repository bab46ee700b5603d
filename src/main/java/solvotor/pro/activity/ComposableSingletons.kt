/*
 * Defines fixed pieces of UI as composable lambda values held by one object: an empty filler box,
 * centered add, retry and unlock icons, a bold label, faded hint and placeholder texts, and mic
 * and filter icons. None takes parameters or reads outside state beyond theme colors and
 * resources, so one instance of each can be reused wherever it is passed. Values typed with a
 * BoxScope or RowScope receiver can only be invoked inside a Box or Row content slot, while the
 * plain ones fit any composable slot.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme as TvMaterialTheme
import solvotor.pro.R
import unnamed.withSurfaceAlpha
import androidx.compose.foundation.layout.RowScope

/**
 * As a Kotlin object it has a single instance, created on first access, so each lambda below is
 * built once and then shared.
 */
object ComposableSingletons {
    /**
     * Draws nothing itself; it only fills the whole parent box.
     */
    val lambda1: @androidx.compose.runtime.Composable() (BoxScope.() -> Unit) = {
        Box(
            modifier = Modifier.Companion.fillMaxSize()
        )

    }
    /**
     * Centers a 32dp white add icon within the full area of the parent box.
     */
    val lambda2: @androidx.compose.runtime.Composable() (BoxScope.() -> Unit) = {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.add
                ),
                contentDescription = "Add Video",
                modifier = Modifier.Companion.size(32.dp),
                tint = Color.Companion.White
            )
        }
    }
    /**
     * The RowScope receiver means this label must be placed in a Row-scoped slot; its text is a
     * fixed literal rather than a string resource.
     */
    val lambda3: @androidx.compose.runtime.Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Fechar",
            fontWeight = FontWeight.Companion.Bold
        )
    }
    /**
     * The hint comes from string resources and is drawn in the Material onSurface color at 50%
     * alpha.
     */
    val lambda4: @androidx.compose.runtime.Composable() (() -> Unit) = {
        Text(
            text = stringResource(
                id = R.string.local_storage_hint
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(
                alpha = 0.5f
            )
        )
    }
    /**
     * Uses the same 50% onSurface fade as lambda4, but with a fixed literal text.
     */
    val lambda5: @androidx.compose.runtime.Composable() (() -> Unit) = {
        androidx.compose.material3.Text(
            text = "Buscar canal...",
            color = MaterialTheme.colorScheme.onSurface.copy(
                alpha = 0.5f
            )
        )
    }
    /**
     * Image applies no tint, so the mic drawable shows in its own colors, unlike lambda10, which
     * draws the same drawable in white.
     */
    val lambda6: @androidx.compose.runtime.Composable() (() -> Unit) = {
        Image(
            painter = painterResource(
                id = R.drawable.mic_icon
            ),
            contentDescription = "Mic",
            modifier = Modifier.Companion.size(24.dp)
        )
    }
    /**
     * Takes its color from the TV Material theme through withSurfaceAlpha at 0.6, not from the
     * phone Material theme used above.
     */
    val lambda7: @androidx.compose.runtime.Composable() (() -> Unit) = {
        Text(
            text = stringResource(
                id = R.string.filter_categories_hint
            ),
            color = TvMaterialTheme.withSurfaceAlpha(
                alpha = 0.6f
            )
        )
    }
    /**
     * Alpha 0.4 makes this placeholder fainter than lambda7's 0.6.
     */
    val lambda8: @androidx.compose.runtime.Composable() (() -> Unit) = {
        androidx.compose.material3.Text(
            text = "Filtrar...",
            color = TvMaterialTheme.withSurfaceAlpha(
                alpha = 0.4f
            )
        )
    }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val lambda9: @androidx.compose.runtime.Composable() (() -> Unit) = {
        androidx.compose.material3.Icon(
            painter = painterResource(
                id = R.drawable.filter
            ),
            contentDescription = null,
            modifier = Modifier.Companion.size(18.dp),
            tint = Color.Companion.White.copy(
                alpha = 0.6f
            )
        )
    }
    val lambda10: @androidx.compose.runtime.Composable() (() -> Unit) = {
        androidx.compose.material3.Icon(
            painter = painterResource(
                id = R.drawable.mic_icon
            ),
            contentDescription = "Mic",
            modifier = Modifier.Companion.size(24.dp),
            tint = Color.Companion.White
        )
    }
    /**
     * Centers a 28dp white retry icon, following the same layout as lambda2.
     */
    val lambda11: @androidx.compose.runtime.Composable() (BoxScope.() -> Unit) = {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.retry
                ),
                contentDescription = "Retry",
                modifier = Modifier.Companion.size(28.dp),
                tint = Color.Companion.White
            )
        }
    }
    /**
     * Same centered layout, but with a smaller 20dp icon tinted red instead of white.
     */
    val lambda12: @androidx.compose.runtime.Composable() (BoxScope.() -> Unit) = {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.lock_open
                ),
                contentDescription = "Unlock",
                modifier = Modifier.Companion.size(20.dp),
                tint = Color.Companion.Red
            )
        }
    }
}
