/*
 * Supplies the data and the anchor rectangle for the Android text toolbar. Modes 0 and 1 each pass
 * a builder, wrapped in ResultCapturingAction, to provider.e.e with a label. They then read the
 * value that the builder left in a Ref. For its builder, mode 1 uses another bridge in mode 2,
 * which turns the provider's coordinates into a Rect through dataProvider.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

class TextContextMenuBridge(
    val provider: AndroidTextContextMenuToolbarProvider,
    val dataProvider: TextContextMenuDataProvider,
    val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val y = provider
                val f = y.f
                val u = DeferredAction2(dataProvider, 1)
                val ref = Ref.ObjectRef<Any?>()
                y.e.e("dataBuilder", f, ResultCapturingAction(ref, u, 0))
                // If the builder never ran, the Ref stays null and this throws, in the same way as
                // reading an unset lateinit property.
                val result = ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                result as TextContextMenuData
            }

            1 -> {
                val y = provider
                val g = y.g
                val w = TextContextMenuBridge(y, dataProvider, 2)
                val ref = Ref.ObjectRef<Any?>()
                y.e.e("positioner", g, ResultCapturingAction(ref, w, 0))
                val result = ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                result as Rect
            }

            else -> {
                val coordinates = provider.c.invoke() as LayoutCoordinates
                // Only attached coordinates can be used to position the toolbar
                val layoutCoordinates = if (coordinates.c()) coordinates else null
                if (layoutCoordinates == null) {
                    // Detached coordinates yield Rect.e instead of a computed position.
                    Rect.e
                } else {
                    dataProvider.S0(layoutCoordinates).i(layoutCoordinates.V(0L))
                }
            }
        }
}
