package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Wyświetla miniaturę, wykorzystując Coil AsyncImage, lub placeholder, jeśli URL jest pusty.
 *
 * Placeholderem jest zasób (gdy podano), a w przeciwnym razie tło z gradientem.
 */
@Composable
internal fun ThumbnailImage(url: String?, placeholderRes: Int) {
    // A null, empty or whitespace-only URL counts as missing, so no image load starts for it.
    if (!url.isNullOrBlank()) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.85f
        )
    } else if (placeholderRes != 0) {
        ResponsiveAndroidView(placeholderRes, size = 48, modifier = Modifier.fillMaxSize())
    } else {
        Box(
            Modifier
                .fillMaxSize()
                .backgroundBrush(
                    listOf(
                        Color(0xFF03091E),
                        Color(0xFF08143C)
                    )
                )
        )
    }
}
