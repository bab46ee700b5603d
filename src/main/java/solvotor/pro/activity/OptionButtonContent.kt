/*
 * Provides a selectable button whose container and label colours both follow a shared selected
 * flag.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme

import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * When isSelected is true, the button uses primary with onPrimary text, and otherwise
 * surfaceVariant with onSurface. onClick leaves the flag alone here, so the caller must flip it.
 */
@Composable
internal fun OptionButton(
    label: String,
    isSelected: MutableState<Boolean>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only containerColor is set, so the other container colours come from
    // ClickableSurfaceDefaults.
    TvTouchSurface(
        onClick = onClick,
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected.value) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = modifier
    ) {
        // This padding sets the button's size: 20 dp on each side and 10 dp above and below the
        // label.
        Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp), contentAlignment = Alignment.Center) {
            Text(
                label,
                color = if (isSelected.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)

        }

    }

}
