/*
 * Draws the EPG screen for an EPGTwoActivity: a full-size box with a background image or a
 * two-colour gradient, a dark overlay and a blurred glow whose colours follow the activity's
 * bgColor and textColor, then a padded column with the top bar and either a channel shimmer, an
 * empty message, or a row holding a channel list and a detail column. The detail column stacks a
 * clickable Android player view with a refresh spinner, the current title and time, and a
 * programme list that receives the index of the programme airing now. All data comes from the
 * activity's state fields, read during each call. The coroutine scope, background resource,
 * callbacks and item builders are built only when composer.x() returns Composer.Companion.a or a
 * change check on their inputs is true. Every composer.C() that opens a layout node has a later
 * composer.r() in reverse nesting order, so adding or removing a node means moving both calls
 * together.
 */
package solvotor.pro.activity

import android.content.Context
import android.view.View

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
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
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberedCoroutineScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView_androidKt

import solvotor.pro.activity.ui.components.BaseComponentsKt
import solvotor.pro.item.ItemEpg
import solvotor.pro.utils.helper.ThemeHelper

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

import unnamed.ActivityActionLambda
import unnamed.ActivityFactoryLambda
import unnamed.ActivityIndexLambda
import unnamed.ActivityScopeStateLambda
import unnamed.ComposeHelpers
import unnamed.ComposeOutlines

/**
 * EPG screen: channel list on the left, player, programme info and programme list on the right.
 */
internal class OnCreateEpgContent(private val activity: EPGTwoActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int): Unit {
        // Read once here and used both for the empty check and for the live-programme search, so
        // both see the same list.
        val epgList = activity.epgList

