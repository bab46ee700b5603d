package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper

/**
 * One panel (select_data) button: its icon, title and colour; a click follows its redirect
 * (DynamicUIHelper.handleRedirect), which hands a link to [onQrRequest] when it is to be shown as a
 * QR code (TV with is_qrcode=1).
 */
@Composable
fun DynamicButton(item: SelectPageItem, iconColor: Color, onQrRequest: (String) -> Unit) {
    val context = LocalContext.current
    val color = remember(item.buttonColor) { Color(DynamicUIHelper.parseColor(item.buttonColor)) }
    ResponsiveSurface(
        onClick = { DynamicUIHelper.handleRedirect(context, item, onQrRequest) },
        modifier = Modifier.testTag("select_" + item.id), containerColor = color.copy(alpha = 0.25f),
        focusedContainerColor = color, focusedBorderColor = Color.White, focusedBorderWidth = 2.dp,
        focusedScale = 1.05f, shape = RoundedCornerShape(12.dp),
    ) {
        Row(Modifier.padding(horizontal = 20.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(DynamicUIHelper.iconForKey(item.iconName), item.title, Modifier.size(22.dp), tint = iconColor)
            Spacer(Modifier.width(10.dp))
            Text(item.title, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/** The panel buttons of a screen in one scrolling row (focusColor / onFocus: the names other callers use). */
@Composable
fun DynamicButtonRow(
    items: List<SelectPageItem>, iconColor: Color = Color.White, modifier: Modifier = Modifier,
    focusColor: Color = iconColor, onFocus: (String) -> Unit = {}, onQrRequest: (String) -> Unit = onFocus,
) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(items) { DynamicButton(it, focusColor, onQrRequest) }
    }
}

/** The panel buttons of a screen wrapped over several lines; [onCommand] gets the links to show as QR codes. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GridList(items: List<SelectPageItem>, iconColor: Color, onCommand: (String) -> Unit = {}) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.forEach { DynamicButton(it, iconColor, onCommand) }
    }
}
