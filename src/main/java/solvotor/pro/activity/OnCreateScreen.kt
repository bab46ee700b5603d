/*
 * Lays out the whole EPG screen. A full-size box with a themed or gradient background and a
 * translucent scrim holds a column with the top bar and then one of three things: a shimmer, an
 * empty-list message, or a row splitting channels on the left from the programmes of
 * activity.epgItems on the right. Each of the six layout nodes follows one recipe (key hash,
 * locals and modifier, then composer.C, then composer.D or composer.o, then Updater calls), and
 * each is matched by a later composer.r in reverse nesting order. The theme resource, list
 * contents and current-programme index are stored with composer.q and recomputed only on the empty
 * marker Composer.Companion.a or a changed input.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ThemeBackground
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.ComposeHelpers
import unnamed.ComposeUtils2
import unnamed.LambdaDispatcher
import unnamed.ListContentLambda
import kotlin.jvm.functions.Function2

// Helper class for OnCreate main screen
internal class OnCreateScreen(
    val activity: EPGOneActivity
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With (changed and 3) equal to 2 and composer.i() true, the whole screen is left to
        // composer.E() and nothing below runs.
        if ((changed and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            val context = composer.k(LocalContext) as Context
            composer.M(-1005921758)
            val rememberedTv = composer.x()
            val empty = Composer.Companion.a
            // Uses the value from composer.x unless it is the empty marker, in which case
            // ComposeUtils2.isTvDevice(context, composer) is asked; either way the result is cast
            // to Boolean, so a non-Boolean value throws ClassCastException.
            val isTvDevice = (if (rememberedTv === empty) ComposeUtils2.isTvDevice(context, composer) else rememberedTv) as Boolean
            composer.G()
            composer.M(-1005919236)
            var themeStyle = composer.x()
            // ThemeHelper.getThemeStyleRes(activity) runs only when the slot holds the empty
            // marker; its result is stored with composer.q and afterwards reused, cast through
            // Number to Int.
            if (themeStyle === empty) {
                themeStyle = ThemeHelper.getThemeStyleRes(activity)
                composer.q(themeStyle)
            }
            val themeStyleRes = (themeStyle as Number).toInt()
            composer.G()

            // Outer full-screen box
            val fillMaxSize = SizeKt.c
            val topStart = Alignment.Companion.a
            val boxPolicy = BoxKt.d(topStart, false)
            val boxKey = composer.l()
            // Folds the Long key into an Int by XOR of its upper and lower 32 bits, the same
            // formula as Long.hashCode; for example, key 0x0000000500000003 gives 5 xor 3 = 6.
            val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
            val boxLocals = composer.n()
            val boxModifier = ComposedModifierKt.d(composer, fillMaxSize)
            val createNode = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            // composer.f() chooses between composer.D(createNode) and composer.o(); all six nodes
            // repeat this choice with the same createNode.
            if (composer.f()) {
                composer.D(createNode)
            } else {
                composer.o()
            }
            // setMeasurePolicy, setLocals, setKeyHash, nodeCheck and setModifier are fetched once
            // here and reused by every later node, so they must stay declared before the column.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.c(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.c(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // Only this outer box passes the key hash and nodeCheck through Updater.a and
            // Updater.b; the other five nodes hand both to ComposeHelpers.applyCompositeKeyHash.
            Updater.a(composer, boxKeyHash, setKeyHash)
            val nodeCheck = ComposeUiNode.Companion.h
            Updater.b(composer, nodeCheck)
            val setModifier = ComposeUiNode.Companion.d
            Updater.c(composer, boxModifier, setModifier)

            // A themeStyleRes of 0 selects the fixed two-colour gradient from
            // ComposeUtils2.backgroundBrush; any other value goes to ThemeBackground along with
            // fillMaxSize.
            if (themeStyleRes != 0) {
                composer.M(447975041)
                ThemeBackground(themeStyleRes, 54, composer, fillMaxSize)
                composer.G()
            } else {
                composer.M(448157166)
                val startColor = ColorKt.d(4278389022L)
                val endColor = ColorKt.d(4278916406L)
                val bgModifier = ComposeUtils2.backgroundBrush(
                    arrayOf(Color(startColor), Color(endColor)),
                    fillMaxSize,
                    null,
                    6
                )
                BoxKt.a(bgModifier, composer, 6)
                composer.G()
            }
            val scrimBase = Color.b
            val rectangle = RectangleShapeKt.a
            // This full-size layer, painted with Color.c(scrimBase, 0.65f), is composed after the
            // background in the same box, so it is drawn on top of it. The column that follows
            // comes later still and is drawn above both.
            BoxKt.a(BackgroundKt.b(fillMaxSize, Color.c(scrimBase, 0.65f), rectangle), composer, 6)

            // Main column
            val spacing = 16f
            val columnModifier = PaddingKt.g(fillMaxSize, 24f, spacing)
            val top = Arrangement.c
            val start = Alignment.Companion.m
            val columnPolicy = ColumnKt.a(top, start, composer, 0)
            val columnKey = composer.l()
            val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.n()
            val columnNodeModifier = ComposedModifierKt.d(composer, columnModifier)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(createNode)
            } else {
                composer.o()
            }
            Updater.c(composer, columnPolicy, setMeasurePolicy)
            Updater.c(composer, columnLocals, setLocals)
            ComposeHelpers.applyCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, nodeCheck)
            Updater.c(composer, columnNodeModifier, setModifier)

            // TopBar receives isTvDevice, the flag settled at the top of this method.
            activity.TopBar(isTvDevice = isTvDevice, composer = composer, changed = 6)

            // epgItems is read once here, and this same list serves both the emptiness check and
            // the current-programme search below.
            val currentEpg = activity.epgItems

            SpacerKt.a(composer, SizeKt.h(Modifier, spacing))

            // Layout principal
            if (activity.isLoadingChannels.value) {
                // isLoadingChannels is tested before channelList emptiness, so an empty list
                // during loading shows the shimmer rather than the message; only a loaded,
                // non-empty list builds the row.
                composer.M(2122538046)
                activity.showChannelShimmer(composer = composer, changed = 0)
                composer.G()
            } else if (activity.channelList.isEmpty()) {
                composer.M(2122649336)
                // An empty channel list reuses R.string.epg_no_epg_info, the same text shown for
                // an empty programme list.
                val message = activity.getString(R.string.epg_no_epg_info)
                activity.showEmptyMessage(message = message, composer = composer, changed = 0)
                composer.G()
            } else {
                // Only this branch calls composer.C again, for the row, both panel columns and the
                // programme box, and the four matching composer.r calls sit inside this branch
                // too.
                val rowModifier = ComposeUtils2.createSizedModifier(composer, 2122957414, Modifier, 1.0f, 1.0f)
                val rowMeasurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer, 0)
                val rowKey = composer.l()
                val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.n()
                val rowNodeModifier = ComposedModifierKt.d(composer, rowModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(createNode)
                } else {
                    composer.o()
                }
                Updater.c(composer, rowMeasurePolicy, setMeasurePolicy)
                Updater.c(composer, rowLocals, setLocals)
                ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, nodeCheck)
                Updater.c(composer, rowNodeModifier, setModifier)

                // Channel panel (left side)
                val rowScope = RowScopeInstance.a
                val channelColumnModifier = SizeKt.c(rowScope.a(Modifier, 1.2f, true), 1.0f)
                val channelPolicy = ColumnKt.a(top, start, composer, 0)
                val channelKey = composer.l()
                val channelKeyHash = (channelKey xor (channelKey ushr 32)).toInt()
                val channelLocals = composer.n()
                val channelNodeModifier = ComposedModifierKt.d(composer, channelColumnModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(createNode)
                } else {
                    composer.o()
                }
                Updater.c(composer, channelPolicy, setMeasurePolicy)
                Updater.c(composer, channelLocals, setLocals)
                ComposeHelpers.applyCompositeKeyHash(channelKeyHash, composer, setKeyHash, composer, nodeCheck)
                Updater.c(composer, channelNodeModifier, setModifier)

                val headerColor = Color.c(MaterialTheme.a(composer).q, 0.6f)
                val headerStyle = MaterialTheme.c(composer).k
                val headerWeight = FontWeight.F
                val smallSpacing = 8f
                // The panel headers CANAIS and PROGRAMAÇÃO are fixed strings, unlike the empty
                // messages, which come from string resources.
                TextKt.b(
                    "CANAIS", PaddingKt.j(Modifier, smallSpacing, 0f, 0f, smallSpacing, 6), headerColor,
                    0L, null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    headerStyle, composer, 196662, 0, 65496
                )

                val state = LazyListStateKt.a(0, composer, 3)
                val arrangementHeight = Arrangement.j(smallSpacing)
                composer.M(72967052)
                // Only composer.z(activity) being true or an empty slot rebuilds the
                // LambdaDispatcher; a different channelList on the same activity keeps the stored
                // one.
                val activityChanged = composer.z(activity)
                var channelContent = composer.x()
                if (activityChanged || channelContent === empty) {
                    channelContent = LambdaDispatcher(activity, 9)
                    composer.q(channelContent)
                }
                composer.G()
                LazyDslKt.a(
                    fillMaxSize, state, null, arrangementHeight, null, null, false, null,
                    channelContent as Function1<LazyListScope, Unit>, composer, 24582, 492
                )
                // Matches the channel column's composer.C, so the divider and programme column
                // that follow sit at row level.
                composer.r()

                // The two spacers and the box painted with Color.c(Color.e, 0.1f) divide the
                // panels. Each spacer gets spacing (16f) through SizeKt.t; the box gets 1f through
                // SizeKt.t and 1.0f through SizeKt.c.
                SpacerKt.a(composer, SizeKt.t(Modifier, spacing))
                BoxKt.a(
                    BackgroundKt.b(SizeKt.c(SizeKt.t(Modifier, 1f), 1.0f), Color.c(Color.e, 0.1f), rectangle),
                    composer, 6
                )
                SpacerKt.a(composer, SizeKt.t(Modifier, spacing))

                // Panel de Programación EPG (Right Side)
                val epgColumnModifier = SizeKt.c(rowScope.a(Modifier, 2.0f, true), 1.0f)
                val epgColumnPolicy = ColumnKt.a(top, start, composer, 0)
                val epgColumnKey = composer.l()
                val epgColumnKeyHash = (epgColumnKey xor (epgColumnKey ushr 32)).toInt()
                val epgColumnLocals = composer.n()
                val epgColumnNodeModifier = ComposedModifierKt.d(composer, epgColumnModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(createNode)
                } else {
                    composer.o()
                }
                Updater.c(composer, epgColumnPolicy, setMeasurePolicy)
                Updater.c(composer, epgColumnLocals, setLocals)
                ComposeHelpers.applyCompositeKeyHash(epgColumnKeyHash, composer, setKeyHash, composer, nodeCheck)
                Updater.c(composer, epgColumnNodeModifier, setModifier)

                val epgLabelColor = Color.c(MaterialTheme.a(composer).q, 0.6f)
                val epgLabelStyle = MaterialTheme.c(composer).k
                TextKt.b(
                    "PROGRAMAÇÃO", PaddingKt.j(Modifier, smallSpacing, 0f, 0f, smallSpacing, 6), epgLabelColor,
                    0L, null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    epgLabelStyle, composer, 196662, 0, 65496
                )

                // Rounded translucent box around the programme list
                val epgBoxModifier = PaddingKt.f(
                    BackgroundKt.b(ClipKt.a(fillMaxSize, RoundedCornerShapeKt.b(12f)), Color.c(scrimBase, 0.3f), rectangle),
                    smallSpacing
                )
                // The programme box modifier clips fillMaxSize to RoundedCornerShapeKt.b(12f),
                // paints it with Color.c(scrimBase, 0.3f), then applies PaddingKt.f with
                // smallSpacing.
                val epgBoxPolicy = BoxKt.d(topStart, false)
                val epgBoxKey = composer.l()
                val epgBoxKeyHash = (epgBoxKey xor (epgBoxKey ushr 32)).toInt()
                val epgBoxLocals = composer.n()
                val epgBoxNodeModifier = ComposedModifierKt.d(composer, epgBoxModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(createNode)
                } else {
                    composer.o()
                }
                Updater.c(composer, epgBoxPolicy, setMeasurePolicy)
                Updater.c(composer, epgBoxLocals, setLocals)
                ComposeHelpers.applyCompositeKeyHash(epgBoxKeyHash, composer, setKeyHash, composer, nodeCheck)
                Updater.c(composer, epgBoxNodeModifier, setModifier)

                // As with channels, isLoadingEpg takes precedence over an empty currentEpg.
                if (activity.isLoadingEpg.value) {
                    composer.M(-958862587)
                    activity.showEpgShimmer(composer = composer, changed = 0)
                    composer.G()
                } else if (currentEpg.isEmpty()) {
                    composer.M(-958728357)
                    val epgMsg = activity.getString(R.string.epg_no_epg_info)
                    activity.showEmptyMessage(message = epgMsg, composer = composer, changed = 0)
                    composer.G()
                } else {
                    composer.M(-958524470)
                    val epgState = LazyListStateKt.a(0, composer, 3)

                    // Cálculo del índice actual (-1 si no hay programa en emisión)
                    composer.M(246177695)
                    // The search runs only when composer.L(currentEpg) is true or the slot holds
                    // the empty marker; otherwise the stored index is reused even though the clock
                    // has moved on.
                    val epgChanged = composer.L(currentEpg)
                    var rememberedIndex = composer.x()
                    if (epgChanged || rememberedIndex === empty) {
                        // Milliseconds divided by 1000 give whole seconds, the unit in which the
                        // start and stop values are compared.
                        val currentTimeSeconds = System.currentTimeMillis() / 1000
                        rememberedIndex = currentEpg.indexOfFirst {
                            try {
                                val startTimeSeconds = it.startTimestamp.toLong()
                                val stopTimeSeconds = it.stopTimestamp.toLong()
                                // Intervals are half-open, with start included and stop excluded.
                                // At now 1000, with programmes [900, 1000) and [1000, 1100), the
                                // first fails because 1000 < 1000 is false, so index 1 is chosen.
                                // When entries overlap, the earliest one in the list wins.
                                currentTimeSeconds >= startTimeSeconds && currentTimeSeconds < stopTimeSeconds
                            } catch (e: Exception) {
                                // An entry whose timestamps throw on toLong() counts as not airing
                                // instead of ending the search; if no entry matches, indexOfFirst
                                // gives -1.
                                false
                            }
                        }
                        composer.q(rememberedIndex)
                    }
                    val currentEpgIndex = (rememberedIndex as Number).toInt()
                    composer.G()

                    // Scroll to the current programme whenever the index changes
                    composer.M(246181792)
                    // The scroll block is rebuilt when composer.d(currentEpgIndex) or
                    // composer.L(epgState) is true, then passed to EffectsKt.e together with
                    // currentEpgIndex.
                    val scrollChanged = composer.d(currentEpgIndex) or composer.L(epgState)
                    var scrollEffect = composer.x()
                    if (scrollChanged || scrollEffect === empty) {
                        val scrollBlock: suspend CoroutineScope.() -> Unit = {
                            if (currentEpgIndex >= 0) {
                                // For -1 nothing scrolls. Otherwise the offset -200 places the
                                // current programme below the list top rather than flush with it;
                                // at index 0 there is nothing above, so it stays at the top.
                                epgState.scrollToItem(currentEpgIndex, -200)
                            }
                        }
                        scrollEffect = scrollBlock
                        composer.q(scrollEffect)
                    }
                    composer.G()
                    EffectsKt.e(composer, currentEpgIndex, scrollEffect as suspend CoroutineScope.() -> Unit)

                    val epgListPadding = PaddingKt.b(0f, 0f, 0f, spacing, 7)
                    val epgListArrangement = Arrangement.j(smallSpacing)
                    composer.M(246205292)
                    // The programme content is rebuilt when activity or currentEpgIndex changes,
                    // so moving to another airing programme creates a new ListContentLambda
                    // carrying the new index.
                    val contentChanged = composer.z(activity) or composer.d(currentEpgIndex)
                    var epgContent = composer.x()
                    if (contentChanged || epgContent === empty) {
                        epgContent = ListContentLambda(activity, currentEpgIndex, 0)
                        composer.q(epgContent)
                    }
                    composer.G()
                    LazyDslKt.a(
                        SizeKt.c, epgState, epgListPadding, epgListArrangement, null, null, false, null,
                        epgContent as Function1<LazyListScope, Unit>, composer, 24966, 488
                    )
                    // Matches the composer.M(-958524470) that opened this branch.
                    composer.G()
                }
                // These three composer.r calls pair with the composer.C of the programme box, the
                // programme column and the row, innermost first.
                composer.r()
                composer.r()
                composer.r()
                composer.G()
            }
            // These last two pair with the column and the outer box, and they run on all three
            // body paths.
            composer.r()
            composer.r()
        }
    }
}
