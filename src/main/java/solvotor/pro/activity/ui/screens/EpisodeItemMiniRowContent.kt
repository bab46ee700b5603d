/*
 * Builds an episode row. The row holds a rounded cover box, with the episode's big cover loaded by
 * Coil's AsyncImage and a smaller box holding the ic_play icon stacked on it, then a title column,
 * then a spacer and the duration text. The compact flag picks every size from a pair of values,
 * highlighted picks the text colors, and episode supplies the cover, title and duration. Each
 * p2.C() setup is matched by one p2.r(). The icon box closes inside the cover box, and the column
 * closes right after the title, so the duration text sits directly in the row.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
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
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import coil.compose.SingletonAsyncImageKt
import solvotor.pro.R
import solvotor.pro.item.ItemEpisodes
import kotlin.jvm.functions.Function3
import unnamed.ComposeHelpers
import unnamed.ComposeUtilsKt

/**
 * highlighted is only read, through a State<Boolean> view, and episodeNumber is shown exactly as
 * given.
 */
internal class EpisodeItemMiniRowContent(
    @JvmField val episodeNumber: Int,
    @JvmField val highlighted: MutableState<Boolean>,
    @JvmField val episode: ItemEpisodes,
    @JvmField val compact: Boolean
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val episodeNumber: Int = this.episodeNumber
        val highlighted: State<Boolean> = this.highlighted
        val episode: ItemEpisodes = this.episode
        val compact: Boolean = this.compact
        if ((p3 and 17) == 16 && p2.i()) {
            p2.E()
        } else {
            // compact = true gives 6 for the row's PaddingKt.f value and false gives 4; the same
            // pair goes to RoundedCornerShapeKt.b for the cover shape.
            val f2: Float = if (compact) 6.0f else 4.0f
            val modifierF: Modifier = PaddingKt.f(SizeKt.c, f2)
            val horizontalArrangement = Arrangement.a
            val modifierCenterVertically: Alignment.Vertical = Alignment.Companion.k
            val measurePolicyB: RowMeasurePolicy = RowKt.a(horizontalArrangement, modifierCenterVertically, p2, 48)
            val snapshot: Long = p2.l()
            val pos: Int = (snapshot xor (snapshot ushr 32)).toInt()
            val startRestartGroup: PersistentCompositionLocalMap = p2.n()
            val modifierC: Modifier = ComposedModifierKt.d(p2, modifierF)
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
            // The five ComposeUiNode.Companion members are kept in locals and reused by the three
            // nested nodes below, always in the same Updater order.
            val function2 = ComposeUiNode.Companion.f
            Updater.c(p2, measurePolicyB, function2)
            val function22 = ComposeUiNode.Companion.e
            Updater.c(p2, startRestartGroup, function22)
            val function23 = ComposeUiNode.Companion.g
            Updater.a(p2, pos, function23)
            val function24 = ComposeUiNode.Companion.h
            Updater.b(p2, function24)
            val function25 = ComposeUiNode.Companion.d
            Updater.c(p2, modifierC, function25)
            // For the cover size, compact = true passes 70 to SizeKt.t and false passes 50.
            val f: Float = if (compact) 70.0f else 50.0f
            val f3: Float = if (compact) 6.0f else 4.0f
            val modifierFillMaxHeight: Modifier = SizeKt.c(SizeKt.t(Modifier.Companion.s, f), 1.0f)
            val shape: Shape = RoundedCornerShapeKt.b(f3)
            // baseColor sets the cover background, the icon box background through Color.c with
            // 0.6f, the highlighted title color and the highlighted duration color, so changing it
            // changes all four.
            val baseColor: Color = Color.b
            val clipA: Modifier = ClipKt.a(modifierFillMaxHeight, shape)
            val shape2: Shape = RectangleShapeKt.a
            val backgroundB: Modifier = BackgroundKt.b(clipA, baseColor, shape2)
            val modifierTopStart: Alignment = Alignment.Companion.a
            val measurePolicyP: MeasurePolicy = BoxKt.d(modifierTopStart, false)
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
            Updater.c(p2, measurePolicyP, function2)
            Updater.c(p2, startRestartGroup2, function22)
            ComposeHelpers.updateCompositeKeyHash(pos2, p2, function23, p2, function24)
            Updater.c(p2, modifierC2, function25)
            // The cover image sits in its own group, closed by p2.G() whether or not an image is
            // emitted. A null cover or the text "null" leaves only the background.
            p2.M(363376572)
            if (episode.getCoverBig() != null && episode.getCoverBig() != "null") {
                // The cover value is passed with no content description and no prefix, unlike the
                // actor card's profile.
                SingletonAsyncImageKt.AsyncImage_3HmZ8SU(episode.getCoverBig(), null as String?, SizeKt.c, null as Painter?, null as Painter?, null as Painter?, ContentScale.Companion.a, 0.0f, null as ColorFilter?, 0, p2, 1573296, 952)
            }
            p2.G()
            // The icon box gets 18 when compact and 14 otherwise. It is emitted after the cover
            // image in the same box, so it is stacked over the image, and it is placed with
            // BoxScopeInstance.align.
            val modifierP: Modifier = SizeKt.p(Modifier.Companion.s, if (compact) 18.0f else 14.0f)
            val boxScopeInstance: BoxScopeInstance = BoxScopeInstance.a
            val modifierCenter: BiasAlignment = Alignment.Companion.e
            val backgroundB2: Modifier = BackgroundKt.b(boxScopeInstance.align(modifierP, modifierCenter), Color.c(baseColor, 0.6f), RoundedCornerShapeKt.a)
            val measurePolicyP2: MeasurePolicy = BoxKt.d(modifierCenter, false)
            val snapshot3: Long = p2.l()
            val pos3: Int = (snapshot3 xor (snapshot3 ushr 32)).toInt()
            val startRestartGroup3: PersistentCompositionLocalMap = p2.n()
            val modifierC3: Modifier = ComposedModifierKt.d(p2, backgroundB2)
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
            Updater.c(p2, startRestartGroup3, function22)
            ComposeHelpers.updateCompositeKeyHash(pos3, p2, function23, p2, function24)
            Updater.c(p2, modifierC3, function25)

            // The ic_play drawable is tinted with Color.e and sized 8 in an 18 box when compact,
            // or 6 in a 14 box otherwise.
            val painter: Painter = PainterResources_androidKt.a(R.drawable.ic_play, p2, 0)
            val colorFilterA: ColorFilter = ColorFilter.Companion.a(Color.e)
            val imageChanged: Int = Painter.`$stable` or 0x180030
            ImageKt.a(painter, null as String?, SizeKt.p(Modifier.Companion.s, if (compact) 8.0f else 6.0f), null as Alignment?, null as ContentScale?, 0.0f, colorFilterA, p2, imageChanged, 56)
            // The first p2.r() closes the icon box and the second the cover box; the spacer that
            // follows, 10 when compact and 6 otherwise, sits in the row.
            p2.r()
            p2.r()
            SpacerKt.a(p2, SizeKt.t(Modifier.Companion.s, if (compact) 10.0f else 6.0f))
            val modifierV: Modifier = RowScopeInstance.a.a(Modifier.Companion.s, 1.0f, true)
            val verticalArrangement = Arrangement.e
            val modifierStart: Alignment.Horizontal = Alignment.Companion.m
            val measurePolicyA: ColumnMeasurePolicy = ColumnKt.a(verticalArrangement, modifierStart, p2, 6)
            val snapshot4: Long = p2.l()
            val pos4: Int = (snapshot4 xor (snapshot4 ushr 32)).toInt()
            val startRestartGroup4: PersistentCompositionLocalMap = p2.n()
            val modifierC4: Modifier = ComposedModifierKt.d(p2, modifierV)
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
            Updater.c(p2, measurePolicyA, function2)
            Updater.c(p2, startRestartGroup4, function22)
            ComposeHelpers.updateCompositeKeyHash(pos4, p2, function23, p2, function24)
            Updater.c(p2, modifierC4, function25)
            val title: String? = episode.getTitle()
            // The number and the title are joined by two spaces, so episode 3 titled "Pilot" shows
            // "3  Pilot". A null title shows "3  null", because Kotlin's String plus writes null
            // as that text.
            val titleText: String = episodeNumber.toString() + "  " + title
            val fontWeight: FontWeight = FontWeight.F
            val titleSize: TextUnit = if (compact) TextUnitKt.d(12) else TextUnitKt.d(10)
            // highlighted.value is read here, so the title color follows the state: baseColor when
            // true, Color.e when false.
            val titleColor: Color = if (highlighted.value) baseColor else Color.e
            TextKt.b(titleText, null, titleColor, titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, p2, 196608, 3120, 120786)
            // This closes the title column before the duration, so the 6 spacer and the duration
            // text are row children after the column, not under the title.
            p2.r()
            SpacerKt.a(p2, SizeKt.t(Modifier.Companion.s, 6.0f))
            val duration: String? = episode.getDuration()
            // A null duration or "0" shows "N/A". Any other value, such as "45", is passed with "
            // min" to ComposeUtilsKt.concatTwo.
            val durationText: String = if (duration != null && duration != "0") {
                ComposeUtilsKt.concatTwo(episode.getDuration(), " min")
            } else {
                "N/A"
            }
            // When highlighted, the duration color is baseColor through Color.c with 0.6f;
            // otherwise it is Color.e with 0.5f. Its size is 10 when compact and 8 otherwise.
            val durationColor: Color = if (highlighted.value) Color.c(baseColor, 0.6f) else Color.c(Color.e, 0.5f)
            val durationWeight: FontWeight = FontWeight.D
            TextKt.b(durationText, null, durationColor, if (compact) TextUnitKt.d(10) else TextUnitKt.d(8), null, durationWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 196608, 0, 131026)
            // This closes the row, the first node opened, so all four nodes are closed when the
            // content ends.
            p2.r()
        }
    }
}
