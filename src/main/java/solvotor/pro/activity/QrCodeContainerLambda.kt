/*
 * Draws a column that shows a QR bitmap when one is given, then a status line when the status has
 * visible characters, then an "ID:" line built from accountId. The pieces appear in that order,
 * with a fixed spacer after the image slot. Each piece reads only its own constructor value, so
 * the three lines vary independently, and nothing is kept between calls.
 */
package solvotor.pro.activity

import android.graphics.Bitmap
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.MaterialTheme
import unnamed.ComposeUtils2

/**
 * All three inputs are fixed per instance, so a new bitmap, status or ID reaches the screen only
 * through a new instance.
 */
internal class QrCodeContainerLambda(
    val qrBitmap: Bitmap?,
    val statusText: String,
    val accountId: String
) : Function3<BoxScope, Composer, Int, Unit> {

    override operator fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        // Same mask test as the other content lambdas: i = 16 checks composer.i() and may return
        // early, while i = 17 always draws.
        if (i and 17 == 16 && composer.i()) {
            composer.E()
            return
        }
        val v10 = Modifier.Companion
        val modifier = PaddingKt.f(v10, 16f)
        val measurePolicyA = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48)
        val keyHash = composer.l()
        // XOR fold of the key hash. For example, 0x0000000200000003 gives 2 xor 3 = 1.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val map = composer.n()
        val modifierD = ComposedModifierKt.d(composer, modifier)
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
        Updater.c(composer, measurePolicyA, ComposeUiNode.Companion.f)
        Updater.c(composer, map, ComposeUiNode.Companion.e)
        Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
        Updater.b(composer, ComposeUiNode.Companion.h)
        Updater.c(composer, modifierD, ComposeUiNode.Companion.d)
        composer.M(-1644393496)
        val bitmap = qrBitmap
        // A null bitmap skips only the image; the spacer after this block still runs, so the
        // status and ID lines keep the same gap below the image slot.
        if (bitmap != null) {
            // AndroidImageBitmap wraps the platform Bitmap so it can be handed to the Compose
            // image call.
            val imageBitmap = AndroidImageBitmap(bitmap)
            val modifierP = SizeKt.p(v10, 170f)
            // The same 8 value goes to RoundedCornerShapeKt.b and to the outermost PaddingKt.f.
            // The modifier is built in this order: the 170 size, the clip, the Color.e background,
            // then the padding.
            val inset = 8f
            ImageKt.b(
                imageBitmap, "QR Code",
                PaddingKt.f(
                    BackgroundKt.b(ClipKt.a(modifierP, RoundedCornerShapeKt.b(inset)), Color.e, RectangleShapeKt.a),
                    inset
                ),
                composer, 48, 248
            )
        }
        composer.G()
        SpacerKt.a(composer, SizeKt.h(v10, 10f))
        composer.M(-1644376846)
        // trim() removes surrounding whitespace first, so a status of "   " counts as empty and
        // draws nothing, while " Ok " is drawn with its spaces.
        if (statusText.trim().length > 0) {
            val materialTheme = MaterialTheme
            val themeStable = MaterialTheme.`$stable`
            val bodyMedium = materialTheme.getTypography(composer, themeStable).bodyMedium
            val fontWeight = FontWeight.F
            TextKt.b(
                statusText, null, materialTheme.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), 0L,
                null, fontWeight, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null,
                bodyMedium, composer, 196608, 0, 64986
            )
        }
        composer.G()
        // The ID line is always drawn; an empty accountId still produces "ID: ".
        val idText = "ID: $accountId"
        val materialTheme2 = MaterialTheme
        val themeStable2 = MaterialTheme.`$stable`
        val bodySmall = materialTheme2.getTypography(composer, themeStable2).bodySmall
        // The ID line passes 0.65f to ComposeUtils2.colorWithAlpha with bodySmall, whereas the
        // status line takes onSurface straight from the colour scheme.
        val idColor = ComposeUtils2.colorWithAlpha(materialTheme2, composer, themeStable2, 0.65f)
        TextKt.b(
            idText,
            PaddingKt.j(v10, 0.0f, 4f, 0.0f, 0.0f, 13),
            idColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            bodySmall,
            composer,
            48,
            0,
            65016
        )
        composer.r()
    }
}
