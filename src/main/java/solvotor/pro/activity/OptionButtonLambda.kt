/*
 * Draws a box holding one text label whose colour follows the shared selected state: onPrimary
 * while it is true, onSurface otherwise. selected.value is read during the call, so when another
 * part of the UI writes that state, the label is recomposed with the other colour without needing
 * a new instance.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.MaterialTheme

/**
 * selected is a MutableState supplied by the caller, and this class only reads it, so the caller
 * alone decides when the option counts as selected.
 */
internal class OptionButtonLambda(
    val label: String,
    val selected: MutableState<Boolean>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override operator fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        // Same mask test as the other content lambdas: i = 16 checks composer.i() and may return
        // early, while any odd i always draws.
        if (i and 17 == 16 && composer.i()) {
            composer.E()
            return
        }
        val modifierG = PaddingKt.g(Modifier.Companion, 20f, 10f)
        val measurePolicyD = BoxKt.d(Alignment.Companion.e, false)
        val keyHash = composer.l()
        // XOR fold of the 64-bit hash. For example, 0x0000000500000001 gives 5 xor 1 = 4.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val map = composer.n()
        val modifierD = ComposedModifierKt.d(composer, modifierG)
        val composeUiNode = ComposeUiNode.Companion.b
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(composeUiNode)
        } else {
            composer.o()
        }
        Updater.c(composer, measurePolicyD, ComposeUiNode.Companion.f)
        Updater.c(composer, map, ComposeUiNode.Companion.e)
        Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
        Updater.b(composer, ComposeUiNode.Companion.h)
        Updater.c(composer, modifierD, ComposeUiNode.Companion.d)
        val textColor: Long
        // Each branch passes its own key to composer.M, and a single composer.G follows whichever
        // branch ran.
        if (selected.value) {
            composer.M(672167542)
            textColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnPrimary_0d7_KjU()
        } else {
            composer.M(672168854)
            textColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurface_0d7_KjU()
        }
        composer.G()
        val fontWeight = FontWeight.F
        val textStyleBodyMedium = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
        // Alignment, weight and the bodyMedium style are fixed, so only the colour varies with the
        // selected state.
        val textAlign = TextAlign(3)
        TextKt.b(
            label,
            null,
            textColor,
            0L,
            null,
            fontWeight,
            null,
            0L,
            null,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyleBodyMedium,
            composer,
            196608,
            0,
            64986
        )
        composer.r()
    }
}
