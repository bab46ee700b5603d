/*
 * Draws one row with a white 16 dp device icon followed by the activity's device identifier in a
 * semi-bold monospace font. The content is an extension on ColumnScope, so it can only be invoked
 * inside a Column, where the row becomes one child.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

class DeviceIdRow(private val activity: SelectPlayerActivity) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so contentDescription is null and accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.device_id_hdtv),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(8.dp))
            // deviceId is read from the activity on each composition, and the monospace face gives
            // every character the same width, so identifiers line up and are easy to compare.
            Text(
                text = activity.deviceId,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace
            )
        }
    }
}
