package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.data.entity.SeriesEntity

internal class RecommendedSeriesSectionContent(
    private val context: Context,
    private val items: List<SeriesEntity>?,
    private val onItemClick: (SeriesEntity) -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val list = items
        // A null list draws nothing, not even the header. An empty list still draws the header
        // above an empty row.
        if (list != null) {
            // Full-width column holding the header text and a horizontal list of cards
            val companion = Modifier
            val modifier = SizeKt.f(companion, 1.0f)
            val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.d(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.applier == null) {
                ComposablesKt.b()
            }
            // A node is created only on first insertion and reused after that. This must stay
            // paired with the endNode call inside this same branch.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Applies the measure policy, composition locals, key hash and modifier to the node on
            // every pass.
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.c(composer, localMap, ComposeUiNode.Companion.e)
            Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
            Updater.b(composer, ComposeUiNode.Companion.h)
            Updater.c(composer, materialized, ComposeUiNode.Companion.d)
            // The 20-unit spacer separates this section from the one above it.
            SpacerKt.a(composer, SizeKt.h(companion, 20f))
            val titleColor = MaterialTheme.a(composer).q
            val titleStyle = MaterialTheme.c(composer).h
            val weight = FontWeight.F
            TextKt.b(
                "SÉRIES RECOMENDADAS", PaddingKt.j(companion, 0.0f, 0.0f, 0.0f, 12f, 7), titleColor, 0L, null, weight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196662, 0, 65496
            )
            val arrangement = Arrangement.j(16f)
            val contentPadding = PaddingKt.a(0.0f, 8f, 1)
            val rowModifier = SizeKt.f(companion, 1.0f)
            composer.startReplaceGroup(1366492577)
            // changedInstance compares by identity, so a new list object rebuilds the row content
            // even with equal series. The callback is compared with equals.
            val invalid = composer.changedInstance(list) or composer.changedInstance(context) or composer.changed(onItemClick)
            var contentValue = composer.rememberedValue()
            if (invalid || contentValue === Composer.Empty) {
                contentValue = DashboardRowContent(list, context, onItemClick, 4)
                composer.updateRememberedValue(contentValue)
            }
            val content = contentValue as Function1<*, *>
            composer.endReplaceGroup()
            LazyDslKt.c(rowModifier, null, contentPadding, arrangement, null, null, false, null, content, composer, 24966, 490)
            // Closes the column node. It sits inside the null check so that it is only reached
            // when a node was opened.
            composer.endNode()
        }
    }
}
