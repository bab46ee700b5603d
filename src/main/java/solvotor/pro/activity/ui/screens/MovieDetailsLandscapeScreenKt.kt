/*
 * Builds the landscape detail screens for a movie and for a series in Jetpack Compose from small
 * stateless panels, cards and rows that all size themselves through isTablet. movieDetailsScreen
 * stacks a blurred backdrop, an inset area holding movieDetailsLayout (poster, header, actions and
 * synopsis slots over a caller-supplied bottom section), a back button and an optional overlay.
 * seriesDetailsScreen builds its own fixed-height three-column row instead, then appends
 * caller-supplied cast and recommendation slots. All data and every click arrive as parameters and
 * callbacks, so the caller owns favorite, download, progress and season selection. The only state
 * kept here is per-widget focus, expansion and scroll position.
 */
package solvotor.pro.activity.ui.screens

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveSurface
import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.launch

/**
 * Telas de detalhes de filmes e séries em layout paisagem.
 */

// ==========================================================================
// HELPERS
// ==========================================================================

private fun isTablet(context: Context): Boolean {
    // smallestScreenWidthDp is the shorter screen side in dp, so the answer does not change with
    // rotation: a device whose shorter side is 411dp gets false, and one at 800dp gets true.
    // Callers wrap this in remember with no key, so each call site keeps its first answer while it
    // stays in the composition.
    return context.resources.configuration.smallestScreenWidthDp >= 600
}

// ==========================================================================
// BACKDROP
// ==========================================================================

@Composable
fun backdropImage(backdropUrl: String, modifier: Modifier = Modifier) {
    // Box children draw in declaration order, so the image goes at the bottom and the two gradient
    // scrims are painted over it to darken it for the panels above.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Backdrop com blur
        if (backdropUrl.isNotEmpty() && backdropUrl != "null") {
            // Nothing is drawn when the URL is empty or is the literal text "null", which leaves
            // only the scrims over the caller's background color. Modifier.blur has no visible
            // effect on Android versions before 12, so there the backdrop shows sharp under the
            // scrims.
            AsyncImage(
                model = backdropUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().blur(20.dp),
                contentScale = ContentScale.Crop
            )
        }
        
        // Gradiente da esquerda e inferior
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.horizontalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color(0xFF050505).copy(alpha = 0.95f)))
            ),
        )
        // The second scrim runs from transparent at the top to a 35% near-black at the bottom. It
        // stacks on the horizontal one, so the lower part of the screen ends up darkest.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF050505).copy(alpha = 0.35f)))
            ),
        )
    }
}

// ==========================================================================
// BOTÕES DE AÇÃO
// ==========================================================================

@Composable
fun actionIconButton(iconRes: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // This local flag mirrors the surface's focus. It is needed only to recolor the icon, because
    // focus swaps the container to white and a white icon would disappear.
    var isFocused by remember { mutableStateOf(false) }
    
    // Size comes after the caller's modifier, so the button is always 48dp square whatever the
    // caller passes. Focus changes colors, border width (1dp to 3dp) and scale (1 to 1.08) through
    // ResponsiveSurface's paired unfocused and focused parameters.
    ResponsiveSurface(
        onClick = onClick,
        modifier = modifier.size(48.dp).onFocusChanged { isFocused = it.isFocused },
        containerColor = Color.White.copy(alpha = 0.08f),
        focusedContainerColor = Color.White,
        borderColor = Color.White.copy(alpha = 0.1f),
        focusedBorderColor = Color(0xFF00D4FF),
        borderWidth = 1.dp,
        focusedBorderWidth = 3.dp,
        scale = 1f,
        focusedScale = 1.08f,
        shape = CircleShape
    ) {
        // The tint is inverted against the container: white on the translucent dark fill, black on
        // the white focused fill.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = if (isFocused) Color.Black else Color.White
        )
    }
}

// ==========================================================================
// PAINÉIS
// ==========================================================================

