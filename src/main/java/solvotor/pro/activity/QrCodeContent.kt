/*
 * Shows the activity's current QR code bitmap as a 44 dp image inside a Column.
 */
package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

class QrCodeContent(private val activity: SelectPlayerActivity) {
    @Composable
    operator fun ColumnScope.invoke() {
        Image(
            bitmap = activity.qrCodeBitmap.value!!.asImageBitmap(),
            contentDescription = "QR Code",
            modifier = Modifier
                .size(44.dp)
        )
    }
}
