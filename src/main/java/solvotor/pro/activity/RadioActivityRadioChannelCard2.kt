/*
 * Fills the parent with a channel image from a Coil AsyncImagePainter, cropped to cover the area
 * and anchored at the top start.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

internal class RadioActivityRadioChannelCard2(private val imagePainter: AsyncImagePainter) {
    @Composable
    fun invoke(scope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // ContentScale.Crop scales the image to cover the whole box and trims whichever side
            // overflows. contentDescription is null, so accessibility services skip the image.
            Image(painter = imagePainter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