@Composable
fun titleHeader(
    title: String,
    originalTitle: String,
    releaseYear: String,
    runtime: String,
    rating: String,
    director: String,
    genres: String,
    modifier: Modifier = Modifier
) {
    // The context is read here because isTablet needs resources, and a composable cannot call
    // LocalContext inside the remember lambda.
    val context = LocalContext.current
    // Every size in this panel branches on this flag. Corner radius, padding and font sizes all
    // take a larger value when the shorter screen side is at least 600dp.
    val tablet = remember { isTablet(context) }
    
    // Clip runs before background so the fill follows the rounded shape. The border reuses the
    // same radius so it sits on that edge, and padding comes last so the content is inset inside
    // the colored area.
    Box(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(if (tablet) 24.dp else 16.dp))
            .background(Color(0xFF101010))
            .border(1.dp, Color.White.copy(alpha = 0.05f), RoundedCornerShape(if (tablet) 24.dp else 16.dp))
            .padding(if (tablet) 20.dp else 12.dp)
    ) {
        // SpaceBetween fills the fixed height given by movieDetailsLayout: the title block sits at
        // the top, the director line at the bottom, and the chip row takes the gap between them.
        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Both titles are single-line with ellipsis, so a long name never pushes the chip row
            // down.
            Column {
                // Título principal
                Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = if (tablet) 26.sp else 18.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The original title shows only when it adds information. An empty value, or one
                // equal to the main title, draws nothing.
                if (originalTitle.isNotEmpty() && originalTitle != title) {
                    Text(text = originalTitle, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = if (tablet) 13.sp else 11.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            
            // Linha de info chips
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(if (tablet) 8.dp else 4.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Ano
                infoChip(releaseYear)
                
                // Duração
                if (runtime != "0" && runtime.isNotEmpty()) {
                    // Only the runtime chip is conditional, skipped for "0" or empty. Year, rating
                    // and genres always draw a chip, even from an empty string, which then shows
                    // as a small padded colored box with no text.
                    infoChip(runtime)
                }
                
                // Rating
                infoChip(
                    text = rating, containerColor = Color(0xFFFFD54F), contentColor = Color.Black
                )
                
                // Gêneros
                infoChip(
                    text = genres, containerColor = Color(0xFF00D4FF).copy(alpha = 0.15f), contentColor = Color(0xFF00D4FF)
                )
            }
            
            // Diretor
            Text(text = director, color = Color(0xFF00D4FF), fontSize = if (tablet) 13.sp else 11.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

/**
 * Draws one small rounded label. The colors can be overridden, as the rating and genre chips do,
 * and sizes follow the tablet flag.
 */
@Composable
fun infoChip(
    text: String, modifier: Modifier = Modifier, containerColor: Color = Color.White.copy(alpha = 0.08f), contentColor: Color = Color.White
) {
    // Each chip looks up the context and remembers its own tablet flag, so a row of five chips
    // holds five copies of the same check.
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // The caller's modifier is applied first through then, so any spacing or size it adds sits
    // outside the clip. The padding after background keeps the text inset inside the colored area,
    // not around it.
    Box(
        modifier = modifier.then(
            Modifier.clip(RoundedCornerShape(if (tablet) 8.dp else 6.dp)).background(containerColor).padding(horizontal = if (tablet) 8.dp else 5.dp, vertical = if (tablet) 4.dp else 2.dp)
        )
    ) {
        // No maxLines or overflow is set, so a long text such as a genre list can wrap onto
        // several lines inside the chip.
        Text(text = text, color = contentColor, fontSize = if (tablet) 12.sp else 10.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Shows the synopsis, collapsed to three lines, inside a focusable card. Clicking the card toggles
 * between that and the full text.
 */
@Composable
fun synopsisCard(synopsis: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    // Expansion is local and unkeyed. It survives recomposition but not removal of the card, and
    // it is not reset when the synopsis text changes.
    var expanded by remember { mutableStateOf(false) }
    
    // The card fills whatever box the caller gives it; in movieDetailsLayout that is a fixed
    // poster-height box. Focus only tints the fill, adds a 2dp accent border and scales to 1.02.
    ResponsiveSurface(
        onClick = { expanded = !expanded },
        modifier = modifier.fillMaxSize(),
        containerColor = Color(0xFF101010),
        focusedContainerColor = Color(0xFF151515),
        borderColor = Color.White.copy(alpha = 0.05f),
        focusedBorderColor = Color(0xFF00D4FF),
        borderWidth = 1.dp,
        focusedBorderWidth = 2.dp,
        scale = 1f,
        focusedScale = 1.02f,
        shape = RoundedCornerShape(if (tablet) 24.dp else 16.dp)
    ) {
        // Integer.MAX_VALUE is used as "no line limit". No overflow is set, so the collapsed text
        // is cut off after the third line with no ellipsis.
        Text(
            text = synopsis, maxLines = if (expanded) Integer.MAX_VALUE else 3, color = Color.White, fontSize = if (tablet) 13.sp else 11.sp, modifier = Modifier.padding(if (tablet) 16.dp else 10.dp)
        )
    }
}

// ==========================================================================
// ESTRELAS DE AVALIAÇÃO
// ==========================================================================

@Composable
fun ratingStars(rating: String, modifier: Modifier = Modifier) {
    // Nota de 0 a 10 convertida para 0 a 5 estrelas
    val ratingValue = remember(rating) { try { rating.toFloat().coerceIn(0.0f, 10.0f) / 2f } catch (e: Exception) { 0f } }
    
    // The ratingValue above parses the string only when rating changes. Text that cannot be
    // parsed, such as "N/A" or "", falls into the catch as 0, and numbers are clamped to 0..10 and
    // halved. Example: "7.3" becomes 3.65, "12" becomes 5, and "-1" becomes 0.
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // Stars are numbered 1 to 5, and each one picks between two drawables by whether the
        // halved rating reaches that number. There are no half steps: 3.65 gives stars 1 to 3 the
        // first drawable and stars 4 and 5 the second.
        repeat(5) { index ->
            val star = index + 1
            // Both drawables get the same gold tint through the color filter, so they differ only
            // by shape.
            Image(
                painter = painterResource(if (ratingValue >= star) 2131231366 else 2131231367),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color(0xFFFFD54F))
            )
        }
    }
}

// ==========================================================================
// CARDS COMPONENTES
// ==========================================================================

@Composable
fun episodeMiniRow(episode: ItemEpisodes, episodeNumber: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Renders one tappable row in the episode list of seriesDetailsScreen. It shows a number
    // supplied by the caller and the episode title.
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // Focus is tracked locally because the focused fill turns white, which forces both texts to
    // black.
    var isFocused by remember { mutableStateOf(false) }
    
    // Row height is fixed (56dp tablet, 40dp otherwise) and width fills the list column. Focus
    // adds a 3dp gold border and scales to 1.02.
    ResponsiveSurface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(if (tablet) 56.dp else 40.dp).onFocusChanged { isFocused = it.isFocused },
        containerColor = Color.White.copy(alpha = 0.04f),
        focusedContainerColor = Color.White,
        borderColor = Color.White.copy(alpha = 0.05f),
        focusedBorderColor = Color(0xFFFFD54F),
        borderWidth = 1.dp,
        focusedBorderWidth = 3.dp,
        scale = 1f,
        focusedScale = 1.02f,
        shape = RoundedCornerShape(if (tablet) 10.dp else 6.dp)
    ) {
        // The horizontal padding keeps the number clear of the rounded corners. The 8dp spacing
        // separates the number from the title.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = if (tablet) 12.dp else 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The number comes from episodeNumber, not from the episode object.
            // seriesDetailsScreen passes the position in the list plus one, so it counts rows, not
            // the episode's own numbering.
            Text(text = "$episodeNumber", color = if (isFocused) Color.Black else Color(0xFFFFD54F), fontWeight = FontWeight.Bold, fontSize = if (tablet) 13.sp else 11.sp)
            Text(text = episode.title, color = if (isFocused) Color.Black else Color.White, fontSize = if (tablet) 13.sp else 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Draws one fixed-width card for a recommended series: the cover image above a single line with
 * the name.
 */
@Composable
fun seriesRecommendationCard(item: ItemSeries, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The width is fixed at 110dp with no tablet branch, unlike most panels in this file.
    ResponsiveSurface(
        onClick = onClick,
        modifier = modifier.width(110.dp),
        containerColor = Color(0xFF101010),
        focusedContainerColor = Color(0xFF181818),
        borderColor = Color.White.copy(alpha = 0.05f),
        focusedBorderColor = Color(0xFFFFD54F),
        borderWidth = 1.dp,
        focusedBorderWidth = 2.dp,
        scale = 1f,
        focusedScale = 1.05f,
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A 2:3 aspect ratio on a 110dp-wide card gives a cover 165dp tall. Crop fills that
            // frame and trims whatever does not fit.
            AsyncImage(
                model = item.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                contentScale = ContentScale.Crop
            )
            Text(text = item.name, color = Color.White, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(6.dp))
        }
    }
}

/**
 * Draws one cast member as a name-only card at the same 110dp width as the series cards.
 */
@Composable
fun actorCard(actor: ItemCast, modifier: Modifier = Modifier) {
    // An empty click lambda is passed, so selecting the card runs no action.
    ResponsiveSurface(
        onClick = {},
        modifier = modifier.width(110.dp),
        containerColor = Color(0xFF101010),
        focusedContainerColor = Color(0xFF181818),
        borderColor = Color.White.copy(alpha = 0.05f),
        focusedBorderColor = Color(0xFF00D4FF),
        borderWidth = 1.dp,
        focusedBorderWidth = 2.dp,
        scale = 1f,
        focusedScale = 1.05f,
        shape = RoundedCornerShape(16.dp)
    ) {
        // Names can use two lines before the ellipsis, since there is no image competing for
        // space.
        Text(text = actor.name, color = Color.White, fontSize = 11.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(8.dp))
    }
}

/**
 * Builds a titled horizontal list of series recommendations and forwards the tapped item to
 * onItemClick.
 */
@Composable
fun seriesRecommendationsRow(recommendationsList: List<ItemSeries>, onItemClick: (ItemSeries) -> Unit, modifier: Modifier = Modifier) {
    // An empty list returns before anything is emitted, so neither the heading nor the spacer
    // takes up room.
    if (recommendationsList.isEmpty()) return
    
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = "Séries semelhantes", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium
        )
        
        Spacer(Modifier.height(10.dp))
        
        // LazyRow composes only the cards in view, so a long recommendation list costs little
        // until it is scrolled.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()
        ) {
            // No key is given, so items are tracked by position. Each card gets a new lambda that
            // captures its own item.
            items(recommendationsList) { item ->
                seriesRecommendationCard(item, { onItemClick(item) })
            }
        }
    }
}

/**
 * A pill button that shows only an icon until it is clicked, then widens with a springy animation
 * to show its label. Each further click toggles back.
 */
@Composable
fun expandableActionButton(iconRes: Int, modifier: Modifier = Modifier, label: String, onClick: () -> Unit) {
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // Expansion is local: odd-numbered clicks show the label and even-numbered clicks hide it
    // again, independent of whatever onClick does.
    var isExpanded by remember { mutableStateOf(false) }
    // This scope is tied to this call's place in the composition, so a launched toggle is
    // cancelled if the button leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    
    // The target width is 110dp expanded and 40dp collapsed on tablets (90dp and 30dp otherwise).
    // A damping ratio of 0.5 lets the spring overshoot and settle back, and stiffness 200 keeps
    // the motion slow.
    val btnWidth by animateDpAsState(
        targetValue = if (isExpanded) (if (tablet) 110.dp else 90.dp) else (if (tablet) 40.dp else 30.dp), animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f), label = "width"
    )
    
    // Focus state drives only the icon and label colors, which turn black on the white focused
    // fill.
    var isFocused by remember { mutableStateOf(false) }
    
    // The click runs the caller's onClick first, then flips isExpanded from a launched coroutine.
    // The height stays at the collapsed size (40dp or 30dp), so only the width animates.
    ResponsiveSurface(
        onClick = {
            onClick()
            coroutineScope.launch { isExpanded = !isExpanded }
        },
        modifier = modifier.size(btnWidth, if (tablet) 40.dp else 30.dp).onFocusChanged { isFocused = it.isFocused },
        containerColor = Color.White.copy(alpha = 0.08f),
        focusedContainerColor = Color.White,
        borderColor = Color.White.copy(alpha = 0.12f),
        focusedBorderColor = Color(0xFFFFD54F),
        borderWidth = 1.dp,
        focusedBorderWidth = 3.dp,
        scale = 1f,
        focusedScale = 1.05f,
        shape = RoundedCornerShape(if (tablet) 20.dp else 15.dp)
    ) {
        // Center arrangement keeps the icon in the middle of the pill, both while collapsed and as
        // the width grows.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label doubles as the icon's content description, so screen readers announce it
            // even while the button is collapsed.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                tint = if (isFocused) Color.Black else Color.White,
                modifier = Modifier.size(if (tablet) 20.dp else 16.dp)
            )
            // The label appears as soon as the flag flips, while the width is still animating, and
            // maxLines 1 keeps it from wrapping in the narrow pill.
            if (isExpanded) {
                Spacer(Modifier.width(4.dp))
                Text(text = label, color = if (isFocused) Color.Black else Color.White, fontSize = if (tablet) 11.sp else 9.sp, maxLines = 1)
            }
        }
    }
}

// ==========================================================================
// ROW DE RECOMENDADOS
// ==========================================================================

@Composable
fun recommendationCard(item: ItemMovies, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The movie recommendation card uses a 130dp width. With the 2:3 image below, its poster area
    // is 195dp tall.
    ResponsiveSurface(
        onClick = onClick,
        modifier = modifier.width(130.dp),
        containerColor = Color(0xFF101010),
        focusedContainerColor = Color(0xFF181818),
        borderColor = Color.White.copy(alpha = 0.05f),
        focusedBorderColor = Color(0xFF00D4FF),
        borderWidth = 1.dp,
        focusedBorderWidth = 2.dp,
        scale = 1f,
        focusedScale = 1.05f,
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image comes from streamIcon and is cropped to fill the 2:3 frame.
            AsyncImage(
                model = item.streamIcon,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                contentScale = ContentScale.Crop
            )
            Text(text = item.name, color = Color.White, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(6.dp))
        }
    }
}

