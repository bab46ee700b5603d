/*
 * Draws a "continue watching" episode card: a cropped thumbnail with a centered play badge on the
 * left, and a text column on the right. The column holds a fixed caption, a season/episode line
 * parsed from the episode title, a progress bar and an optional subtitle. Every size switches on
 * isLarge. Accent, text and track colors switch on the shared focused state, which is read during
 * composition so a focus change recomposes the whole card.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import solvotor.pro.item.ItemEpisodes

/**
 * progress is a fraction of the bar width and is clamped when drawn, so out-of-range values are
 * tolerated. subtitle may be null.
 */
private class SeriesEpisodeCard(
    val isLarge: Boolean,
    val episode: ItemEpisodes,
    val coverUrl: String,
    val subtitle: String?,
    val focused: MutableState<Boolean>,
    val progress: Float
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        // Outer padding is 8dp when large and 4dp otherwise.
        Row(
            modifier = Modifier.fillMaxSize()
                .padding(if (isLarge) 8.dp else 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is 100dp or 64dp wide and as tall as the row. The clip keeps the
            // cropped image inside the rounded corners, and the black background shows wherever
            // the image has not drawn.
            Box(
                modifier = Modifier
                    .width(if (isLarge) 100.dp else 64.dp)
                    .fillMaxHeight(1f)
                    .clip(RoundedCornerShape(if (isLarge) 8.dp else 4.dp))
                    .background(Color.Black),
                contentAlignment = Alignment.TopStart
            ) {
                // The episode's own big cover is used when present, and the series cover URL only
                // when coverBig is null.
                AsyncImage(
                    model = episode.coverBig ?: coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The badge is a 60%-opaque black circle centered over the image, so the white
                // icon stays readable on any cover.
                Box(
                    modifier = Modifier
                        .size(if (isLarge) 24.dp else 18.dp)
                        .align(Alignment.Center)
                        .background(Color.Black.copy(alpha = 0.6f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131231343),
                        contentDescription = null,
                        modifier = Modifier.size(if (isLarge) 12.dp else 9.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
            // This is the gap between the thumbnail and the text column.
            Spacer(modifier = Modifier.width(if (isLarge) 10.dp else 6.dp))
            // fillMaxWidth gives the column whatever row width is left after the thumbnail and the
            // spacer.
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // First word of the title is the episode number, the rest is its name
                val episodeNumber = episode.title
                    .split(' ')
                    .firstOrNull() ?: ""
                // substringAfter returns the whole string when there is no space. A title "Pilot"
                // therefore yields number "Pilot" and name "Pilot", while "05 The Return" yields
                // "05" and "The Return".
                val episodeName = episode.title
                    .substringAfter(' ')
                    .trim()
                // For season 2 and title "05 The Return" this builds "T2 E05 • The Return".
                val seasonLabel = "T${episode.season} E$episodeNumber \u2022 $episodeName"
                // The focused and unfocused accent pair is reused for the progress fill below, so
                // the caption and the bar always change color together.
                val labelColor = if (focused.value) Color(0xFFD84315) else Color(0xFFFFD54F)
                Text(
                    text = "CONTINUAR",
                    fontSize = if (isLarge) 9.sp else 7.sp,
                    color = labelColor,
                    fontWeight = FontWeight.F
                )
                // The line is kept to one unwrapped line and cut with an ellipsis, so a long
                // episode name cannot push the bar down.
                Text(
                    text = seasonLabel,
                    fontSize = if (isLarge) 11.sp else 9.sp,
                    color = if (focused.value) Color.Black else Color.White,
                    fontWeight = FontWeight.F,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
                Spacer(modifier = Modifier.height(if (isLarge) 4.dp else 2.dp))
                // The track is a 15%-alpha wash of the current text color, so it stays faint
                // against both the focused and the unfocused background.
                val trackColor = if (focused.value) Color.Black.copy(alpha = 0.15f) else Color.White.copy(alpha = 0.15f)
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(if (isLarge) 3.dp else 2.dp)
                        .clip(RoundedCornerShape(if (isLarge) 1.5.dp else 1.dp))
                        .background(trackColor),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The fill width is the clamped fraction of the track. For example, 0.35 fills
                    // 35%, 1.4 fills all of it and -0.2 draws nothing.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .fillMaxWidth(progress.coerceIn(0.0f, 1.0f))
                            .background(if (focused.value) Color(0xFFD84315) else Color(0xFFFFD54F))
                    )
                }
                // The subtitle row, with its spacer, appears only when the text is neither null
                // nor empty. The check also smart-casts subtitle to a non-null String for Text.
                if (!subtitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = subtitle,
                        fontSize = if (isLarge) 9.sp else 7.sp,
                        color = if (focused.value) Color.Black.copy(alpha = 0.6f) else Color.White.copy(alpha = 0.5f)
                    )
                }
            }
        }
    }}
