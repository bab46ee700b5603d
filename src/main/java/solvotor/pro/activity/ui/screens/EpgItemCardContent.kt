package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// --- EpgItemCardContent ---

/**
 * Content of a single EPG (Electronic Program Guide) item card.
 *
 * Shows a status label (an "AGORA" badge for the current program, a text label otherwise),
 * the program title, its subtitle and, for the current program, a progress bar.
 *
 * @param selected Whether this item is currently selected; enlarges padding and text.
 * @param program The [EpgProgram] shown by this card.
 */
@Composable
internal fun BoxScope.EpgItemCardContent(
    selected: Boolean,
    program: EpgProgram
) {
    // SpaceBetween keeps the status label and title at the top of the card and the subtitle and
    // progress bar at the bottom, whatever the card height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = if (selected) 12.dp else 8.dp, // Horizontal padding adjusts based on selection
                vertical = if (selected) 8.dp else 4.dp   // Vertical padding also adjusts
            ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Status label and title.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Only AGORA gets a clipped badge; every other type gets a plain faded text label.
            if (program.type == EpgType.AGORA) {
                // Badge for the program currently on air.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Red)
                        .padding(horizontal = 6.dp, vertical = 1.5.dp)
                ) {
                    Text(
                        text = "AGORA",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // The program type at position 1 gets its own label, all others share one.
                val label = when (program.type.ordinal) {
                    // This depends on declaration order in EpgType: reordering the constants
                    // changes which type reads "A SEGUIR", and any other non-AGORA constant,
                    // including new ones, falls to "DEPOIS".
                    1 -> "A SEGUIR"
                    else -> "DEPOIS"
                }
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f), // Faded text color
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Kept to one ellipsized line so a long title cannot push the subtitle and progress
            // bar out of the card.
            Text(
                text = program.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = if (selected) 12.sp else 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Subtitle and progress bar.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = program.timeRange,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), // Slightly faded text color
                fontSize = if (selected) 10.sp else 8.sp,
                fontWeight = FontWeight.Normal
            )

            // The fill width is program.progress as a fraction of the track, so 0.25 fills a
            // quarter of it and 1.0 fills it all.
            if (program.type == EpgType.AGORA) {
                // Track of the progress bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.5.dp)
                        .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(1.dp))
                ) {
                    // Filled part, sized by the program's progress.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(program.progress)
                            .fillMaxHeight()
                            .background(Color.Red, RoundedCornerShape(1.dp))
                    )
                }
            }
        }
    }
}
