/*
 * Draws a text field as a composable lambda. When composer.p accepts the changed bits, it builds a
 * measure policy from the field's state, callback, value, offset mapping, density and stateId. It
 * pushes that policy, along with the key hash, local map and modifier, through Updater. It then
 * adds selection handles and, in an enabled editable field, the cursor handle. Otherwise it calls
 * composer.E.
 */
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$8$1$1$2`
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density

class CoreTextFieldContent(
    val selectionManager: TextFieldSelectionManager,
    val legacyState: LegacyTextFieldState,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onValueChange: (TextFieldValue) -> Unit,
    val value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val density: Density,
    val stateId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes bit 0 of changed and whether its low two bits differ from 2; for changed = 2 the
        // second argument is false.
        if (composer.p(changed and 1, (changed and 3) != 2)) {
            // Emits the layout node of the text field
            val measurePolicy = `CoreTextFieldKt$CoreTextField$8$1$1$2`(
                legacyState,
                onValueChange,
                value,
                offsetMapping,
                density,
                stateId
            )
            val keyHash = composer.l()
            // Folds the 64-bit key into an Int by xoring its high and low halves; for keyHash
            // 0x0000000100000002 the result is 1 xor 2 = 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.n()
            val modifier = ComposedModifierKt.d(composer, Modifier.Companion.s)
            val factory = ComposeUiNode.Companion.b
            // A null composer.j() ends the body with a NullPointerException after
            // ComposablesKt.b() runs, before any node is emitted.
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            // The measure policy, local map, key hash, Updater.b step and modifier go to companion
            // entries f, e, g, h and d in this order.
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.c(composer, localMap, ComposeUiNode.Companion.e)
            Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
            Updater.b(composer, ComposeUiNode.Companion.h)
            Updater.c(composer, modifier, ComposeUiNode.Companion.d)
            composer.r()

            // Selection handles show only for an active handle on attached coordinates
            val showHandles = legacyState.a() != HandleState.None &&
                    legacyState.c() != null &&
                    legacyState.c()!!.c() && enabled
            // Runs on every pass; showHandles is false when any check above fails, such as in a
            // disabled field.
            CoreTextFieldKt.c(selectionManager, showHandles, composer, 0)
            // The cursor handle appears only in an enabled field that is not read-only. Read-only
            // fields get only the handles drawn above.
            if (legacyState.a() == HandleState.Cursor && !readOnly && enabled) {
                // Each branch calls composer.M with its own constant, so one M call precedes
                // composer.G() whichever branch runs.
                composer.M(-714666198)
                CoreTextFieldKt.d(selectionManager, composer, 0)
            } else {
                composer.M(-747377894)
            }
            composer.G()
        } else {
            composer.E()
        }
    }
}