        // The body is bypassed only when the low two bits of intValue are exactly 2 and
        // composer.i() is true; for example 6 (binary 110) gives 2 and may skip, while 7 gives 3
        // and always runs the body.
        if ((intValue and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            // The context is used only to compute topBarFlag below.
            val context = composer.k(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
            var scopeValue = composer.x()
            // The coroutine scope is built from composer.m() only when composer.x() returns this
            // companion value. It is one of the inputs checked before the channel-list builder is
            // rebuilt.
            val companion = Composer.Companion.a
            if (scopeValue == companion) {
                val coroutineContext = composer.m()
                val rememberedScope = RememberedCoroutineScope(coroutineContext)
                composer.q(rememberedScope)
                scopeValue = rememberedScope
            }
            val coroutineScope = scopeValue as CoroutineScope
            composer.M(1883558874)
            // Created with null and passed to the channel-list builder; this method never reads it
            // directly.
            var stateValue = composer.x()
            if (stateValue == companion) {
                stateValue = SnapshotStateKt.g(null)
                composer.q(stateValue)
            }
            val mutableState = stateValue as MutableState<*>
            val flagValue = ComposeOutlines.startGroupRemembered(composer, 1883561020)
            // If the helper returns the companion value, the flag is computed from the context;
            // otherwise the returned value is cast, and a non-Boolean result fails here with a
            // ClassCastException.
            val topBarFlag = (if (flagValue == companion) ComposeHelpers.rememberContextFlag(context, composer) else flagValue) as Boolean
            composer.G()
            composer.M(1883563542)
            var themeValue = composer.x()
            // The background resource is looked up from the activity only when composer.x()
            // returns the companion value.
            if (themeValue == companion) {
                themeValue = ThemeHelper.getBackground(activity)
                composer.q(themeValue)
            }
            // A value of 0 selects the gradient fallback below; any other value is passed to
            // BackgroundImage.
            val backgroundRes = (themeValue as Number).toInt()
            composer.G()

            // This base modifier is reused for the root box, the background layers, the channel
            // list, the player view and the spinner box.
            val modifier = SizeKt.c
            val alignment = Alignment.Companion.a
            val boxPolicy = BoxKt.d(alignment, false)
            val rootHash = composer.l()
            // Folds the 64-bit value into an Int by xoring its upper 32 bits into the lower ones;
            // for example 0x0000000100000002 becomes 1 xor 2 = 3.
            val rootKeyHash = (rootHash xor (rootHash ushr 32)).toInt()
            val rootLocals = composer.n()
            val rootModifier = ComposedModifierKt.d(composer, modifier)
            val nodeFactory = ComposeUiNode.Companion.b
            // a missing applier is reported by a call that always throws
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            // Each node follows the same order: open, then D(nodeFactory) or o() depending on f(),
            // then measure policy, locals, key hash, init and modifier. The later blocks repeat
            // this order through setCompositeKeyHash.
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.c(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.c(composer, rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, rootKeyHash, setKeyHash)
            val initNode = ComposeUiNode.Companion.h
            Updater.b(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            Updater.c(composer, rootModifier, setModifier)
            if (backgroundRes != 0) {
                composer.M(-628709721)
                BaseComponentsKt.BackgroundImage(backgroundRes, 54, composer, modifier)
                composer.G()
            } else {
                composer.M(-628527596)
                val startColor = Color(ColorKt.d(4278389022L))
                val endColor = ColorKt.d(4278916406L)
                // The gradient uses two fixed Long colour literals and does not depend on the
                // theme or on the activity's colour state.
                BoxKt.a(ComposeHelpers.gradientBackground(arrayOf(startColor, Color(endColor)), modifier, null, 6), composer, 6)
                composer.G()
            }
            val shadeColor = Color.b
            // The overlay is the shade colour at 0.65 alpha across the whole box, laid over
            // whichever background branch ran.
            val overlayColor = Color.c(shadeColor, 0.65f)
            val rectangleShape = RectangleShapeKt.a
            BoxKt.a(BackgroundKt.b(modifier, overlayColor, rectangleShape), composer, 6)
            // Both animations take the activity's current colour state as their target and use the
            // same spec built from 1000. The glow below reads these results rather than the raw
            // state.
            val animatedBg = SingleValueAnimationKt.a(
                (activity.bgColor.value as Color).a,
                AnimationSpecKt.d(1000, 0, null, 6),
                null,
                composer,
                48,
                12
            )
            val animatedText = SingleValueAnimationKt.a(
                (activity.textColor.value as Color).a,
                AnimationSpecKt.d(1000, 0, null, 6),
                null,
                composer,
                48,
                12
            )

            val modifierCompanion = Modifier.Companion.s
            // The glow box is sized by the fractions 0.8 and 0.7, placed with glowAlignment inside
            // the root box and blurred with 80.
            val glowSize = SizeKt.c(SizeKt.f(modifierCompanion, 0.8f), 0.7f)
            val glowAlignment = Alignment.Companion.f
            val glowModifier = BlurKt.a(BoxScopeInstance.a.align(glowSize, glowAlignment), 80f)
            // The gradient runs from the background colour at 0.2 alpha, through the text colour
            // at 0.05 alpha, to transparent, with 1200f passed to the brush. The glow stays faint
            // whatever colours the activity sets.
            val glowStart = Color(Color.c((animatedBg.value as Color).a, 0.2f))
            val glowMiddle = Color(Color.c((animatedText.value as Color).a, 0.05f))
            val transparent = Color.i
            BoxKt.a(
                BackgroundKt.a(glowModifier, Brush.Companion.c(listOf(glowStart, glowMiddle, Color(transparent)), 1200.0f, 10), null, 6),
                composer,
                0
            )

            val outerSpacing = 16f
            // Content is inset by 24 and 16; outerSpacing is reused for spacers, the divider gaps
            // and the programme list's content padding.
            val contentModifier = PaddingKt.g(modifier, 24f, outerSpacing)
            val topArrangement = Arrangement.c
            val startAlignment = Alignment.Companion.m
            val contentPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
            val contentHash = composer.l()
            val contentKeyHash = (contentHash xor (contentHash ushr 32)).toInt()
            val contentLocals = composer.n()
            val contentNodeModifier = ComposedModifierKt.d(composer, contentModifier)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            Updater.c(composer, contentPolicy, setMeasurePolicy)
            Updater.c(composer, contentLocals, setLocals)
            ComposeOutlines.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer, initNode)
            Updater.c(composer, contentNodeModifier, setModifier)
            // The top bar gets the flag computed once above.
            activity.topBar(topBarFlag, composer, 6)
            SpacerKt.a(composer, SizeKt.h(modifierCompanion, outerSpacing))
            // Loading takes precedence: the shimmer shows while isLoadingChannels is true even
            // when channels are present. The empty message shows only once loading is false and
            // channelList is empty, and the two-column row shows only otherwise.
            if ((activity.isLoadingChannels.value as Boolean)) {
                composer.M(1537668708)
                activity.showChannelShimmer(composer, 0)
                composer.G()
            } else if (activity.channelList.isEmpty()) {
                composer.M(1537779998)
                // The same string resource id is used for the empty programme list further down,
                // so both empty states show one message.
                val emptyChannelsText = activity.getString(2131951885)
                activity.showEmptyState(emptyChannelsText, composer, 0)
                composer.G()
            } else {
                // The row's modifier comes from a helper that also receives a group key, with 1.0
                // for both fractions; the composer.G() at the end of this branch follows it.
                val rowModifier = ComposeHelpers.startGroupModifier(composer, 1538207705, modifierCompanion, 1.0f, 1.0f)
                val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer, 0)
                val rowHash = composer.l()
                val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocals = composer.n()
                val rowNodeModifier = ComposedModifierKt.d(composer, rowModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, rowPolicy, setMeasurePolicy)
                Updater.c(composer, rowLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, rowNodeModifier, setModifier)
                val rowScope = RowScopeInstance.a
                // The channel column gets 1.2 here, and the detail column gets 2.0 below through
                // the same rowScope.a call; keep the two values in step when changing the layout.
                val channelColumnModifier = SizeKt.c(rowScope.a(modifierCompanion, 1.2f, true), 1.0f)
                val channelColumnPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
                val channelColumnHash = composer.l()
                val channelColumnKeyHash = (channelColumnHash xor (channelColumnHash ushr 32)).toInt()
                val channelColumnLocals = composer.n()
                val channelColumnNodeModifier = ComposedModifierKt.d(composer, channelColumnModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, channelColumnPolicy, setMeasurePolicy)
                Updater.c(composer, channelColumnLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(channelColumnKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, channelColumnNodeModifier, setModifier)
                val labelColor = Color.c(MaterialTheme.a(composer).q, 0.6f)
                val labelStyle = MaterialTheme.c(composer).k
                val fontWeight = FontWeight.F
                val innerSpacing = 8f
                // The heading is a fixed literal, so unlike the empty-state message it does not
                // come from string resources.
                TextKt.b(
                    "CANAIS",
                    PaddingKt.j(modifierCompanion, innerSpacing, 0.0f, 0.0f, innerSpacing, 6),
                    labelColor,
                    0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle,
                    composer, 196662, 0, 65496
                )
                // Each list keeps its own state starting at index 0, and nothing in this method
                // scrolls the channel list.
                val channelListState = LazyListStateKt.a(0, composer, 3)
                val channelSpacing = Arrangement.j(innerSpacing)
                composer.M(497287106)
                // The channel item builder is rebuilt only when the check on the activity or on
                // the coroutine scope is true, or when nothing is stored yet. It also captures
                // mutableState and the number 4. What each channel row shows is decided inside
                // ActivityScopeStateLambda, not here.
                val channelContentChanged = composer.z(activity) or composer.z(coroutineScope)
                var channelContent = composer.x()
                if (channelContentChanged || channelContent == companion) {
                    channelContent = ActivityScopeStateLambda(activity, coroutineScope, mutableState, 4)
                    composer.q(channelContent)
                }
                @Suppress("UNCHECKED_CAST")
                val channelItems = channelContent as Function1<LazyListScope, Unit>
                composer.G()

                // The channel list fills its column through the shared base modifier, with
                // innerSpacing between items.
                LazyDslKt.a(
                    modifier,
                    channelListState,
                    null,
                    channelSpacing,
                    null,
                    null,
                    false,
                    null,
                    channelItems,
                    composer,
                    24582,
                    492
                )
                // Closes the channel column; the divider and the detail column that follow are
                // siblings in the row.
                composer.r()

                SpacerKt.a(composer, SizeKt.t(modifierCompanion, outerSpacing))
                // The divider is a 1-unit strip of lineColor at 0.1 alpha, with outerSpacing on
                // each side.
                val dividerModifier = SizeKt.c(SizeKt.t(modifierCompanion, 1f), 1.0f)
                val lineColor = Color.e
                BoxKt.a(BackgroundKt.b(dividerModifier, Color.c(lineColor, 0.1f), rectangleShape), composer, 6)
                SpacerKt.a(composer, SizeKt.t(modifierCompanion, outerSpacing))
                val detailColumnModifier = SizeKt.c(rowScope.a(modifierCompanion, 2.0f, true), 1.0f)
                // The detail column holds, top to bottom, the player box, the info card and the
                // programme list box.
                val detailColumnPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
                val detailColumnHash = composer.l()
                val detailColumnKeyHash = (detailColumnHash xor (detailColumnHash ushr 32)).toInt()
                val detailColumnLocals = composer.n()
                val detailColumnNodeModifier = ComposedModifierKt.d(composer, detailColumnModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, detailColumnPolicy, setMeasurePolicy)
                Updater.c(composer, detailColumnLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(detailColumnKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, detailColumnNodeModifier, setModifier)

                // The player area has a fixed height of 200 at full width. It is clipped to
                // 12-unit rounded corners and filled with the shade colour before the clickable is
                // applied.
                val playerSize = SizeKt.h(SizeKt.f(modifierCompanion, 1.0f), 200f)
                val cornerSize = 12f
                val videoModifier = BackgroundKt.b(
                    ClipKt.a(playerSize, RoundedCornerShapeKt.b(cornerSize)),
                    shadeColor, rectangleShape
                )

                composer.M(497360679)
                // The click callback is rebuilt only when the activity check is true or nothing is
                // stored yet.
                val clickChanged = composer.z(activity)
                var videoCallBack = composer.x()
                if (clickChanged || videoCallBack == companion) {
                    videoCallBack = ActivityActionLambda(activity, 1)
                    composer.q(videoCallBack)
                }
                @Suppress("UNCHECKED_CAST")
                val videoClick = videoCallBack as Function0<Unit>
                composer.G()
                val clickableModifier = ClickableKt.b(videoModifier, false, null, videoClick, 15)

                val playerPolicy = BoxKt.d(alignment, false)
                val playerHash = composer.l()
                val playerKeyHash = (playerHash xor (playerHash ushr 32)).toInt()
                val playerLocals = composer.n()
                val playerNodeModifier = ComposedModifierKt.d(composer, clickableModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, playerPolicy, setMeasurePolicy)
                Updater.c(composer, playerLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(playerKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, playerNodeModifier, setModifier)

                composer.M(-274917725)
                // Like the click callback, the view factory is rebuilt only when the activity
                // check is true or nothing is stored yet.
                val factoryChanged = composer.z(activity)
                var viewFactory = composer.x()
                if (factoryChanged || viewFactory == companion) {
                    viewFactory = ActivityFactoryLambda(activity, 10)
                    composer.q(viewFactory)
                }
                @Suppress("UNCHECKED_CAST")
                val playerFactory = viewFactory as Function1<Context, View>
                composer.G()
                // The Android view fills the player box through the base modifier; the spinner
                // box, when present, is added after it in the same box.
                AndroidView_androidKt.b(
                    playerFactory,
                    modifier,
                    null,
                    composer,
                    48,
                    4
                )
                composer.M(-274888567)
                // The spinner box is opened only while isRefreshing is true, and its composer.r()
                // sits inside the same if, so the open and close stay balanced in both cases.
                if ((activity.isRefreshing.value as Boolean)) {
                    val loadingPolicy = BoxKt.d(Alignment.Companion.e, false)
                    val loadingHash = composer.l()
                    val loadingKeyHash = (loadingHash xor (loadingHash ushr 32)).toInt()
                    val loadingLocals = composer.n()
                    val loadingNodeModifier = ComposedModifierKt.d(composer, modifier)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    }
                    composer.C()
                    if (composer.f()) {
                        composer.D(nodeFactory)
                    } else {
                        composer.o()
                    }
                    Updater.c(composer, loadingPolicy, setMeasurePolicy)
                    Updater.c(composer, loadingLocals, setLocals)
                    ComposeOutlines.setCompositeKeyHash(loadingKeyHash, composer, setKeyHash, composer, initNode)
                    Updater.c(composer, loadingNodeModifier, setModifier)
                    ProgressIndicatorKt.a(
                        null,
                        ColorKt.d(4278248959L),
                        0.0f,
                        0L,
                        0,
                        composer,
                        48,
                        29
                    )
                    // Closes the spinner box.
                    composer.r()
                }
                composer.G()
                // Closes the player box; what follows is stacked below the player in the detail
                // column.
                composer.r()

                SpacerKt.a(composer, SizeKt.h(modifierCompanion, cornerSize))

                val fillMaxWidth = SizeKt.f(modifierCompanion, 1.0f)
                val infoBackground = BackgroundKt.b(
                    ClipKt.a(fillMaxWidth, RoundedCornerShapeKt.b(cornerSize)),
                    Color.c(lineColor, 0.05f), rectangleShape
                )
                // The info card has a faint lineColor background at 0.05 alpha and 12 of padding
                // inside its rounded clip.
                val infoModifier = PaddingKt.f(infoBackground, cornerSize)
                val infoPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
                val infoHash = composer.l()
                val infoKeyHash = (infoHash xor (infoHash ushr 32)).toInt()
                val infoLocals = composer.n()
                val infoNodeModifier = ComposedModifierKt.d(composer, infoModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, infoPolicy, setMeasurePolicy)
                Updater.c(composer, infoLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(infoKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, infoNodeModifier, setModifier)

                // An empty title is replaced by a fixed loading placeholder; the cast fails if the
                // state holds anything other than a String.
                val title = activity.epgTitle.value as String
                TextKt.b(
                    if (title.length == 0) "A CARREGAR INFORMA\u00c7\u00c3O..." else title,
                    null, MaterialTheme.a(composer).q, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    MaterialTheme.c(composer).h,
                    composer, 196608, 3120, 55258
                )
                SpacerKt.a(composer, SizeKt.h(modifierCompanion, 4f))
                // The time text has no placeholder, so an empty epgTime shows as an empty line.
                TextKt.b(
                    activity.epgTime.value as String,
                    null,
                    ColorKt.d(4278249078L), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.c(composer).k,
                    composer, 196992, 0, 65498
                )
                composer.r()

                SpacerKt.a(composer, SizeKt.h(modifierCompanion, cornerSize))

                // The list container has full width, with applyFraction given 1.0. It has a
                // background of shadeColor at 0.3 alpha and innerSpacing of padding.
                val listBackground = BackgroundKt.b(
                    ClipKt.a(ComposeHelpers.applyFraction(SizeKt.f(modifierCompanion, 1.0f), 1.0f), RoundedCornerShapeKt.b(cornerSize)),
                    Color.c(shadeColor, 0.3f),
                    rectangleShape
                )
                val listModifier = PaddingKt.f(listBackground, innerSpacing)
                // Starts at 0 on every call and changes only when the search below runs; otherwise
                // the stored index is used.
                var currentIndex = 0

                val listPolicy = BoxKt.d(alignment, false)
                val listHash = composer.l()
                val listKeyHash = (listHash xor (listHash ushr 32)).toInt()
                val listLocals = composer.n()
                val listNodeModifier = ComposedModifierKt.d(composer, listModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.o()
                }
                Updater.c(composer, listPolicy, setMeasurePolicy)
                Updater.c(composer, listLocals, setLocals)
                ComposeOutlines.setCompositeKeyHash(listKeyHash, composer, setKeyHash, composer, initNode)
                Updater.c(composer, listNodeModifier, setModifier)
                // As with channels, isLoadingEpg takes precedence over an empty epgList.
                if ((activity.isLoadingEpg.value as Boolean)) {
                    composer.M(71234507)
                    activity.showEpgShimmer(composer, 0)
                    composer.G()
                } else if (epgList.isEmpty()) {
                    composer.M(71368737)
                    val emptyEpgText = activity.getString(2131951885)
                    activity.showEmptyState(emptyEpgText, composer, 0)
                    composer.G()
                } else {
                    composer.M(71572624)
                    val epgListState = LazyListStateKt.a(0, composer, 3)
                    composer.M(-274782695)
                    // The live index is recomputed only when the check on epgList is true or
                    // nothing is stored yet. The clock is read inside this block, so while the
                    // same list stays in place the index does not move when a programme ends.
                    val listChanged = composer.L(epgList)
                    var indexValue = composer.x()
                    if (listChanged || indexValue == companion) {
                        // index of the programme airing now, or -1 if none
                        val currentTimeSeconds = System.currentTimeMillis() / 1000
                        val size = epgList.size
                        while (true) {
                            if (currentIndex >= size) {
                                currentIndex = -1
                                break
                            }
                            // Any exception while casting an entry or reading its timestamps is
                            // swallowed, so that entry is skipped and the scan goes on.
                            try {
                                val start = (epgList[currentIndex] as ItemEpg).getStartTimestamp().toLong()
                                val stop = (epgList[currentIndex] as ItemEpg).getStopTimestamp().toLong()
                                if (start <= currentTimeSeconds && currentTimeSeconds < stop) {
                                    break
                                }
                            } catch (e: Exception) {
                            }
                            currentIndex++
                        }
                        indexValue = currentIndex
                        composer.q(indexValue)
                    }
                    val liveIndex = (indexValue as Number).toInt()
                    composer.G()

                    composer.M(-274778598)
                    // The scroll effect is rebuilt when the index or list-state check reports a
                    // change; it receives liveIndex even when that is -1.
                    val scrollChanged = composer.d(liveIndex) or composer.L(epgListState)
                    var scrollEffect = composer.x()
                    if (scrollChanged || scrollEffect == companion) {
                        scrollEffect = `EPGTwoActivity$onCreate$1$1$1$1$1$2$4$1$1`(liveIndex, epgListState, null)
                        composer.q(scrollEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val scrollToLive = scrollEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
                    composer.G()
                    // liveIndex is passed as the key argument of EffectsKt.e, together with the
                    // effect built above.
                    EffectsKt.e(composer, liveIndex, scrollToLive)

                    val epgSpacing = Arrangement.j(innerSpacing)
                    val epgListModifier = SizeKt.c
                    // Only the fourth value, outerSpacing, is non-zero, giving the list padding on
                    // one side of its content.
                    val contentPadding = PaddingKt.b(0.0f, 0.0f, 0.0f, outerSpacing, 7)
                    composer.M(-274755098)
                    // The item builder is rebuilt whenever liveIndex changes, so the items always
                    // get the latest search result.
                    val epgContentChanged = composer.z(activity) or composer.d(liveIndex)
                    var epgContent = composer.x()
                    if (epgContentChanged || epgContent == companion) {
                        epgContent = ActivityIndexLambda(activity, liveIndex, 1)
                        composer.q(epgContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val epgItems = epgContent as Function1<LazyListScope, Unit>
                    composer.G()

                    LazyDslKt.a(
                        epgListModifier,
                        epgListState,
                        contentPadding,
                        epgSpacing,
                        null,
                        null,
                        false,
                        null,
                        epgItems,
                        composer,
                        24966,
                        488
                    )
                    composer.G()
                }
                // These three calls close, in order, the programme list box, the detail column and
                // the row; the composer.G() after them follows the row helper's group.
                composer.r()
                composer.r()
                composer.r()
                composer.G()
            }
            // These two calls close the content column and the root box. They run in all three
            // channel branches, matching the two nodes opened before the branch.
            composer.r()
            composer.r()
        }
    }
}
