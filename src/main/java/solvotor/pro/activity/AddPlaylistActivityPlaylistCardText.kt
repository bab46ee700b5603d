/*
 * A bare Text used as the supporting error line under the form fields.
 */
package solvotor.pro.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PlaylistCardText(text: String) {
    Text(text = text)
}
