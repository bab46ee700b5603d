/*
 * Draws one entry of a lazy list of ItemDns as a focusable TV surface showing its title. Its look
 * depends on two inputs: whether its index equals selectedIndex, and a remembered focus flag that
 * the surface's focus callback sets. A click only reports the index through onSelect, so the
 * caller owns the selection and must pass the new selectedIndex back in for the highlight to move.
 */
package solvotor.pro.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.item.ItemDns

@Composable
fun LazyItemScope.ItemsIndexedItem(
                            index: Int,
                                             items: List<ItemDns>,
                                                     selectedIndex: Int,
                                                     onSelect: (Int) -> Unit
) {
                // The index must be within items, otherwise the lookup throws.
                val dns = items[index]
                // The focus flag lives in this item's composition and survives recomposition;
                // changing it recomposes the item, which updates the border and scale.
                val isFocused = remember { mutableStateOf(false) }
                val isSelected = selectedIndex == index

                // Cores: fundo transparente quando não selecionado
                val backgroundColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)  // Tinta suave
                } else {
                    Color.Transparent  // ✅ Sem fundo
                }

                // While focused, the stronger 0.3 tint replaces the container colour, so a
                // selected and focused item shows 0.3 rather than 0.15.
                val surfaceColors = ClickableSurfaceDefaults.colors(
                    containerColor = backgroundColor,
                    focusedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
                )

                // Borda: cor primária quando focado ou selecionado
                val borderColor = when {
                    isFocused.value -> MaterialTheme.colorScheme.primary
                    isSelected -> MaterialTheme.colorScheme.primary
                    else -> Color.Black.copy(alpha = 0.15f)  // Cinza suave
                }

                // For example, a selected but unfocused item gets a 2dp primary border, while an
                // unselected, unfocused item gets 1dp.
                val borderWidth = if (isFocused.value || isSelected) 2.dp else 1.dp

                val surfaceBorder = ClickableSurfaceDefaults.border(
                    border = Border(
                        border = BorderStroke(borderWidth, borderColor)
                    )
                )

                TvTouchSurface(
                    onClick = { onSelect(index) },
                    modifier = Modifier
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .scale(if (isFocused.value) 1.05f else 1f),
                    shape = ClickableSurfaceDefaults.shape(MaterialTheme.shapes.small),
                    colors = surfaceColors,
                    border = surfaceBorder
                ) {
                    Text(
                        text = dns.title,
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                        color = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
