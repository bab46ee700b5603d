/*
 * Opens one column layout node inside a box scope. Its measure policy comes from ColumnKt.a with
 * Arrangement.e and Alignment.Companion.n, and it is applied together with the locals map from
 * p2.n(), the folded key and the composed modifier, in the same Updater order as the other content
 * classes. The class has no fields, so every call sets up the same node.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import kotlin.jvm.functions.Function3

internal class ActionTextButtonContent : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        // This uses the same skip rule as the other content classes: only p3 values whose bits
        // under 17 equal exactly 16, with p2.i() true, reach p2.E().
        if ((p3 and 17) == 16 && p2.i()) {
            p2.E()
        } else {
            val modifier: Modifier = SizeKt.c
            val measurePolicyA: ColumnMeasurePolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, p2, 54)
            val snapshot: Long = p2.l()
            // The int key is the 64-bit p2.l() value with its high half xored into its low half,
            // as in the icon button content.
            val pos: Int = (snapshot xor (snapshot ushr 32)).toInt()
            val startRestartGroup: PersistentCompositionLocalMap = p2.n()
            val modifierC: Modifier = ComposedModifierKt.d(p2, modifier)
            val invoke = ComposeUiNode.Companion.b

            if (p2.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            p2.C()
            if (p2.f()) {
                p2.D(invoke)
            } else {
                p2.o()
            }
            // The Updater calls run in a fixed order, measure policy first and modifier last, with
            // each ComposeUiNode.Companion member in the same slot as in the sibling classes.
            Updater.c(p2, measurePolicyA, ComposeUiNode.Companion.f)
            Updater.c(p2, startRestartGroup, ComposeUiNode.Companion.e)
            Updater.a(p2, pos, ComposeUiNode.Companion.g)
            Updater.b(p2, ComposeUiNode.Companion.h)
            Updater.c(p2, modifierC, ComposeUiNode.Companion.d)
            PainterResources_androidKt.a(0, p2, 0)
            SizeKt.p(Modifier.Companion.s, 16f)
            // this content always ends in an exception after laying out its column
            throw NullPointerException()
        }
    }
}