/**
 * Builds the titled horizontal list of movie recommendations, with the same early return on an
 * empty list as the series version.
 */
@Composable
fun recommendationsRow(recommendationsList: List<ItemMovies>, onItemClick: (ItemMovies) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // Returning here means an empty list leaves no gap in the caller's layout. The tablet lookup
    // above still runs first.
    if (recommendationsList.isEmpty()) return
    
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = "Você também pode gostar", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium
        )
        
        Spacer(Modifier.height(12.dp))
        
        // Spacing is 16dp here against 12dp in the series row, and the cards are wider (130dp
        // against 110dp).
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.fillMaxWidth()
        ) {
            items(recommendationsList) { item ->
                recommendationCard(item, { onItemClick(item) })
            }
        }
    }
}

/**
 * Builds a titled horizontal list of name-only actor cards. Nothing is emitted when the list is
 * empty.
 */
@Composable
fun castRow(castList: List<ItemCast>, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // This check comes after the context lookup and the remember, so those slots exist even when
    // nothing is drawn.
    if (castList.isEmpty()) return
    
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = "\uD83D\uDE0E\u2728 Elenco \uD83C\uDF1F", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(12.dp))
        // Actor cards take no click callback, so this row has nothing to forward to the caller.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.fillMaxWidth()
        ) {
            items(castList) { actor ->
                actorCard(actor)
            }
        }
    }
}

