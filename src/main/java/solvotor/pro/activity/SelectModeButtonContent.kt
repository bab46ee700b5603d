/*
 * Box content for a mode selector button: it emits one padded box and draws the button text in a
 * colour picked from the hover state and the active flag. hoverState is supplied by the caller and
 * only read here.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.MaterialTheme

internal class SelectModeButtonContent(
    private val hoverState: MutableState<Boolean>,
    private val text: String,
    private val isActive: Boolean
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, intValue: Int) {
        // The content is built unless the flags masked with 17 equal 16 and composer.i() is true,
        // in which case only composer.E() runs; flags 17 always build.
        if (intValue and 17 != 16 || !composer.i()) {
            val verticalPadding = 10f
            // 10f is the vertical value given to PaddingKt.h; the horizontal value is 0f.
            val modifier = PaddingKt.h(Modifier, 0f, verticalPadding, 1)
            val policy = BoxKt.d(Alignment.Companion.e, false)
            val keyHash = composer.l()
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.n()
            val composedModifier = ComposedModifierKt.d(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            Updater.c(composer, policy, ComposeUiNode.Companion.f)
            Updater.c(composer, localMap, ComposeUiNode.Companion.e)
            Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
            Updater.b(composer, ComposeUiNode.Companion.h)
            Updater.c(composer, composedModifier, ComposeUiNode.Companion.d)
            composer.M(1147851504)
            // Hover wins over the active flag: with hoverState true the text is Color.e even for
            // the active button; otherwise active gives primary and inactive gives Color.c of
            // Color.e with 0.7f.
            val color2 = if (hoverState.value) {
                Color.e
            } else {
                if (isActive) {
                    MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
                } else {
                    Color.c(Color.e, 0.7f)
                }
            }
            composer.G()
            // The style argument is read from androidx.compose.material3.MaterialTheme, a
            // different theme object from the TV MaterialTheme that supplies the colour.
            TextKt.b(
                text,
                null,
                color2,
                0L,
                null,
                FontWeight.F,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                androidx.compose.material3.MaterialTheme.c(composer).k,
                composer,
                196608,
                0,
                65498
            )
            // Closes the box opened by composer.C() above; the text is its only child.
            composer.r()
        } else composer.E()
    }
}
