/*
 * Lays out the hero card body as nested layout nodes. An outer box holds a backdrop AsyncImage, a
 * padded "4K UHD" badge box and a gradient overlay box, and the overlay wraps a row that calls
 * ratingStars with the title. Each node is emitted the same way: build a measure policy, read the
 * key hash, the composition locals and the materialized modifier, start a reusable node, create or
 * reuse it, then apply five updates in a fixed order. Children are emitted between a node's start
 * and its endNode, so the call order decides the nesting.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

internal class HeroSurfaceContent(
    private val imageUrl: String,
    private val title: String,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole body when (changed and 0x11) is 16 and the composer is skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillMaxSize = Modifier.fillMaxSize()
            val topStart = Alignment.Companion.a

            // Outer box: backdrop image, quality badge and bottom overlay
            val policy = maybeCachedBoxMeasurePolicy(topStart, false)
            // The key hash is folded to an Int by xoring the value with itself shifted right 32
            // bits and truncating. For a 64-bit value 0x1_0000_0002 this gives 0x1_0000_0003,
            // which truncates to 3.
            val hashCode = composer.l()
            val keyHash = (hashCode xor (hashCode ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val modifier = composer.materialize(fillMaxSize)
            val factory = ComposeUiNode.Companion.b
            // This applier check runs before the node is started, and the same check comes before
            // each of the four nodes.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh node is created from the shared factory; on recomposition
            // the node already at this position is reused instead.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.Companion.f
            // These five updates run in the same order for every node here, with the materialized
            // modifier applied last.
            Updater.c(composer, policy, setPolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.c(composer, localMap, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, keyHash, setKeyHash)
            val nodeInit = ComposeUiNode.Companion.h
            Updater.b(composer, nodeInit)
            val setModifier = ComposeUiNode.Companion.d
            Updater.c(composer, modifier, setModifier)
            // The image fills the outer box and is emitted first, so the badge and overlay emitted
            // after it are drawn over it.
            AsyncImage(imageUrl, null, fillMaxSize, null, null, null, ContentScale.Companion.a, 0.0f,
                null, 0, composer, 1573296, 952)

            // Quality badge
            val outerPadding = 12.dp
            val badgeRadius = 6.dp
            // Modifier order matters. The 12 dp padding sits outside the 6 dp rounded clip, the
            // background is drawn inside the clip, and the last padding insets the text by 6 dp
            // horizontally and 2 dp vertically.
            val badgeModifier = Modifier
                .padding(outerPadding)
                .clip(RoundedCornerShape(badgeRadius))
                .background(Color(4278244607L), RectangleShape)
                .padding(badgeRadius, 2.dp)
            val badgePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val badgeHashCode = composer.l()
            val badgeKeyHash = (badgeHashCode xor (badgeHashCode ushr 32)).toInt()
            val badgeLocalMap = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materialize(badgeModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.c(composer, badgePolicy, setPolicy)
            Updater.c(composer, badgeLocalMap, setLocals)
            Updater.a(composer, badgeKeyHash, setKeyHash)
            Updater.b(composer, nodeInit)
            Updater.c(composer, badgeMaterialized, setModifier)
            val textColor = Color.b
            Text("4K UHD", null, textColor, TextUnitKt.d(9), null, FontWeight.F, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 200070, 0, 131026)
            // Closing the badge node before the overlay starts makes the overlay a sibling of the
            // badge inside the outer box, not its child.
            composer.endNode()

            // Gradient overlay along the bottom edge
            val bottomModifier = with(BoxScopeInstance) {
                // The align modifier comes from BoxScopeInstance, so it positions the overlay
                // within the enclosing outer box.
                SizeKt.f(Modifier, 1.0f).align(Alignment.Companion.g)
            }
            val startColor = Color.i
            // The gradient runs from startColor to the badge text color at 0.8 alpha. The padding
            // comes after the background, so the gradient also covers the padded area.
            val overlayModifier = bottomModifier
                .background(Brush.d(listOf(startColor, textColor.copy(alpha = 0.8f))))
                .padding(outerPadding)
            val overlayPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val overlayHashCode = composer.l()
            val overlayKeyHash = (overlayHashCode xor (overlayHashCode ushr 32)).toInt()
            val overlayLocalMap = composer.currentCompositionLocalMap
            val overlayMaterialized = composer.materialize(overlayModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.c(composer, overlayPolicy, setPolicy)
            Updater.c(composer, overlayLocalMap, setLocals)
            Updater.a(composer, overlayKeyHash, setKeyHash)
            Updater.b(composer, nodeInit)
            Updater.c(composer, overlayMaterialized, setModifier)

            // Row inside the overlay
            val rowModifier = SizeKt.f(Modifier, 1.0f)
            val rowPolicy = rowMeasurePolicy(Arrangement.g, Alignment.Companion.k, composer, 54)
            val rowHashCode = composer.l()
            val rowKeyHash = (rowHashCode xor (rowHashCode ushr 32)).toInt()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.c(composer, rowPolicy, setPolicy)
            Updater.c(composer, rowLocalMap, setLocals)
            Updater.a(composer, rowKeyHash, setKeyHash)
            Updater.b(composer, nodeInit)
            Updater.c(composer, rowMaterialized, setModifier)
            ratingStars(title, null, composer, 0)
            // These three endNode calls close the row, the overlay and the outer box in that
            // order; dropping one leaves the node tree unbalanced.
            composer.endNode()
            composer.endNode()
            composer.endNode()
        }
    }
}