// ==========================================================================
// CARD DE AÇÕES DO FILME
// ==========================================================================

@Composable
fun movieActionsCard(
    playText: String,
    onPlayClick: () -> Unit,
    onTrailerClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    secondaryText: String,
    onDownloadClick: (() -> Unit)?,
    isDownloading: Boolean,
    downloadProgress: Int,
    onResumeClick: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester?,
    hasProgress: Boolean,
    progressPercent: Int
) {
    // The tablet flag sets every height, gap and font size in the card: buttons are 48dp tall on
    // tablets and 36dp otherwise.
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // The card is a button row plus an optional progress section. The gap between them exists only
    // when progress is shown.
    Column(
        modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(if (tablet) 10.dp else 6.dp)
    ) {
        // Linha de botões
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(if (tablet) 10.dp else 6.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // Botão Assistir (maior)
            var isPlayFocused by remember { mutableStateOf(false) }
            // The weights split the width left after the two 48dp icon buttons and the gaps. With
            // a download button the ratio is 1.5:1:1, so play gets 1.5/3.5, about 43%; without it
            // the ratio is 1.5:1, so play gets 60%. The focus requester is attached only when
            // non-null, which lets the caller move focus straight to this button.
            ResponsiveSurface(
                onClick = onPlayClick,
                modifier = Modifier.weight(1.5f).height(if (tablet) 48.dp else 36.dp).then(if (requester != null) Modifier.focusRequester(requester) else Modifier).onFocusChanged { isPlayFocused = it.isFocused },
                containerColor = Color(0xFF00D4FF),
                focusedContainerColor = Color.White,
                borderColor = Color.Transparent,
                focusedBorderColor = Color(0xFF00D4FF),
                borderWidth = 0.dp,
                focusedBorderWidth = 3.dp,
                scale = 1f,
                focusedScale = 1.05f,
                shape = RoundedCornerShape(12.dp)
            ) {
                // The label is always black, since both the accent fill and the white focused fill
                // are light.
                Text(text = playText, color = Color.Black, fontWeight = FontWeight.Bold, fontSize = if (tablet) 14.sp else 12.sp, maxLines = 1)
            }
            
            // Trailer
            var isTrailerFocused by remember { mutableStateOf(false) }
            // The trailer button always shows and always calls onTrailerClick. Only its text color
            // follows focus.
            ResponsiveSurface(
                onClick = onTrailerClick,
                modifier = Modifier.weight(1f).height(if (tablet) 48.dp else 36.dp).onFocusChanged { isTrailerFocused = it.isFocused },
                containerColor = Color.White.copy(alpha = 0.08f),
                focusedContainerColor = Color.White,
                borderColor = Color.White.copy(alpha = 0.1f),
                focusedBorderColor = Color(0xFF00D4FF),
                borderWidth = 1.dp,
                focusedBorderWidth = 3.dp,
                scale = 1f,
                focusedScale = 1.05f,
                shape = RoundedCornerShape(12.dp)
            ) {
                Text(text = "Trailer", color = if (isTrailerFocused) Color.Black else Color.White, fontWeight = FontWeight.Bold, fontSize = if (tablet) 14.sp else 12.sp, maxLines = 1)
            }
            
            // Baixar
            if (onDownloadClick != null) {
                // This remember lives inside the conditional, so its focus state is dropped
                // whenever onDownloadClick becomes null and starts fresh when it returns.
                var isDownloadFocused by remember { mutableStateOf(false) }
                // A null callback removes the button entirely rather than disabling it, and the
                // weights of the remaining buttons absorb its space.
                ResponsiveSurface(
                    onClick = onDownloadClick,
                    modifier = Modifier.weight(1f).height(if (tablet) 48.dp else 36.dp).onFocusChanged { isDownloadFocused = it.isFocused },
                    containerColor = Color.White.copy(alpha = 0.08f),
                    focusedContainerColor = Color.White,
                    borderColor = Color.White.copy(alpha = 0.1f),
                    focusedBorderColor = Color(0xFF00D4FF),
                    borderWidth = 1.dp,
                    focusedBorderWidth = 3.dp,
                    scale = 1f,
                    focusedScale = 1.05f,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // While downloading, the label shows downloadProgress followed by a percent
                    // sign, so 42 shows as "42%". The text is not clamped, so whatever number the
                    // caller passes is printed.
                    Text(text = if (isDownloading) "$downloadProgress%" else "Baixar", color = if (isDownloadFocused) Color.Black else Color.White, fontWeight = FontWeight.Bold, fontSize = if (tablet) 14.sp else 12.sp, maxLines = 1)
                }
            }
            
            // Favoritar e Compartilhar (ícone redondo)
            actionIconButton(if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_null, onClick = onFavoriteClick)
            
            // Favorite and share are fixed 48dp circles. The favorite icon switches between two
            // drawables by isFavorite, and both clicks go straight to the caller.
            actionIconButton(R.drawable.ic_share, onClick = onShareClick)
        }
        
        // Progresso
        if (hasProgress && progressPercent > 0) {
            // The progress section needs both flags: hasProgress true with 0% still hides it, as
            // does a positive percent while hasProgress is false.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Continuar assistindo", color = Color(0xFF00D4FF), fontSize = if (tablet) 11.sp else 9.sp, fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "$progressPercent%", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = if (tablet) 11.sp else 9.sp, fontWeight = FontWeight.Medium
                    )
                }
                // The track is a translucent full-width bar clipped to rounded ends. Its fill is
                // drawn as a child, so the clip applies to it too.
                Box(
                    modifier = Modifier.fillMaxWidth().height(if (tablet) 5.dp else 4.dp).clip(RoundedCornerShape(3.dp)).background(Color.White.copy(alpha = 0.12f))
                ) {
                    // Dividing by 100 turns the percent into a width fraction, so progressPercent
                    // 35 fills 35% of the track. The caller is expected to keep the value within
                    // 0..100.
                    Box(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(progressPercent / 100f).background(Color(0xFF00D4FF))
                    )
                }
            }
        }
    }
}

