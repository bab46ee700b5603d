/*
 * Holds fixed composable lambdas, each created once and kept in a val so callers can pass the same
 * instance on every recomposition. Each nested object groups the slot content for one screen or
 * panel: close icons, back arrows, a spacer, and field labels or placeholders. None of them takes
 * parameters. Apart from the theme and resources, they read no state. The receiver type of each
 * lambda decides which slot it fits: LazyItemScope for lazy list items, BoxScope for box content,
 * and no receiver for plain content slots.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Marked internal, so these lambdas are visible only inside this module.
 */
internal object ComposableSingletons {

    object EpisodesPanelOverlayKt {

        /**
         * The LazyItemScope receiver lets this be passed as a lazy list item. It only adds a fixed
         * 20 dp vertical gap, for example at the start or end of the list.
         */
        val lambda1: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(20.dp))
        }

        /**
         * The BoxScope receiver is not used inside the lambda. The inner Box fills the parent and
         * centres an 18 dp icon. The tint is hard-coded white, so the icon keeps that colour
         * whatever the theme is.
         */
        val lambda2: @Composable BoxScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.epi_close_panel_round),
                    contentDescription = "Fechar",
                    tint = Color.White,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }

    object PlayerDialogsKt {

        /**
         * Unlike the overlay close icons, this one is tinted with the theme's onSurface colour and
         * has no size modifier, so Icon's default size applies.
         */
        val lambda1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.epi_close_panel_round),
                contentDescription = "Close",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        val lambda2: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.epi_close_panel_round),
                contentDescription = "Close",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        /**
         * This and the next two labels use onSurface at 0.6 alpha. That makes the current, new and
         * confirm PIN labels dimmer than full-strength text.
         */
        val lambda3: @Composable () -> Unit = {
            Text(
                text = "PIN Atual",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }

        val lambda4: @Composable () -> Unit = {
            Text(
                text = "Novo PIN",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }

        val lambda5: @Composable () -> Unit = {
            Text(
                text = "Confirmar Novo PIN",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
    }

    object SubtitlesPanelOverlayKt {

        val lambda1: @Composable BoxScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.epi_close_panel_round),
                    contentDescription = "Fechar",
                    tint = Color.White,
                    modifier = Modifier.size(18.dp)
                )
            }
        }

        /**
         * This placeholder uses 0.4 alpha, fainter than the 0.6 used for the PIN labels, together
         * with the theme's bodyMedium style.
         */
        val lambda2: @Composable () -> Unit = {
            Text(
                text = "Nome do filme/série...",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    object MovieDetailsLandscapeScreenKt {

        /**
         * This uses Image with ColorFilter.tint rather than Icon. The filter paints the drawable
         * white while keeping its transparency, and the image is 20 dp.
         */
        val lambda1: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.epi_back),
                contentDescription = "Back",
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.size(20.dp)
            )
        }

        val lambda2: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.epi_back),
                contentDescription = "Back",
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.size(20.dp)
            )
        }
    }

    object VideoQualityPanelOverlayKt {

        /**
         * This lambda builds the same centred, white, 18 dp close icon as the one in the episodes
         * panel.
         */
        val lambda1: @Composable BoxScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.epi_close_panel_round),
                    contentDescription = "Fechar",
                    tint = Color.White,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }

    object SpeedPanelOverlayKt {

        /**
         * The speed panel's close icon uses the same layout: it fills the box, centres the icon,
         * tints it white and sizes it at 18 dp.
         */
        val lambda1: @Composable BoxScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.epi_close_panel_round),
                    contentDescription = "Fechar",
                    tint = Color.White,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }

    object AudioTracksPanelOverlayKt {

        /**
         * The audio tracks panel also uses this close icon layout, so changing one copy leaves the
         * others unchanged.
         */
        val lambda1: @Composable BoxScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.epi_close_panel_round),
                    contentDescription = "Fechar",
                    tint = Color.White,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }
}
