/*
 * Draws a row with a passive checkbox followed by a label. The checkbox takes its ticked state
 * only from the constructor flag, and its change callback is null, so clicks must be handled by
 * the component that hosts this content.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

/**
 * The label and the flag are fixed for the life of the instance.
 */
internal class GeneralToggleRowContent(
    private val label: String,
    private val isChecked: Boolean
) {
    /**
     * The BoxScope argument is not read.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The items are packed from the start rather than spread out, so the label sits 16dp after
        // the checkbox with no weighted filler after it.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Checkbox(
                    checked = this@GeneralToggleRowContent.isChecked,
                    onCheckedChange = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = this@GeneralToggleRowContent.label,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        )
    }
}
