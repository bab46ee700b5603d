/*
 * Builds the body of a dialog that lists whole-number limit choices under a title and ends with a
 * cancel button. Each option's label and click handler are built here and then passed to the
 * activity's LimitOptionItem to draw. The item equal to selectedValue is marked as selected.
 * Choosing an option goes through onSelect, and the cancel button calls onCancel directly.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

import solvotor.pro.activity.ui.components.ResponsiveButton

import unnamed.IntegerCallbackInvoker
import unnamed.ComposeUtils2

/**
 * The unit string is joined to each value to form its label. The activity supplies both the item
 * composable and the cancel text resource.
 */
class LimitPickerDialogContent internal constructor(
    private val dialogTitle: String,
    private val activity: SettingGeneralActivity,
    private val onCancel: () -> Unit,
    private val options: List<Int>,
    private val unit: String,
    private val selectedValue: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // Every child is spaced 12dp apart. Between the last option and the button, the gap is 12
        // + 8 (spacer) + 12 = 32dp.
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title's 8dp bottom padding adds to the 12dp spacing, giving 20dp above the first
            // option.
            Text(
                text = dialogTitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // The options get their own tighter 8dp spacing, which sets them apart from the outer
            // 12dp gaps.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Options appear in list order. An empty list leaves only the title, spacer and
                // cancel button.
                for (value in options) {
                    val label = ComposeUtils2.concat(value, unit)
                    // For options [10, 20, 30] and selectedValue 20, only the second item is
                    // marked. If the value is missing from the list, no item is marked, and
                    // duplicate entries would all be marked.
                    val isSelected = selectedValue == value
                    // Click handler is kept across recompositions while the callback and value stay the same
                    val onClick = remember(onSelect, value) {
                        // The invoker is built from the option's value, a 0 and onSelect.
                        IntegerCallbackInvoker(value, 0, onSelect)
                    }
                    activity.LimitOptionItem(label, isSelected, onClick)
                }
            }
            Spacer(Modifier.height(8.dp))
            // The cancel label is read from the activity's string resources, with a fixed fallback
            // if the lookup yields null.
            val cancelText = activity.getString(2131951731) ?: "Cancelar"
            // Aligning to End puts the button at the right edge of the full-width column.
            ResponsiveButton(
                modifier = Modifier.align(Alignment.End),
                text = cancelText,
                onClick = onCancel
            )
        }
    }
}
