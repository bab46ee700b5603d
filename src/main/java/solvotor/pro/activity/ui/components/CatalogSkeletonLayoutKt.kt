/*
 * Draws a full-screen loading placeholder for a catalog screen that mirrors the real screen's
 * header, navigation area and content grid with placeholder shapes. The composable looks up the
 * hosting activity to choose a themed background, falling back to a gradient, then dims it with a
 * dark overlay. Orientation selects between two bodies: landscape gets a fixed-width side list
 * next to the grid, and portrait gets a bar and a horizontal chip row above the grid. The caller's
 * sidebar slot and tab key only change the header's contents, the card shape and the bottom
 * padding.
 */
package solvotor.pro.activity.ui.components

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.utils.helper.ThemeHelper

/**
 * gridCells sets the column count and must be at least one, because GridCells.Fixed rejects lower
 * counts. activeSelectedTab picks the card ratio and, in portrait, the bottom padding.
 * sidebarPlaceholder is composed only in landscape.
 */
@Composable
fun CatalogSkeletonLayout(
    title: String,
    gridCells: Int,
    activeSelectedTab: String?,
    onExit: () -> Unit,
    sidebarPlaceholder: @Composable RowScope.() -> Unit
) {
    val context = LocalContext.current
    // Walk the context wrappers up to the hosting activity, if any
    val activity = remember(context) {
        // Unwraps nested ContextWrapper layers until it reaches an Activity or a context that
        // wraps nothing more. The remember is keyed on context, so the walk runs again only when
        // the context changes.
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        // The safe cast gives null when no Activity was found, for example with a non-wrapper
        // application context.
        ctx as? Activity
    }

    val config = LocalConfiguration.current
    val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Because this remember has no key, the flag is read once when the composable enters the
    // composition and is not recomputed if the context later changes.
    val isTvMode = remember { rememberDeviceFlag(context) }

    // Both a missing activity and a helper result of 0 end as 0, and 0 is the value that selects
    // the gradient fallback below.
    val bgRes = remember(activity) { activity?.let { ThemeHelper.getThemeStyleRes(it) } ?: 0 }

    Box(modifier = Modifier.fillMaxSize()) {
        if (bgRes != 0) {
            ThemedBackground(bgRes, Modifier.fillMaxSize())
        } else {
            Box(modifier = Modifier.fillMaxSize().backgroundBrush(listOf(Color(0xFF03091E), Color(0xFF08143C))))
        }
        // Children of a Box are drawn in order, so this translucent black layer sits over
        // whichever background was chosen and under all the placeholders.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f)))

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets this left group take the width left over after the fixed-size
                // right group, so a long title or sidebar content cannot push the three circles
                // off screen.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When the flag is set, the back button and its spacer are both left out, and
                    // the header starts directly with the logo.
                    if (!isTvMode) {
                        IconButton(
                            onClick = onExit,
                            modifier = Modifier.size(40.dp).background(Color.White.copy(alpha = 0.1f), CircleShape)
                        ) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White, modifier = Modifier.size(24.dp))
                        }
                        Spacer(Modifier.width(16.dp))
                    }
                    Image(painter = painterResource(R.drawable.flixxy_centered_logo), contentDescription = "Logo", modifier = Modifier.size(36.dp).clip(CircleShape))
                    Spacer(Modifier.width(12.dp))
                    Text(text = title, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.width(24.dp))
                    // The caller's sidebar slot gets its 10dp spacing from this Row. In portrait
                    // it is not composed at all.
                    if (isLandscape) {
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            sidebarPlaceholder()
                        }
                    }
                }

                // There are always three circular stubs of 40dp each, separated by 10dp, so this
                // group is 140dp wide.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    repeat(3) {
                        Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.04f)).shimmerEffect())
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // Both branches use weight(1f) so the body fills whatever height remains below the
            // 56dp header and the 16dp spacer.
            if (isLandscape) {
                Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    Column(modifier = Modifier.width(220.dp).fillMaxHeight()) {
                        Box(modifier = Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.04f)).shimmerEffect())
                        Spacer(Modifier.height(10.dp))
                        // The widths vary so the stub list looks like ragged text. There are eight
                        // rows of 44dp with 8dp gaps, 408dp in total, and the LazyColumn scrolls
                        // if the remaining height is shorter.
                        val widths = listOf(140.dp, 110.dp, 160.dp, 90.dp, 130.dp, 150.dp, 100.dp, 120.dp)
                        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(widths) { w ->
                                Box(modifier = Modifier.width(w).height(44.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.04f)).shimmerEffect())
                            }
                        }
                    }
                    Spacer(Modifier.width(16.dp))
                    // The 1dp divider is padded by 16dp on each side, so the side panel plus
                    // divider take 253dp before the grid's weighted share.
                    Box(modifier = Modifier.fillMaxHeight().width(1.dp).background(Color.White.copy(alpha = 0.12f)))
                    Spacer(Modifier.width(16.dp))

                    Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        // Live channels use square cards, everything else a poster ratio
                        val aspectRatio = if (activeSelectedTab == "live") 1f else (20f / 23f)
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(gridCells),
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp)
                        ) {
                            // Four rows of placeholders are produced. For example, gridCells = 3
                            // gives 12 cards, and with the 20/23 ratio each card is about 1.15
                            // times as tall as it is wide.
                            items(gridCells * 4) { SkeletonCard(aspectRatio, false) }
                        }
                    }
                }
            } else {

                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    Box(modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.04f)).shimmerEffect())
                    Spacer(Modifier.height(12.dp))
                    // Setting the corner radius to 22dp, half of the row's 44dp height, gives each
                    // chip stub fully rounded pill ends.
                    val widths = listOf(80.dp, 100.dp, 90.dp, 110.dp, 70.dp, 120.dp)
                    LazyRow(modifier = Modifier.fillMaxWidth().height(44.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(widths) { w ->
                            Box(modifier = Modifier.width(w).fillMaxHeight().clip(RoundedCornerShape(22.dp)).background(Color.White.copy(alpha = 0.04f)).shimmerEffect())
                        }
                    }
                    Spacer(Modifier.height(16.dp))

                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        // Live channels use square cards, everything else a poster ratio
                        val aspectRatio = if (activeSelectedTab == "live") 1f else (20f / 23f)
                        // The grid in this branch uses 12dp spacing instead of 14dp. Its bottom
                        // padding is 88dp whenever activeSelectedTab is non-null, including
                        // non-live tabs, so the last cards can scroll above that space. When the
                        // tab is null the padding is 0.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(gridCells),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = if (activeSelectedTab != null) 88.dp else 0.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The card count matches the landscape branch, so a rotation keeps the
                            // same gridCells × 4 placeholders and only the layout around them
                            // changes.
                            items(gridCells * 4) { SkeletonCard(aspectRatio, false) }
                        }
                    }
                }
            }

        }
    }
}
