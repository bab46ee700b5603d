/*
 * Shows a playback position as a dark rounded badge with a cyan border, with the formatted time in
 * bold above a small fixed caption. The position in milliseconds becomes m:ss, or h:mm:ss once it
 * reaches an hour, formatted with the default locale. It is declared on AnimatedVisibilityScope,
 * so it can only be called from inside AnimatedVisibility content, although the body does not use
 * the scope.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

@Composable
internal fun AnimatedVisibilityScope.SeekLabel(
    positionMs: Long
) {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.85f), RoundedCornerShape(8.dp))
            .border(1.dp, Color(0xFF00E5FF).copy(alpha = 0.8f), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        androidx.compose.foundation.layout.Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Zero and negative positions both show 0:00. For example, 3725000 ms gives s=3725,
            // h=1, m=62%60=2 and sec=5, which formats as "1:02:05". 125000 ms has no hours and
            // gives "2:05".
            val fmt = if (positionMs <= 0L) "0:00"
            else {
                val s = positionMs / 1000
                val m = (s / 60) % 60
                val h = s / 3600
                val sec = s % 60
                if (h > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, sec)
                else String.format(Locale.getDefault(), "%d:%02d", m, sec)
            }
            Text(
                text = fmt,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The fixed caption is drawn smaller and in the border's cyan, under the time.
            Text(
                text = "Busca R\u00e1pida",
                color = Color(0xFF00E5FF),
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
