/*
 * Emits one box layout node that holds a single image. The image is drawn from the drawable id
 * iconRes, sized through SizeKt.p with 20 and tinted by ColorFilter.Companion.a with Color.b while
 * selected.value is true, or with Color.e otherwise. invoke is the box content lambda: it receives
 * the BoxScope, the Composer p2 and the int flags p3, runs the node setup sequence on p2, emits
 * the image, then closes the node with p2.r().
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import kotlin.jvm.functions.Function3

/**
 * Both fields are read on each invoke, so the icon and tint come from their values at that call.
 */
internal class ActionIconButtonSmallContent(
    @JvmField val iconRes: Int,
    @JvmField val selected: MutableState<Boolean>
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val iconRes: Int = this.iconRes
        val selected: MutableState<Boolean> = this.selected
        // With p3 = 16 the mask gives 16, so the content is skipped when p2.i() is also true. With
        // p3 = 17 or p3 = 0 the mask gives 17 or 0, so the content is always emitted.
        if ((p3 and 17) == 16 && p2.i()) {
            p2.E()
        } else {
            val modifier: Modifier = SizeKt.c
            val modifierCenter: Alignment = Alignment.Companion.e
            val measurePolicyP: MeasurePolicy = BoxKt.d(modifierCenter, false)
            val snapshot: Long = p2.l()
            // Folds the 64-bit value from p2.l() into an int for Updater.a. For example, with
            // 0x0000000100000002 the high word 1 is xored into the low word, giving 3.
            val pos: Int = (snapshot xor (snapshot ushr 32)).toInt()
            val startRestartGroup: PersistentCompositionLocalMap = p2.n()
            val modifierC: Modifier = ComposedModifierKt.d(p2, modifier)
            val invoke = ComposeUiNode.Companion.b

            // The node is not built without a value from p2.j(); on null, ComposablesKt.b() runs
            // and a NullPointerException ends the call.
            if (p2.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            p2.C()
            // p2.D(invoke) is used when p2.f() is true and p2.o() otherwise; both come after
            // p2.C(), and the p2.r() below closes this node after its image.
            if (p2.f()) {
                p2.D(invoke)
            } else {
                p2.o()
            }
            Updater.c(p2, measurePolicyP, ComposeUiNode.Companion.f)
            Updater.c(p2, startRestartGroup, ComposeUiNode.Companion.e)
            Updater.a(p2, pos, ComposeUiNode.Companion.g)
            Updater.b(p2, ComposeUiNode.Companion.h)
            Updater.c(p2, modifierC, ComposeUiNode.Companion.d)
            // selected.value is read during this call, so the tint follows the state's current
            // value each time the content runs.
            ImageKt.a(PainterResources_androidKt.a(iconRes, p2, 0), null as String?, SizeKt.p(Modifier.Companion.s, 20f), null as Alignment?, null as ContentScale?, 0.0f, if (selected.value) ColorFilter.Companion.a(Color.b) else ColorFilter.Companion.a(Color.e), p2, Painter.`$stable` or 432, 56)
            p2.r()
        }
    }
}
