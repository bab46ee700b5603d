/*
 * Builds an actor card. A column holds a box clipped to RoundedCornerShapeKt.a and sized through
 * SizeKt.p with 60, with the actor's image loaded inside it by Coil's AsyncImage, then a spacer,
 * the actor name and a fixed label. Only getProfile and getName of the ItemCast field are read.
 * The profile is turned into an image URL once and kept through p2 until the profile changes, so
 * later calls reuse it. The column and box nodes are each opened with p2.C() and closed by p2.r(),
 * the box first.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import coil.compose.SingletonAsyncImageKt
import solvotor.pro.item.ItemCast
import kotlin.jvm.functions.Function3
import kotlin.text.StringsKt
import unnamed.ComposeHelpers
import unnamed.MessageFormatter

internal class ActorItemCardContent(@JvmField val cast: ItemCast) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val cast: ItemCast = this.cast
        if ((p3 and 17) == 16 && p2.i()) {
            p2.E()
        } else {
            // The same value goes to PaddingKt.f on the column and to SizeKt.h for the spacer
            // below the image, so changing it moves both.
            val spacing = 8.0f
            val modifierF: Modifier = PaddingKt.f(Modifier.Companion.s, spacing)
            val measurePolicyA: ColumnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.n, p2, 48)
            val snapshot: Long = p2.l()
            val pos: Int = (snapshot xor (snapshot ushr 32)).toInt()
            val startRestartGroup: PersistentCompositionLocalMap = p2.n()
            val modifierC: Modifier = ComposedModifierKt.d(p2, modifierF)
            val invoke = ComposeUiNode.Companion.b

            val applier: Applier<*>? = p2.j()
            if (applier == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            p2.C()
            if (p2.f()) {
                p2.D(invoke)
            } else {
                p2.o()
            }
            // The five ComposeUiNode.Companion members are held in locals so the inner box node
            // reuses them in the same Updater order.
            val function2 = ComposeUiNode.Companion.f
            Updater.c(p2, measurePolicyA, function2)
            val function22 = ComposeUiNode.Companion.e
            Updater.c(p2, startRestartGroup, function22)
            val function23 = ComposeUiNode.Companion.g
            Updater.a(p2, pos, function23)
            val function24 = ComposeUiNode.Companion.h
            Updater.b(p2, function24)
            val function25 = ComposeUiNode.Companion.d
            Updater.c(p2, modifierC, function25)
            val modifierP: Modifier = SizeKt.p(Modifier.Companion.s, 60f)
            val roundedCornerShape: Shape = RoundedCornerShapeKt.a
            val clipA: Modifier = ClipKt.a(modifierP, roundedCornerShape)
            val backgroundColor: Color = Color.c(Color.e, 0.05f)
            val rectangleShape: Shape = RectangleShapeKt.a
            val backgroundB: Modifier = BackgroundKt.b(clipA, backgroundColor, rectangleShape)
            val modifierTopStart: Alignment = Alignment.Companion.a
            val measurePolicyP2: MeasurePolicy = BoxKt.d(modifierTopStart, false)
            val snapshot2: Long = p2.l()
            val pos2: Int = (snapshot2 xor (snapshot2 ushr 32)).toInt()
            val startRestartGroup2: PersistentCompositionLocalMap = p2.n()
            val modifierC2: Modifier = ComposedModifierKt.d(p2, backgroundB)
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
            Updater.c(p2, measurePolicyP2, function2)
            Updater.c(p2, startRestartGroup2, function22)
            // The inner box passes its folded key through ComposeHelpers.updateCompositeKeyHash
            // instead of Updater.a and Updater.b, handing it the same g and h members that the
            // column applied in two separate calls.
            ComposeHelpers.updateCompositeKeyHash(pos2, p2, function23, p2, function24)
            Updater.c(p2, modifierC2, function25)
            val profile: String? = cast.getProfile()
            // The URL lives in a group opened here and closed by the p2.G() after the cast. It is
            // recomputed only when p2.L(profile) returns true or p2.x() returns
            // Composer.Companion.a, and the result is stored back with p2.q.
            p2.M(323701505)
            val changedL: Boolean = p2.L(profile)
            var rememberedValue: Any? = p2.x()
            if (changedL || rememberedValue === Composer.Companion.a) {
                // A null profile, the literal text "null" or a zero-length profile give no URL and
                // no image. A profile for which StringsKt.F with "http" returns true is used as it
                // is. Any other profile, such as a bare path like "/abc.jpg", is passed with the
                // fixed base string to MessageFormatter.concatTwo.
                if (cast.getProfile() != null && cast.getProfile() != "null" && cast.getProfile()!!.length > 0) {
                    if (StringsKt.F(cast.getProfile()!!, "http", false)) {
                        rememberedValue = cast.getProfile()
                    } else {
                        rememberedValue = MessageFormatter.concatTwo("https://image.tmdb.org/t/p/w185", cast.getProfile())
                    }
                } else {
                    rememberedValue = null
                }
                p2.q(rememberedValue)
            }

            // The remembered value is held as Any?, so it is cast back to String?; null here means
            // the profile gave no URL.
            val imageUrl = rememberedValue as String?
            p2.G()
            p2.M(323712035)
            // The second group is opened and closed even when imageUrl is null, so the group
            // structure is the same whether or not the image is emitted.
            if (imageUrl != null) {
                val name = cast.getName()
                val modifierFillMaxSize: Modifier = SizeKt.c
                // The actor name is passed as the image's content description, so a null name
                // leaves the image without one.
                SingletonAsyncImageKt.AsyncImage_3HmZ8SU(imageUrl, name, modifierFillMaxSize, null as Painter?, null as Painter?, null as Painter?, ContentScale.Companion.a, 0.0f, null as ColorFilter?, 0, p2, 1573248, 952)
            }
            p2.G()
            // This closes the image box; the spacer and both texts below belong to the outer
            // column.
            p2.r()
            SpacerKt.a(p2, SizeKt.h(Modifier.Companion.s, spacing))
            // A null name is shown as empty text, while the image above receives the null name as
            // it is.
            val name2 = cast.getName() ?: ""
            val color: Color = MaterialTheme.a(p2).q
            val style: TextStyle = MaterialTheme.c(p2).k
            val textAlign = TextAlign(3)
            val fillWidth: Modifier = SizeKt.f(Modifier.Companion.s, 1.0f)
            // The name and the label both span SizeKt.f with 1.0f and use TextAlign(3). The name
            // takes its color and style from MaterialTheme.
            TextKt.b(name2, fillWidth, color, 0L, null, FontWeight.F, null, 0L, null, textAlign, 0L, 2, false, 1, 0, null, style, p2, 196656, 3120, 54744)
            // The label color is the same theme color passed through Color.c with 0.5f.
            val labelColor: Color = Color.c(MaterialTheme.a(p2).q, 0.5f)
            val textAlign2 = TextAlign(3)
            val fillWidth2: Modifier = SizeKt.f(Modifier.Companion.s, 1.0f)
            // The label text is fixed and shown for every cast entry, with TextUnitKt.d(9) and
            // weight D.
            TextKt.b("Ator", fillWidth2, labelColor, TextUnitKt.d(9), null, FontWeight.D, null, 0L, null, textAlign2, 0L, 2, false, 1, 0, null, null, p2, 199734, 3120, 120272)
            // This closes the outer column, matching the first p2.C() of this call.
            p2.r()
        }
    }
}
