package solvotor.pro.activity.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import solvotor.pro.activity.ui.components.TvTouchSurface

/** A titled horizontal row; an empty row is not shown. */
@Composable
fun <T> DashboardItemsRow(title: String, items: List<T>, card: @Composable (T) -> Unit) {
    if (items.isEmpty()) return
    Column(Modifier.fillMaxWidth().padding(top = 20.dp).testTag("row_$title")) {
        Text(title, style = MaterialTheme.typography.titleMedium, color = Color.White, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) { items(items) { card(it) } }
    }
}

/** A poster card with its title and, for continue watching, the part already watched. */
@Composable
fun DashboardContentCard(title: String, imageUrl: String?, onClick: () -> Unit, onLongClick: (() -> Unit)? = null, modifier: Modifier? = null, progress: Float? = null) {
    TvTouchSurface(onClick = onClick, modifier = (modifier ?: Modifier).width(130.dp), onLongClick = onLongClick, shape = RoundedCornerShape(10.dp),
        containerColor = Color.White.copy(alpha = 0.06f), focusedBorderColor = Color.White, focusedBorderWidth = 2.dp) {
        Column {
            AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth().height(180.dp))
            progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth().height(3.dp)) }
            Text(title, Modifier.padding(6.dp), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