// ==========================================================================
// SCREEN PRINCIPAL
// ==========================================================================

@Composable
fun movieDetailsLayout(
    poster: @Composable () -> Unit,
    header: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    synopsis: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // Arranges the five slots of the movie screen. The three upper slots share one height taken
    // from the poster size, and bottomContent is stacked below them.
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // Poster sizes are fixed at 2:3 (180x270 on tablets, 120x180 otherwise). posterHeight is
    // reused for the middle column and the synopsis so that all three line up.
    val posterWidth = if (tablet) 180.dp else 120.dp
    val posterHeight = if (tablet) 270.dp else 180.dp
    val spacing = if (tablet) 20.dp else 12.dp
    val columnSpacing = if (tablet) 16.dp else 8.dp
    
    // verticalScroll comes before padding, so the padding is inside the scrolled content and moves
    // with it. The whole page, bottom content included, scrolls as one column.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = if (tablet) 24.dp else 16.dp, vertical = if (tablet) 16.dp else 8.dp),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Top alignment keeps the poster, the header column and the synopsis flush at their top
        // edges even if a slot draws shorter than its box.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.Top
        ) {
            // Poster
            Box(modifier = Modifier.width(posterWidth).height(posterHeight)) {
                poster()
            }
            
            // Título e ações
            Column(
                modifier = Modifier.weight(1.2f).height(posterHeight), verticalArrangement = Arrangement.spacedBy(columnSpacing)
            ) {
                // The actions box is measured first at its natural height, and the header gets
                // whatever is left. Example on a phone: 180dp minus the 8dp gap minus the action
                // row height.
                Box(modifier = Modifier.weight(1f)) {
                    header()
                }
                // wrapContentHeight lets the actions grow when the progress bar appears, which
                // takes height away from the header box above it.
                Box(modifier = Modifier.wrapContentHeight()) {
                    actions()
                }
            }
            
            // Sinopse
            Box(modifier = Modifier.weight(1f).height(posterHeight)) {
                synopsis()
            }
        }
        // bottomContent sits below the fixed-height row, still inside the scrolling column, so it
        // can be as tall as it needs.
        bottomContent()
    }
}

/**
 * Builds the full movie screen by filling movieDetailsLayout's slots from plain values and
 * callbacks, then layers the back button and an optional overlay on top.
 */
@Composable
fun movieDetailsScreen(
    title: String,
    originalTitle: String,
    releaseYear: String,
    runtime: String,
    rating: String,
    director: String,
    genres: String,
    synopsis: String,
    backdropUrl: String,
    posterUrl: String,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onPlayClick: () -> Unit,
    onTrailerClick: () -> Unit,
    secondaryText: String,
    onDownloadClick: (() -> Unit)?,
    isDownloading: Boolean,
    downloadProgress: Int,
    onResumeClick: () -> Unit,
    onBackClick: () -> Unit,
    overlay: (@Composable BoxScope.() -> Unit)?,
    requester: FocusRequester?,
    playText: String,
    hasProgress: Boolean,
    progressPercent: Int,
    bottomContent: @Composable () -> Unit
) {
    // The solid near-black background shows wherever the backdrop image is skipped or still
    // loading.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF050505))
    ) {
        // The backdrop fills the whole outer box, including the area behind the system bars,
        // because it is placed before the insets are applied.
        backdropImage(backdropUrl)
        
        // Status and navigation bar padding apply only to this inner box, so the content, back
        // button and overlay all stay clear of the system bars.
        Box(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
        ) {
            // The slots are passed as lambdas, so movieDetailsLayout decides where and at what
            // size each is composed.
            movieDetailsLayout(
                poster = {
                    Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp))) {
                        // The poster image fills the rounded box that movieDetailsLayout sizes,
                        // and Crop fills the 2:3 frame.
                        AsyncImage(
                            model = posterUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The stars are drawn over the bottom edge of the poster, 6dp in from the
                        // edge, using the same rating string as the header's rating chip.
                        Box(modifier = Modifier.align(Alignment.BottomCenter).padding(6.dp)) {
                            ratingStars(rating)
                        }
                    }
                },
                header = {
                    titleHeader(title, originalTitle, releaseYear, runtime, rating, director, genres)
                },
                actions = {
                    movieActionsCard(
                        playText = playText,
                        onPlayClick = onPlayClick,
                        onTrailerClick = onTrailerClick,
                        isFavorite = isFavorite,
                        onFavoriteClick = onFavoriteClick,
                        onShareClick = onShareClick,
                        secondaryText = secondaryText,
                        onDownloadClick = onDownloadClick,
                        isDownloading = isDownloading,
                        downloadProgress = downloadProgress,
                        onResumeClick = onResumeClick,
                        requester = requester,
                        hasProgress = hasProgress,
                        progressPercent = progressPercent
                    )
                },
                synopsis = {
                    synopsisCard(synopsis)
                },
                bottomContent = bottomContent
            )
            
            // This tablet check is separate from the one inside movieDetailsLayout but reads the
            // same configuration, so both reach the same answer.
            val context = LocalContext.current
            val tablet = remember { isTablet(context) }
            
            // Botão voltar (somente fora do modo tablet)
            if (!tablet) {
                // The back button shows only on devices whose shorter screen side is under 600dp.
                // It comes after the layout in this Box, so it draws over the layout's top-left
                // corner, behind a translucent black circle.
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp).minimumInteractiveComponentSize().size(40.dp).background(Color.Black.copy(alpha = 0.5f), CircleShape).align(Alignment.TopStart)
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                }
            }
            
            // The overlay runs last with this BoxScope as receiver, so it draws above everything
            // and can use align. A null overlay adds nothing.
            overlay?.invoke(this)
        }
    }
}

