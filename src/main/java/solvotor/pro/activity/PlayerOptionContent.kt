/*
 * Draws the content of a focusable player option: a 16 dp player icon and the label from
 * R.string.started in one row. The focus flag is shared with the caller through a MutableState, so
 * when the caller updates it, the icon and the text both switch between the onPrimary and
 * onSurface colors and Compose redraws the row. Colors come from the TV Material theme, while the
 * text style comes from the regular Material 3 theme.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R

class PlayerOptionContent(
    private val activity: SelectPlayerActivity,
    private val isFocused: MutableState<Boolean>
) {
    @Composable
    operator fun BoxScope.invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading isFocused.value during composition makes every change to the flag recompose
            // this row.
            val iconTint = if (isFocused.value) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            Icon(
                painter = painterResource(R.drawable.ic_player),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = iconTint
            )
            Spacer(modifier = Modifier.width(6.dp))
            val text = activity.getString(R.string.started)
            val textColor = if (isFocused.value) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            Text(
                text = text,
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
            )
        }
    }
}
