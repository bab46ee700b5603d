/*
 * Renders a QR bitmap, an optional caption and an ID line in a centred, padded column, in two
 * near-identical variants. QrCodeContainer draws a 160 dp image with a SemiBold caption and labels
 * an account id. The BoxScope extension QrCodeContainerContent draws a 150 dp image with a Medium
 * caption for a device id. Both skip the image when the bitmap is null and the caption when it is
 * blank, and both always show the ID line.
 */
package solvotor.pro.activity

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme

/**
 * Shows the 160 dp QR image (when present), an optional caption and the account ID.
 */
@Composable
internal fun QrCodeContainer(
    qrBitmap: Bitmap?,
    caption: String,
    accountId: String
) {
    Column(
        modifier            = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (qrBitmap != null) {
            // Modifier order matters here: size fixes 160 dp, clip rounds the corners, the white
            // background fills the clipped area, and the padding insets the bitmap. That leaves
            // 160 - 16 = 144 dp for the code inside a white border.
            Image(
                bitmap = qrBitmap.asImageBitmap(),
                contentDescription = "QR Code",
                modifier = Modifier
                    .size(160.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White, RectangleShape)
                    .padding(8.dp)

            )

        }

        // The spacer remains when the bitmap is null, so the caption then starts 8 dp below the
        // column's padding.
        Spacer(Modifier.height(8.dp))

        // Because of trim(), a whitespace-only caption such as "  " counts as empty and is not
        // drawn.
        if (caption.trim().isNotEmpty()) {
            Text(caption, color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                textAlign  = TextAlign.Center,
                style      = MaterialTheme.typography.bodyMedium)

        }

        // Drawn in every case, dimmed to 65% alpha and set just under the caption.
        Text("ID: $accountId",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = 2.dp))

    }

}

/**
 * As a BoxScope extension, this can only be called inside a Box content lambda.
 */
@Composable
internal fun BoxScope.QrCodeContainerContent(
    qrBitmap: Bitmap?,
    caption: String,
    deviceId: String,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        qrBitmap?.let {
            // The same modifier chain as above at 150 dp leaves 150 - 16 = 134 dp for the bitmap.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "QR Code",
                modifier = Modifier
                    .size(150.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White, RectangleShape)
                    .padding(8.dp)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The same blank check as above applies: a caption made only of spaces is skipped.
        if (caption.trim().isNotEmpty()) {
            Text(
                text = caption,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }

        // Drawn regardless of the bitmap or caption, with the same 65% alpha styling as the
        // account-ID line.
        Text(
            text = "ID: $deviceId",
            modifier = Modifier.padding(top = 2.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