/**
 * Builds the landscape series screen: a fixed-height row holding the poster with actions, the info
 * and play controls with seasons, and the active season's episodes. Cast and recommendation slots
 * follow below, and all selection state belongs to the caller.
 */
@Composable
fun seriesDetailsScreen(
    title: String,
    year: String,
    rating: String,
    ratingScore: String,
    genres: String,
    seasonsCount: String,
    episodesCount: String,
    badge: String,
    plot: String,
    backdropUrl: String,
    posterUrl: String,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onPlayClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onMoreClick: () -> Unit,
    lastEpisode: ItemEpisodes?,
    watchProgress: Float,
    lastEpisodeInfo: String,
    seasonsList: List<String>,
    activeSeasonId: String,
    onSeasonSelect: (String) -> Unit,
    episodesList: List<ItemEpisodes>,
    onEpisodeSelect: (ItemEpisodes, Int) -> Unit,
    onVerTodosClick: () -> Unit,
    onBackClick: () -> Unit,
    castContent: @Composable () -> Unit,
    requester: FocusRequester?,
    recommendationsContent: @Composable () -> Unit
) {
    // The flag is read once at the top and used for every size below. The back button section
    // repeats the lookup on its own.
    val context = LocalContext.current
    val tablet = remember { isTablet(context) }
    
    // As on the movie screen, the dark background covers the case where no backdrop is drawn.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF050505))
    ) {
        // The backdrop is laid out before the insets, so it runs under the system bars.
        backdropImage(backdropUrl)
        
        // The insets are applied before verticalScroll, so they stay fixed while the padding
        // inside them scrolls with the content.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().verticalScroll(rememberScrollState()).padding(horizontal = if (tablet) 24.dp else 16.dp, vertical = if (tablet) 16.dp else 8.dp),
            verticalArrangement = Arrangement.spacedBy(if (tablet) 24.dp else 12.dp)
        ) {
            // The top row has a fixed height (340dp on tablets, 210dp otherwise), so every column
            // inside it must share that height through weights and fillMaxHeight.
            Row(
                modifier = Modifier.fillMaxWidth().height(if (tablet) 340.dp else 210.dp),
                horizontalArrangement = Arrangement.spacedBy(if (tablet) 20.dp else 12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Poster da série
                Column(
                    modifier = Modifier.width(if (tablet) 180.dp else 120.dp).fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(if (tablet) 12.dp else 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The poster box takes the column height left after the action button row
                    // below it, so its size depends on that row's height.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        // The poster is wrapped in a surface with an empty click lambda. Its
                        // focused colors, border and scale are still passed.
                        ResponsiveSurface(
                            onClick = {},
                            modifier = Modifier.fillMaxSize(),
                            containerColor = Color(0xFF101010),
                            focusedContainerColor = Color(0xFF181818),
                            borderColor = Color.White.copy(alpha = 0.08f),
                            focusedBorderColor = Color(0xFF00D4FF),
                            borderWidth = 1.dp,
                            focusedBorderWidth = 2.dp,
                            scale = 1f,
                            focusedScale = 1.05f,
                            shape = RoundedCornerShape(if (tablet) 24.dp else 16.dp)
                        ) {
                            AsyncImage(
                                model = posterUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // SpaceEvenly spreads the three pills across the poster width. Because each
                    // pill widens when expanded, the spacing shifts as they open and close.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The favorite pill switches between two numeric drawable ids by
                        // isFavorite. The share pill uses a named resource, and the third pill
                        // calls onMoreClick.
                        expandableActionButton(if (isFavorite) 2131231107 else 2131231081, label = "Minha Lista", onClick = onFavoriteClick)
                        expandableActionButton(R.drawable.ic_share, label = "Compartilhar", onClick = onShareClick)
                        expandableActionButton(2131231128, label = "Mais", onClick = onMoreClick)
                    }
                }
                
                // Informações e ações
                Column(
                    modifier = Modifier.weight(1.5f).fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(if (tablet) 10.dp else 6.dp)
                ) {
                    // The title is a single line with ellipsis at 32sp on tablets, so long names
                    // are cut off rather than pushing the rows below.
                    Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = if (tablet) 32.sp else 18.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    
                    // The stars and the number beside them both come from ratingScore. The
                    // separate rating parameter feeds only the chip row below.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(if (tablet) 8.dp else 4.dp), verticalAlignment = Alignment.CenterVertically
                    ) {
                        ratingStars(ratingScore)
                        Text(text = ratingScore, color = Color(0xFFFFD54F), fontSize = if (tablet) 12.sp else 10.sp, fontWeight = FontWeight.Bold)
                        Text(text = "\u2022", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
                        // Every comma in genres is replaced by a space followed by the same
                        // separator glyph used just before. Genre lists written with ", " keep
                        // their original space after the new separator.
                        Text(text = genres.replace(",", " \u2022"), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), fontSize = if (tablet) 12.sp else 10.sp)
                    }
                    
                    // All five chips always draw, so an empty value still shows as a blank padded
                    // chip.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(if (tablet) 8.dp else 4.dp), verticalAlignment = Alignment.CenterVertically
                    ) {
                        infoChip(year)
                        infoChip(rating, containerColor = Color.White.copy(alpha = 0.12f))
                        infoChip(seasonsCount)
                        infoChip(episodesCount)
                        infoChip(badge, containerColor = Color(0xFF00D4FF).copy(alpha = 0.15f), contentColor = Color(0xFF00D4FF))
                    }
                    
                    // The plot is capped at three lines on tablets and two otherwise, with
                    // ellipsis. The full text has no expanding view on this screen.
                    Text(
                        text = plot,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = if (tablet) 12.sp else 10.sp,
                        lineHeight = if (tablet) 16.sp else 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (tablet) 3 else 2
                    )
                    
                    // The two play buttons split this row evenly by weight.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(if (tablet) 8.dp else 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label depends only on whether lastEpisode is null; onPlayClick runs
                        // either way.
                        val playLabel = if (lastEpisode != null) "Continuar Assistindo" else "Assistir Agora"
                        var isPlayFocused by remember { mutableStateOf(false) }
                        // This surface sets only the fill, focused border and shape. Its unfocused
                        // border and both scales come from ResponsiveSurface's own defaults. The
                        // optional requester lets the caller focus this button first.
                        ResponsiveSurface(
                            onClick = onPlayClick,
                            modifier = Modifier.weight(1f).height(if (tablet) 40.dp else 30.dp).then(if (requester != null) Modifier.focusRequester(requester) else Modifier).onFocusChanged { isPlayFocused = it.isFocused },
                            containerColor = Color(0xFFFFD54F),
                            focusedContainerColor = Color.White,
                            focusedBorderColor = Color(0xFFFFD54F),
                            focusedBorderWidth = 3.dp,
                            shape = RoundedCornerShape(if (tablet) 12.dp else 8.dp)
                        ) {
                            Text(text = playLabel, color = Color.Black, fontWeight = FontWeight.Bold, fontSize = if (tablet) 13.sp else 11.sp, maxLines = 1)
                        }
                        
                        // The second label also depends on lastEpisode, but the button always
                        // calls onPlayFromStartClick, whichever label is showing.
                        val secondLabel = if (lastEpisode != null) "Assistir do In\u00edcio" else "Trailer"
                        var isSecondFocused by remember { mutableStateOf(false) }
                        // This is an outlined variant with a 20% white border; focus turns its
                        // fill white and its label black.
                        ResponsiveSurface(
                            onClick = onPlayFromStartClick,
                            modifier = Modifier.weight(1f).height(if (tablet) 40.dp else 30.dp).onFocusChanged { isSecondFocused = it.isFocused },
                            containerColor = Color.White.copy(alpha = 0.08f),
                            focusedContainerColor = Color.White,
                            borderColor = Color.White.copy(alpha = 0.2f),
                            focusedBorderColor = Color(0xFFFFD54F),
                            borderWidth = 1.dp,
                            focusedBorderWidth = 3.dp,
                            shape = RoundedCornerShape(if (tablet) 12.dp else 8.dp)
                        ) {
                            Text(text = secondLabel, color = if (isSecondFocused) Color.Black else Color.White, fontWeight = FontWeight.Bold, fontSize = if (tablet) 13.sp else 11.sp, maxLines = 1)
                        }
                    }
                    
                    // weight(1f) gives this row whatever height of the info column is left after
                    // the title, rating, chips, plot and play rows.
                    Row(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(if (tablet) 12.dp else 6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Continuar assistindo
                        if (lastEpisode != null) {
                            // The remember sits inside the null check, so this card's focus state
                            // resets whenever lastEpisode goes from null to set.
                            var isContinueFocused by remember { mutableStateOf(false) }
                            // When shown, the continue card and the seasons panel split the row
                            // 1.2:1. Without it, the seasons panel takes the full width.
                            Box(modifier = Modifier.weight(1.2f).fillMaxHeight()) {
                                ResponsiveSurface(
                                    onClick = onPlayClick,
                                    modifier = Modifier.fillMaxSize().onFocusChanged { isContinueFocused = it.isFocused },
                                    containerColor = Color(0xFF101010),
                                    focusedContainerColor = Color.White,
                                    borderColor = Color.White.copy(alpha = 0.08f),
                                    focusedBorderColor = Color(0xFFFFD54F),
                                    borderWidth = 1.dp,
                                    focusedBorderWidth = 3.dp,
                                    shape = RoundedCornerShape(16.dp)
                                ) {
                                    Column(modifier = Modifier.fillMaxSize().padding(if (tablet) 10.dp else 6.dp)) {
                                        // The card reuses the series poster URL rather than an
                                        // episode image. The image takes the card height left
                                        // after the text line and the progress bar.
                                        AsyncImage(
                                            model = posterUrl,
                                            contentDescription = null,
                                            modifier = Modifier.weight(1f).fillMaxWidth().clip(RoundedCornerShape(8.dp)),
                                            contentScale = ContentScale.Crop
                                        )
                                        // lastEpisodeInfo is shown as given, on one line with
                                        // ellipsis, and turns black when the card is focused.
                                        Text(text = lastEpisodeInfo, color = if (isContinueFocused) Color.Black else Color.White, fontSize = if (tablet) 12.sp else 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                        // The 3dp track spans the card width and its child fills a
                                        // fraction of it.
                                        Box(modifier = Modifier.fillMaxWidth().height(3.dp).background(Color.White.copy(alpha = 0.12f))) {
                                            // watchProgress is used directly as a width fraction,
                                            // so it is expected in 0..1: 0.4 fills 40% of the
                                            // track.
                                            Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(watchProgress).background(Color(0xFFFFD54F)))
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Temporadas
                        Box(
                            modifier = Modifier.weight(1f).fillMaxHeight()
                                .clip(RoundedCornerShape(if (tablet) 16.dp else 12.dp))
                                .background(Color(0xFF101010))
                                .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(if (tablet) 16.dp else 12.dp))
                        ) {
                            // The seasons panel is a label above a horizontally scrolling list of
                            // season pills.
                            Column(modifier = Modifier.fillMaxSize().padding(if (tablet) 8.dp else 4.dp)) {
                                Text(text = "Temporadas", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = if (tablet) 11.sp else 9.sp, fontWeight = FontWeight.Bold)
                                Spacer(Modifier.height(if (tablet) 6.dp else 3.dp))
                                // LazyRow lets long season lists scroll sideways inside the narrow
                                // panel.
                                LazyRow(
                                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(if (tablet) 6.dp else 4.dp)
                                ) {
                                    // A pill is highlighted when its string equals activeSeasonId
                                    // exactly, so the caller must pass the same text it put in
                                    // seasonsList.
                                    items(seasonsList) { season ->
                                        val selected = season == activeSeasonId
                                        // Tapping uses a plain clickable, not ResponsiveSurface,
                                        // so these pills get no focus border or scale. They only
                                        // report the season through onSeasonSelect, and the
                                        // highlight moves only after the caller passes a new
                                        // activeSeasonId.
                                        Box(
                                            modifier = Modifier.clip(RoundedCornerShape(if (tablet) 8.dp else 6.dp))
                                                .background(if (selected) Color(0xFFFFD54F) else Color.White.copy(alpha = 0.08f))
                                                .clickable { onSeasonSelect(season) }
                                                .padding(horizontal = if (tablet) 10.dp else 6.dp, vertical = if (tablet) 4.dp else 2.dp)
                                        ) {
                                            Text(text = season, color = if (selected) Color.Black else Color.White, fontSize = if (tablet) 12.sp else 10.sp, fontWeight = FontWeight.Bold)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
                // Episódios da temporada ativa
                Box(modifier = Modifier.weight(1.2f).fillMaxHeight()) {
                    // The episodes panel fills its 1.2-weight share of the fixed top row, with a
                    // rounded dark card and a faint border.
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .clip(RoundedCornerShape(if (tablet) 24.dp else 16.dp))
                            .background(Color(0xFF101010))
                            .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(if (tablet) 24.dp else 16.dp))
                    ) {
                        Column(modifier = Modifier.fillMaxSize().padding(if (tablet) 12.dp else 6.dp)) {
                            // activeSeasonId is inserted directly into the heading, so it reads
                            // naturally only when the ids are season numbers.
                            Text(text = "Epis\u00f3dios da ${activeSeasonId}\u00aa Temporada", color = MaterialTheme.colorScheme.onSurface, fontSize = if (tablet) 13.sp else 11.sp, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(if (tablet) 8.dp else 4.dp))
                            
                            // The scroll state is held here so the effect below can reset it. It
                            // persists across recompositions while this panel stays in the
                            // composition.
                            val episodesScrollState = rememberScrollState()
                            // Volta ao topo da lista ao trocar de temporada
                            LaunchedEffect(activeSeasonId) {
                                // LaunchedEffect also runs on first composition, which is a scroll
                                // to 0 that does nothing. After that it restarts each time
                                // activeSeasonId changes, and scrollTo jumps without animation.
                                episodesScrollState.scrollTo(0)
                            }
                            
                            // This is a plain scrolling Column, not a lazy list, so every episode
                            // row is composed at once however long the season is.
                            Column(
                                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(episodesScrollState),
                                verticalArrangement = Arrangement.spacedBy(if (tablet) 6.dp else 4.dp)
                            ) {
                                // The remember keyed on the callback, episode and index gives each
                                // row the same click lambda across recompositions, unless one of
                                // those three changes.
                                episodesList.forEachIndexed { index, episode ->
                                    val onClick = remember(onEpisodeSelect, episode, index) { { onEpisodeSelect(episode, index) } }
                                    // The number shown is the position in episodesList plus one,
                                    // so the first row shows 1 even if the list does not start at
                                    // the season's first episode.
                                    episodeMiniRow(episode, index + 1, onClick)
                                }
                            }
                            
                            Spacer(Modifier.height(6.dp))
                            
                            var isVerTodosFocused by remember { mutableStateOf(false) }
                            ResponsiveSurface(
                                onClick = onVerTodosClick,
                                modifier = Modifier.fillMaxWidth().height(if (tablet) 30.dp else 24.dp).onFocusChanged { isVerTodosFocused = it.isFocused },
                                containerColor = Color.White.copy(alpha = 0.05f),
                                focusedContainerColor = Color.White,
                                borderColor = Color.Transparent,
                                focusedBorderColor = Color(0xFFFFD54F),
                                borderWidth = 0.dp,
                                focusedBorderWidth = 3.dp,
                                shape = RoundedCornerShape(if (tablet) 8.dp else 6.dp)
                            ) {
                                Text(text = "Ver todos", color = if (isVerTodosFocused) Color.Black else Color.White, fontSize = if (tablet) 12.sp else 10.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
            
            // The cast and recommendation slots come after the fixed-height row inside the same
            // scrolling column, so they appear as the page scrolls down.
            castContent()
            recommendationsContent()
        }
        
        // This repeats the tablet lookup with new names. It reads the same configuration as the
        // flag at the top, so the result matches.
        val backContext = LocalContext.current
        val backTablet = remember { isTablet(backContext) }
        
        // Botão voltar (somente fora do modo tablet)
        if (!backTablet) {
            // This button is placed in the outer Box, which has no system bar insets. Its position
            // therefore comes only from its own 24dp and 16dp padding, unlike the movie screen,
            // where the button sits inside the inset box.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp).minimumInteractiveComponentSize().size(40.dp).background(Color.Black.copy(alpha = 0.5f), CircleShape).align(Alignment.TopStart)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
        }
    }
}
