/*
 * Renders one pager page as a scaled and faded Box and passes its content to activity.k. A
 * distance for the page is computed from pagerState's l() and m(). Scale and alpha are derived
 * from that distance, then wrapped in a remembered PageLayerBlock for a graphics layer. A Box node
 * is emitted on the composer, and activity.k is called inside it with the movie, a selection flag,
 * the distance and a remembered focus setter. Each remembered value sits in its own M/G group and
 * is rebuilt only when its key check reports a change or its slot still holds empty.
 */
package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.ComposeUiNode
import solvotor.pro.item.ItemMovies
import kotlin.math.abs
import unnamed.PageLayerBlock

class MovieSwipeDeckPagerContent(
    private val activity: DetailsMovieActivity,
    private val pagerState: PagerState,
    private val onClick: () -> Unit,
    private val focusState: MutableState<Boolean>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Throws if page is outside activity.movieList or the element there is not an ItemMovies.
        val movie = activity.movieList[page] as ItemMovies
        // This is a signed offset, and absoluteDistance drops the sign so pages on either side of
        // l() get the same scale and alpha.
        val pageOffset = pagerState.l() - page + pagerState.m()
        val absoluteDistance = abs(pageOffset)
        val empty = Composer.Companion.a

        // Pages away from the current one shrink to at least 88 % and fade to at least 60 %
        composer.M(-20836541)
        val scaleKeyChanged = composer.c(absoluteDistance)
        var rememberedScale = composer.x()
        if (scaleKeyChanged || rememberedScale === empty) {
            // Example: distance 0 gives 1.0, 1 gives 0.92, and 2 gives 0.84, which is raised to
            // 0.88.
            rememberedScale = (1f - 0.08f * absoluteDistance).coerceAtLeast(0.88f)
            composer.q(rememberedScale)
        }
        val scale = (rememberedScale as Number).toFloat()
        composer.G()

        composer.M(-20831679)
        val alphaKeyChanged = composer.c(absoluteDistance)
        var rememberedAlpha = composer.x()
        if (alphaKeyChanged || rememberedAlpha === empty) {
            // Example: distance 0.5 gives 0.8, and any distance of 1 or more ends at 0.6.
            rememberedAlpha = (1f - 0.4f * absoluteDistance).coerceAtLeast(0.6f)
            composer.q(rememberedAlpha)
        }
        val alpha = (rememberedAlpha as Number).toFloat()
        composer.G()

        composer.M(-20822852)
        // Boolean or does not short-circuit, so c runs for both keys on every pass, and the block
        // is rebuilt when either value changes.
        val layerKeysChanged = composer.c(scale) or composer.c(alpha)
        var rememberedLayerBlock = composer.x()
        if (layerKeysChanged || rememberedLayerBlock === empty) {
            rememberedLayerBlock = PageLayerBlock(scale, alpha, 0)
            composer.q(rememberedLayerBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val layerBlock = rememberedLayerBlock as (GraphicsLayerScope) -> Unit
        composer.G()

        val modifier = GraphicsLayerModifierKt.a(SizeKt.c, layerBlock)

        // Box layout node, emitted directly on the composer
        val measurePolicy = BoxKt.d(Alignment.Companion.a, false)
        val keyHash = composer.l()
        // Folds the 64-bit key into an Int by xoring its upper and lower 32 bits.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.n()
        val materializedModifier = ComposedModifierKt.d(composer, modifier)
        val nodeFactory = ComposeUiNode.Companion.b
        // A null from j() ends composition here with a NullPointerException after
        // ComposablesKt.b() is called.
        if (composer.j() == null) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.o()
        }
        // Writes measure policy, local map, key hash and materialized modifier into the node, each
        // paired with its own ComposeUiNode.Companion member.
        Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
        Updater.c(composer, localMap, ComposeUiNode.Companion.e)
        Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
        Updater.b(composer, ComposeUiNode.Companion.h)
        Updater.c(composer, materializedModifier, ComposeUiNode.Companion.d)

        // Only an exact index match counts as selected, so while scrolling a selected page can
        // still have a nonzero absoluteDistance and a reduced scale.
        val isSelected = pagerState.l() == page

        composer.M(-446522781)
        var rememberedFocusSetter = composer.x()
        // With no key, the setter is built once for this slot and reused, so it keeps writing to
        // the focusState captured on that first pass.
        if (rememberedFocusSetter === empty) {
            rememberedFocusSetter = { value: Boolean -> focusState.value = value }
            composer.q(rememberedFocusSetter)
        }
        @Suppress("UNCHECKED_CAST")
        val setFocusState = rememberedFocusSetter as (Boolean) -> Unit
        composer.G()

        activity.k(
            movie,
            isSelected,
            absoluteDistance,
            onClick,
            setFocusState,
            composer,
            24576,
        )
        composer.r()
    }
}
