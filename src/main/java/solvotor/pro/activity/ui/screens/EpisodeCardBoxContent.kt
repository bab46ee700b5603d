/*
 * Draws one episode row inside a caller's Box: a fixed 130 by 73 dp cover on the left, then a text
 * column taking the remaining width. The cover stacks, in drawing order, the image, an
 * episode-number badge, a dimming play overlay while hoverState is true and a bottom banner while
 * playing is true. The text column has the same 73 dp height and keeps title, duration and rating
 * at the top and the plot at the bottom. hoverState is only read here, so whoever sets it controls
 * the focus look, and any change to it recomposes the card.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import solvotor.pro.item.ItemEpisodes

/**
 * As a BoxScope extension it can only be called inside a Box, and episodeNumber is shown exactly
 * as passed, so the caller decides where numbering starts.
 */
@Composable
internal fun BoxScope.EpisodeCardBoxContent(
    episodeNumber: Int,
    hoverState: MutableState<Boolean>,
    episode: ItemEpisodes,
    playing: Boolean
) {
    // Capa mais larga (16:9) à esquerda, informações à direita
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Capa do episódio - 16:9 widescreen
        Box(
            modifier = Modifier
                .width(130.dp)
                .height(73.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1A1F2E), RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // ImageRequest.Builder needs a Context, which is read from the composition here;
            // crossfade fades the picture in once it loads. While nothing is drawn the dark box
            // background shows through, and Crop fills the 130 by 73 frame by trimming whatever
            // part of the picture falls outside it.
            val context = LocalContext.current
            AsyncImage(
                model = coil.request.ImageRequest.Builder(context)
                    .data(episode.coverBig)
                    .crossfade(true)
                    .build(),
                contentDescription = episode.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )
            
            // Badge numérico do episódio
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .background(
                        Color.Black.copy(alpha = 0.75f),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                // The badge is declared after the image, so it draws on top of it; episodeNumber 3
                // reads "E3".
                androidx.compose.material3.Text(
                    text = "E${episodeNumber}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            
            // Overlay de foco com ícone de play
            if (hoverState.value) {
                // Escurece a imagem um pouco no foco
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it with
                    // the content color. This overlay is declared after the badge, so it dims the
                    // badge as well as the image.
                    androidx.compose.material3.Icon(
                        painter = androidx.compose.ui.res.painterResource(id = solvotor.pro.R.drawable.ic_play_dark),
                        contentDescription = "Play",
                        modifier = Modifier.size(28.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            
            // Indicador de episódio assistindo (base da capa)
            if (playing) {
                // align(BottomCenter) works because this Box sits in the cover Box's scope; the
                // gradient runs from white at the top to translucent red at the bottom edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(listOf(Color.White, Color(0xFFE50914).copy(alpha = 0.9f)))
                        )
                        .padding(vertical = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The fixed 8 sp size keeps the banner a thin strip over the 73 dp cover
                    // whatever the theme's typography.
                    androidx.compose.material3.Text(
                        text = "▶ REPRODUZINDO",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 8.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold
                    )
                }
            }
        }
        
        // Fixed gap between cover and text; the text column's weight(1F) then takes all width left
        // in the padded row.
        Spacer(modifier = Modifier.width(12.dp))
        
        // Informações do episódio
        Column(
            modifier = Modifier
                .weight(1F)
                .height(73.dp),  // Mesma altura da capa
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Grouping title, duration and rating in one child lets the outer SpaceBetween push
            // the plot to the bottom; with no plot this group is the only child and stays at the
            // top.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title's weight(1F, fill = false) lets it shrink and end in an ellipsis so
                // the duration stays visible, but a short title does not stretch and push the
                // duration to the far right.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Título do episódio (vermelho quando em reprodução)
                    androidx.compose.material3.Text(
                        text = episode.title ?: "Episódio $episodeNumber",
                        modifier = Modifier.weight(1F, fill = false),
                        color = if (playing) Color(0xFFE50914) else Color.Unspecified,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    
                    // Duração formatada em horas/minutos quando numérica
                    val durationInMinutes = episode.duration
                    // Numeric durations are minutes split by integer division: "95" gives 1h
                    // 35min, "45" gives 45min, "60" gives 1h 0min. Text that does not parse or is
                    // negative, such as "1:30" or "-5", is shown unchanged, while null, blank and
                    // "0" yield an empty string and hide the label.
                    val durationText = if (!durationInMinutes.isNullOrBlank() && durationInMinutes != "0") {
                        try {
                            val durationTextValue = durationInMinutes.toIntOrNull()
                            if (durationTextValue != null && durationTextValue > 0) {
                                val hours = durationTextValue / 60
                                val minutes = durationTextValue % 60
                                if (hours > 0) "${hours}h ${minutes}min" else "${minutes}min"
                            } else {
                                durationInMinutes
                            }
                        } catch (e: Exception) {
                            durationInMinutes
                        }
                    } else {
                        ""
                    }
                    // The spacer is added only with the duration, so a title without duration has
                    // no trailing gap.
                    if (durationText.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(8.dp))
                        androidx.compose.material3.Text(
                            text = durationText,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                
                // Nota/Rating do episódio
                val rating = episode.rating?.toFloatOrNull()
                // The rating string is parsed as a Float; null, unparsable, zero and negative
                // values hide the line. "8" shows as "★ 8.0", and format uses the default locale,
                // so the decimal separator can be a comma.
                if (rating != null && rating > 0) {
                    Spacer(modifier = Modifier.height(2.dp))
                    androidx.compose.material3.Text(
                        text = "★ ${"%.1f".format(rating)}", // Sempre mostrar com estrela
                        color = Color(0xFFFFD700).copy(alpha = 0.7f), // Cor de estrela
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            
            // Descrição/Sinopse curta
            if (!episode.plot.isNullOrBlank() && episode.plot != "N/A") {
                // Shown only when the plot is not null, blank or the literal "N/A"; longer text is
                // cut to two lines with an ellipsis.
                androidx.compose.material3.Text(
                    text = episode.plot,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2, // 2 linhas máximo
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
