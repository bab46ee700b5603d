/*
 * Builds the body of the animated episodes panel: a box holding a column with the header, a
 * gradient divider, an optional season tab row with its own divider, an episode count label and a
 * lazy list of episode cards. The tab row and second divider appear only when there is more than
 * one season tab. Season state is shared through seasonState: the tab row's callback is built
 * around it, and every EpisodeClickAction made for the list reads seasonState.value when clicked.
 * Each M(...) group opened below is closed by a matching G().
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.item.ItemEpisodes
import kotlin.jvm.functions.Function3
import unnamed.ComposeHelpers
import unnamed.ComposeUtils2
import unnamed.DefaultValueLambda
import unnamed.MultiActionLambda
import unnamed.StateUpdateCallback

/**
 * onDismiss goes only to EpisodesHeader. selectedSeasonId is passed to SeasonTabsRow next to the
 * live seasonState value, and selectedEpisodeId and onEpisodeSelected feed the list content.
 */
internal class EpisodesPanelContent(
    private val onDismiss: () -> Unit,
    private val seasonTabs: List<SeasonTab>,
    private val selectedSeasonId: String,
    private val focusRequester: FocusRequester,
    private val episodeList: List<ItemEpisodes>,
    private val listState: LazyListState,
    private val selectedEpisodeId: String,
    private val onEpisodeSelected: (ItemEpisodes, String, Int) -> Unit,
    private val seasonState: MutableState<String>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$AnimatedVisibility`: AnimatedVisibilityScope,
        composer: Composer,
        i: Int
    ) {
        // Panel background with a vertical gradient and rounded left corners
        val modifier = SizeKt.f(SizeKt.c(Modifier, 1.0f), 0.45f)
        val gradient = Brush.a(listOf(Color(3859353114L), Color(4060942615L)))
        val backgroundModifier = BackgroundKt.a(modifier, gradient, RoundedCornerShapeKt.d(16F, 0F, 16F, 6), 4)

        // Clicks inside the panel are consumed so they do not reach the scrim
        composer.M(-535480432)
        // The no-op click lambda is built only when x() yields Composer.Empty and is then handed
        // to q(). On any other pass, the object x() returns is cast and used as is.
        var noOpClick = composer.x()
        if (noOpClick == Composer.Empty) {
            noOpClick = DefaultValueLambda(0)
            composer.q(noOpClick)
        }
        composer.G()
        val clickableModifier = ClickableKt.b(backgroundModifier, false, null, noOpClick as () -> Unit, 14)

        val boxMeasurePolicy = BoxKt.d(Alignment.Companion.a, false)
        val boxKeyHash = composer.l()
        // Folds the 64-bit key into an Int by xoring its high half into its low half. For example,
        // 0x0000000100000002 xor 0x1 gives low bits 0x00000003, so boxHash is 3.
        val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val map = composer.n()
        val boxModifier = ComposedModifierKt.d(composer, clickableModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) composer.D(nodeFactory) else composer.o()
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.c(composer, boxMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = ComposeUiNode.Companion.e
        Updater.c(composer, map, setCompositionLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        Updater.a(composer, boxHash, setCompositeKeyHash)
        val applyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.h
        Updater.b(composer, applyOnDeactivatedNodeAssertion)
        val setModifier = ComposeUiNode.Companion.d
        Updater.c(composer, boxModifier, setModifier)

        val modifier2 = SizeKt.c
        val columnMeasurePolicy = ColumnKt.a(
            Arrangement.c,
            Alignment.Companion.m,
            composer,
            0
        )
        val iL = composer.l()
        val intVal = (iL xor (iL ushr 32)).toInt()
        val map2 = composer.n()
        val columnModifier = ComposedModifierKt.d(composer, modifier2)
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) composer.D(nodeFactory) else composer.o()
        Updater.c(composer, columnMeasurePolicy, setMeasurePolicy)
        Updater.c(composer, map2, setCompositionLocalMap)
        // The column repeats the box's node setup steps in the same order, with the key-hash and
        // deactivation steps done through the helper.
        ComposeHelpers.applyCompositeKeyHash(intVal, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
        Updater.c(composer, columnModifier, setModifier)
        // Header
        EpisodesHeader(
            onDismiss,
            composer,
            0
        )

        // Divider (using Box w/ gradient)
        val edgeColor = Color.i
        // The gradient starts and ends with edgeColor, with the same base color at factors 0.5 and
        // then 0.3 in between.
        val dividerModifier = BackgroundKt.a(SizeKt.h(SizeKt.f(Modifier, 1.0f), 1F), Brush.a(listOf(edgeColor, Color.c(Color(4293200148L), 0.5f), Color.c(Color(4293200148L), 0.3f), edgeColor)), null, 6)
        BoxKt.a(dividerModifier, composer, 6)

        composer.M(-696836788)
        // With zero or one season tab, neither the tab row nor the second divider is emitted,
        // though the M/G group is still opened and closed.
        if (seasonTabs.size > 1) {
            // The row gets the current seasonState value as its selection, plus the separate
            // selectedSeasonId passed into this panel.
            val selectedId = seasonState.value
            composer.M(-696828125)
            var nextSlot = composer.x()
            if (nextSlot == Composer.Empty) {
                // The season callback is built once, when x() yields Composer.Empty. It never
                // checks for a changed seasonState, so it stays tied to the first one it saw.
                nextSlot = StateUpdateCallback(3, seasonState)
                composer.q(nextSlot)
            }
            val onSeasonSelected = nextSlot as (String) -> Unit
            composer.G()
            // Season tabs
            SeasonTabsRow(seasonTabs, selectedId, selectedSeasonId, onSeasonSelected, focusRequester, composer, 27648)

            // Divider 2
            val dividerModifier2 = BackgroundKt.b(SizeKt.h(PaddingKt.h(SizeKt.f(Modifier, 1.0f), 16.0f, 0.0f, 2), 1F), Color.c(Color.e, 0.06f), RectangleShapeKt.a)
            BoxKt.a(dividerModifier2, composer, 6)
        }
        composer.G()

        // Episode Count
        val countText = ComposeUtils2.concat(episodeList.size, " episódios")
        // The label joins the list size with the suffix, so a 12-item list gives the count 12
        // followed by " episódios". An empty list shows 0.
        TextKt.b(countText, /* modifier = */ PaddingKt.j(Modifier, 20F, 12F, 0F, 4, 4), Color.c(MaterialTheme.a(composer).q, 0.5f), 0L, null, FontWeight.D, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.c(composer).k, composer, 196656, 0, 65496)

        // LazyColumn
        val lazyModifier = ComposeUtils2.weight(SizeKt.f(Modifier, 1.0f), 1.0f)
        // The list gets 12 of horizontal padding, 8 of vertical padding and 6 of spacing between
        // items.
        val lazyContentPadding = PaddingValuesImpl(12F, 8F, 12F, 8F)
        val arrangementSpacingVertical = Arrangement.j(6F)

        composer.M(-696778772)
        // The content lambda is rebuilt if any of the three checks on episodeList,
        // selectedEpisodeId or onEpisodeSelected reports true, or if the slot is empty.
        // seasonState is not checked, because the items read it themselves.
        val contentChanged = composer.z(episodeList) or composer.L(selectedEpisodeId) or composer.L(onEpisodeSelected)
        var content = composer.x()
        if (contentChanged || content == Composer.Empty) {
            content = MultiActionLambda(episodeList, selectedEpisodeId, onEpisodeSelected, seasonState, 3)
            composer.q(content)
        }
        composer.G()

        // The cached MultiActionLambda is cast to a LazyListScope builder and passed as the list
        // content.
        LazyDslKt.a(
            lazyModifier,
            listState,
            lazyContentPadding,
            arrangementSpacingVertical,
            null,
            null,
            false,
            null,
            content as (LazyListScope) -> Unit,
            composer,
            24960,
            488
        )

        // The two r() calls pair with the two C() calls above. They close in reverse order of
        // opening: column first, then box.
        composer.r()
        composer.r()
    }
}
