/*
 * Draws a centered title label from R.string.Dev with horizontal and vertical padding. The focus
 * flag, shared with the caller through a MutableState, picks the text color: the TV theme's
 * primary color while focused, plain white otherwise. It is an extension on BoxScope, so it is
 * called from inside a Box.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R

class PlayerTitleContent(
    private val activity: SelectPlayerActivity,
    private val isFocused: MutableState<Boolean>
) {
    @Composable
    operator fun BoxScope.invoke() {
        val text = activity.getString(R.string.Dev)
        // Unlike the player option, the focused color here is primary rather than onPrimary.
        val textColor = if (isFocused.value) {
            MaterialTheme.colorScheme.primary
        } else {
            Color.White
        }
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
            )
        }
    }
}
