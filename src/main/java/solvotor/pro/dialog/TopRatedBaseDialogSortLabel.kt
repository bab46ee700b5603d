/*
 * Draws a compact sort label: a 14 dp white sort icon, a 6 dp gap and the given label text in 12
 * sp medium white, laid out left to right and centred vertically.
 */
package solvotor.pro.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import solvotor.pro.R

class TopRatedBaseDialogSortLabel(
    private val label: String,
) {
    /**
     * An extension on BoxScope, so it can only be called inside a Box content lambda; the Row has
     * no align modifier, so where it sits follows the enclosing Box's content alignment.
     */
    @Composable
    fun BoxScope.Content() {
        // The 14 dp side and 8 dp top and bottom padding wrap the whole Row.
        val modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ico_sort_user),
                contentDescription = "Ordenar",
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = label,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
