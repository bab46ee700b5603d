package solvotor.pro.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap

import androidx.activity.compose.BackHandlerKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.draw.ScaleKt
import androidx.compose.ui.focus.FocusChangedModifierKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight

import dagger.hilt.EntryPoints

import solvotor.pro.activity.ui.components.BaseComponentsKt
import solvotor.pro.activity.ui.components.QrCodeActionDialogKt
import solvotor.pro.activity.ui.components.TvTouchSurfaceKt
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemSelect
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.helper.ConfigManager
import solvotor.pro.utils.helper.ConfigState
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

import java.util.ArrayList

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import unnamed.ComposeHelpers
import unnamed.ComposeLambdaDispatcher3
import unnamed.ComposeUtils2
import unnamed.MutableStateSetter2
import unnamed.LanguageDialogLambda
import unnamed.ActionConsumer

internal class SelectPlayerScreen(val activity: SelectPlayerActivity) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.i()) {
            composer.E()
            return
        }

        val context = composer.k(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
        composer.M(-1361679505)
        val cachedIsTv = composer.x()
        val empty = Composer.Companion.a
        val isTv = (if (cachedIsTv === empty) ComposeUtils2.isTvDevice(context, composer) else cachedIsTv) as Boolean
        composer.G()

        val orientation = (composer.k(AndroidCompositionLocals_androidKt.getLocalConfiguration()) as Configuration).orientation
        composer.M(-1361671153)
        var cachedStyle = composer.x()
        if (cachedStyle === empty) {
            // Computed only while the read-back value is `empty`. Later passes reuse it, so a
            // theme change does not reach this screen mid-composition.
            cachedStyle = ThemeHelper.getThemeStyleRes(activity)
            composer.q(cachedStyle)
        }
        val styleResId = (cachedStyle as Number).toInt()
        composer.G()

        composer.M(-1361667804)
        var cachedPreferences = composer.x()
        if (cachedPreferences === empty) {
            cachedPreferences = SPHelper(context)
            composer.q(cachedPreferences)
        }
        val appPreferences = cachedPreferences as SPHelper
        // Read once from preferences. A shareLink saved later is not shown until this value is
        // computed again.
        var cachedTitle = ComposeHelpers.nextRememberedValue(composer, -1361665711)
        if (cachedTitle === empty) {
            val shareLink = appPreferences.shareLink
            // A null shareLink becomes an empty string, so the String cast below never meets null
            // and the title is blank rather than failing.
            cachedTitle = shareLink ?: ""
            composer.q(cachedTitle)
        }
        val baseUrl = cachedTitle as String
        var cachedManager = ComposeHelpers.nextRememberedValue(composer, -1361662992)
        if (cachedManager === empty) {
            // Resolved through the application context, so the manager does not depend on this
            // activity's lifetime.
            cachedManager = EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).configManager()
            composer.q(cachedManager)
        }
        val configManager = cachedManager as ConfigManager
        composer.G()
        // Each new ConfigState emitted here becomes configState below, which decides whether the
        // menu list is rebuilt.
        val configStateHolder: State<*> = SnapshotStateKt.b(configManager.configState, composer)
        val configState = configStateHolder.value as ConfigState

        // Menu entries are rebuilt whenever the config state changes
        composer.M(-1361652064)
        val configChanged = composer.L(configState)
        var cachedItems = composer.x()
        if (configChanged || cachedItems === empty) {
            val itemList = ArrayList<ItemSelect>()
            cachedItems = itemList
            // Entries are appended in this fixed order: device ID, activation code, Xui, stream,
            // playlist, single, then the fixed pair, then local storage. Grid positions follow
            // this order.
            if ((configStateHolder.value as ConfigState).isDeviceIDSelectionEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952121), 2131231118, false))
            }
            if ((configStateHolder.value as ConfigState).isActivationCodeEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952120), 2131231375, false))
            }
            if ((configStateHolder.value as ConfigState).isXuiSelectionEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952122), 2131231133, false))
            }
            // The stream flag adds four entries at once. The same flag also gates the QR card in
            // the header.
            if ((configStateHolder.value as ConfigState).isStreamSelectionEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952526), 2131231195, false))
                itemList.add(ItemSelect(activity.getString(2131951652), 2131231393, true))
                itemList.add(ItemSelect(activity.getString(2131952570), 2131231107, true))
                itemList.add(ItemSelect(activity.getString(2131952563), 2131231369, true))
            }
            if ((configStateHolder.value as ConfigState).isPlaylistSelectionEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952202), 2131231345, false))
            }
            if ((configStateHolder.value as ConfigState).isSingleSelectionEnabled) {
                itemList.add(ItemSelect(activity.getString(2131952428), 2131231196, false))
            }
            // These two entries are added unconditionally, so the menu always holds at least two
            // items even when every config flag is off.
            itemList.add(ItemSelect(activity.getString(2131952102), 2131231376, true))
            itemList.add(ItemSelect(activity.getString(2131952539), 2131231396, true))
            // Local storage is offered only when its flag is on and the activity is not forcing
            // landscape. Either condition alone drops the entry.
            if ((configStateHolder.value as ConfigState).isLocalStorageEnabled && !activity.forceLandscape) {
                itemList.add(ItemSelect(activity.getString(2131952540), 2131231169, true))
            }
            composer.q(cachedItems)
        }
        val items = cachedItems as List<*>
        composer.G()

        val hasStreamingOptions = (configStateHolder.value as ConfigState).isStreamSelectionEnabled

        val defaultIndex = SelectPlayerActivity.defaultIndex

        // Checks against the platform's landscape value (2). Portrait, square or undefined
        // orientation all give 2 columns.
        val useMultiColumn = activity.resources.configuration.orientation == 2
        val columns = if (useMultiColumn) 4 else 2

        composer.M(-1361582333)
        val cachedRequester = composer.x()
        val mainContentFocusRequester =
            (if (cachedRequester === empty) ComposeHelpers.rememberFocusRequester(composer) else cachedRequester) as FocusRequester
        composer.G()

        composer.M(-1361580386)
        val activityChanged = composer.z(activity)
        var cachedBack = composer.x()
        if (activityChanged || cachedBack === empty) {
            cachedBack = LanguageDialogLambda(activity, 0)
            composer.q(cachedBack)
        }
        val onBack = cachedBack as Function0<Unit>
        composer.G()
        BackHandlerKt.a(false, onBack, composer, 0, 1)

        // Root box: background, dim overlay and the content column
        val fillMaxSize = SizeKt.c
        val boxPolicy = BoxKt.d(Alignment.Companion.a, false)
        val boxKeyHash = composer.l()
        val boxLocals = composer.n()
        val boxModifier = ComposedModifierKt.d(composer, fillMaxSize)
        // Folds the 64-bit key into an Int by xoring its high and low halves. For example,
        // 0x0000000100000002 gives 1 xor 2 = 3.
        val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val nodeConstructor = ComposeUiNode.Companion.b
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeConstructor)
        } else {
            composer.o()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.c(composer, boxPolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.Companion.e
        Updater.c(composer, boxLocals, setCompositionLocals)
        val setKeyHash = ComposeUiNode.Companion.g
        Updater.a(composer, boxHash, setKeyHash)
        val initNode = ComposeUiNode.Companion.h
        Updater.b(composer, initNode)
        val setModifier = ComposeUiNode.Companion.d
        Updater.c(composer, boxModifier, setModifier)

        // A style id of zero takes the fallback branch with a fixed two-colour gradient instead of
        // the themed view.
        if (styleResId != 0) {
            composer.M(473873844)
            BaseComponentsKt.ResponsiveAndroidView(styleResId, 54, composer, fillMaxSize)
            composer.G()
        } else {
            composer.M(474055969)
            val gradientTop = ColorKt.d(4278389022L)
            val topColor = Color(gradientTop)
            val gradientBottom = ColorKt.d(4278916406L)
            BoxKt.a(ComposeUtils2.backgroundBrush(arrayOf(topColor, Color(gradientBottom)), fillMaxSize, null, 6), composer, 6)
            composer.G()
        }

        // Drawn after the background so the 0.65 alpha layer sits above it and below the content
        // column.
        BoxKt.a(BackgroundKt.b(fillMaxSize, Color.c(Color.b, 0.65f), RectangleShapeKt.a), composer, 6)

        val spacing = 12f
        // The first inset is 36 on TV and 16 elsewhere. The second is the shared spacing of 12.
        val columnModifier = PaddingKt.g(fillMaxSize, if (isTv) 36f else 16f, spacing)
        val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
        val columnKeyHash = composer.l()
        val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocals = composer.n()
        val columnContentModifier = ComposedModifierKt.d(composer, columnModifier)
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeConstructor)
        } else {
            composer.o()
        }
        Updater.c(composer, columnPolicy, setMeasurePolicy)
        Updater.c(composer, columnLocals, setCompositionLocals)
        ComposeHelpers.setCompositeKeyHash(columnHash, composer, setKeyHash, composer, initNode)
        Updater.c(composer, columnContentModifier, setModifier)

        // Header row: logo and title on the left, cards on the right
        val modifierCompanion = Modifier.Companion.s
        // The header spans the full width at a fixed height of 64, with logo and title pushed
        // apart from the cards by spaceBetween.
        val headerModifier = SizeKt.h(SizeKt.f(modifierCompanion, 1f), 64f)
        val spaceBetween = Arrangement.g
        val centerVertically = Alignment.Companion.k
        val headerPolicy = RowKt.a(spaceBetween, centerVertically, composer, 54)
        val headerKeyHash = composer.l()
        val headerHash = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
        val headerLocals = composer.n()
        val headerContentModifier = ComposedModifierKt.d(composer, headerModifier)
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeConstructor)
        } else {
            composer.o()
        }
        Updater.c(composer, headerPolicy, setMeasurePolicy)
        Updater.c(composer, headerLocals, setCompositionLocals)
        ComposeHelpers.setCompositeKeyHash(headerHash, composer, setKeyHash, composer, initNode)
        Updater.c(composer, headerContentModifier, setModifier)

        val logoRowPolicy = RowKt.a(Arrangement.a, centerVertically, composer, 48)
        val logoRowKeyHash = composer.l()
        val logoRowHash = (logoRowKeyHash xor (logoRowKeyHash ushr 32)).toInt()
        val logoRowLocals = composer.n()
        val logoRowModifier = ComposedModifierKt.d(composer, modifierCompanion)
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeConstructor)
        } else {
            composer.o()
        }
        Updater.c(composer, logoRowPolicy, setMeasurePolicy)
        Updater.c(composer, logoRowLocals, setCompositionLocals)
        ComposeHelpers.setCompositeKeyHash(logoRowHash, composer, setKeyHash, composer, initNode)
        Updater.c(composer, logoRowModifier, setModifier)
        // The logo is 36 square, clipped to corners of 6.
        ImageKt.a(
            PainterResources_androidKt.a(2131231449, composer, 0), "App Logo",
            ClipKt.a(SizeKt.p(modifierCompanion, 36f), RoundedCornerShapeKt.b(6f)), null, null, 0f, null, composer,
            Painter.`$stable` or 0x30, 120
        )
        SpacerKt.a(composer, SizeKt.t(modifierCompanion, spacing))
        val titleStyle = MaterialTheme.c(composer).h
        val titleWeight = FontWeight.F
        // Shows baseUrl, so an empty shareLink gives an empty title beside the logo.
        TextKt.b(
            baseUrl, null, MaterialTheme.a(composer).q, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, titleStyle, composer, 196614, 0, 65498
        )
        composer.r()

        val cardsRowPolicy = RowKt.a(Arrangement.j(spacing), centerVertically, composer, 54)
        val cardsRowKeyHash = composer.l()
        val cardsRowHash = (cardsRowKeyHash xor (cardsRowKeyHash ushr 32)).toInt()
        val cardsRowLocals = composer.n()
        val cardsRowModifier = ComposedModifierKt.d(composer, modifierCompanion)
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeConstructor)
        } else {
            composer.o()
        }
        Updater.c(composer, cardsRowPolicy, setMeasurePolicy)
        Updater.c(composer, cardsRowLocals, setCompositionLocals)
        ComposeHelpers.setCompositeKeyHash(cardsRowHash, composer, setKeyHash, composer, initNode)
        Updater.c(composer, cardsRowModifier, setModifier)

        composer.M(1597251143)
        // Both conditions are required: with streaming off or a null bitmap, no QR card is drawn
        // and the info card stands alone in the row.
        if (hasStreamingOptions && (activity.qrCodeBitmap.value as Bitmap?) != null) {
            val qrCardColors = CardDefaults.a(Color.e, composer, 6)
            val qrCardShape = RoundedCornerShapeKt.b(8f)
            CardKt.a(
                PaddingKt.f(modifierCompanion, 4f), qrCardShape, qrCardColors, null, null,
                ComposableLambdaKt.c(313161273, QrCodeCardContent(activity), composer),
                composer, 196614, 24
            )
        }
        composer.G()

        val cardTint = Color.e
        // The fill uses the tint at 0.12 alpha and the border at 0.08 alpha, with a corner radius
        // of 20 that the buttons reuse.
        val infoCardColors = CardDefaults.a(Color.c(cardTint, 0.12f), composer, 6)
        val borderWidth = 1f
        val infoCardBorder = BorderStrokeKt.a(Color.c(cardTint, 0.08f), borderWidth)
        val cornerRadius = 20f
        CardKt.a(
            null, RoundedCornerShapeKt.b(cornerRadius), infoCardColors, null, infoCardBorder,
            ComposableLambdaKt.c(-673172428, InfoCardContent(activity), composer),
            composer, 221184, 9
        )
        composer.r()
        composer.r()

        val sectionGap = 14f
        SpacerKt.a(composer, SizeKt.h(modifierCompanion, sectionGap))

        composer.M(1858966446)
        var cachedQrUrl = composer.x()
        if (cachedQrUrl === empty) {
            // Starts as null. While it stays null, no QR dialog is shown.
            cachedQrUrl = SnapshotStateKt.g(null)
            composer.q(cachedQrUrl)
        }
        val qrDialogUrl = cachedQrUrl as MutableState<*>
        var cachedCards = ComposeHelpers.nextRememberedValue(composer, 1858969608)
        // Filtered only while the read-back value is `empty`, so later changes to Callback's page
        // list are not picked up here. Only pages whose targetScreen matches "select_player",
        // ignoring case, are kept. A null targetScreen never matches, and no match leaves an empty
        // list.
        if (cachedCards === empty) {
            val allPages = Callback.getArrayListSelectPage()
            val selectPlayerPages = ArrayList<Any?>()
            val count = allPages.size
            var index = 0
            while (index < count) {
                val page = allPages.get(index)
                index++
                if ("select_player".equals((page as SelectPageItem).targetScreen, ignoreCase = true)) {
                    selectPlayerPages.add(page)
                }
            }
            composer.q(selectPlayerPages)
            cachedCards = selectPlayerPages
        }
        val playlistCards = cachedCards as List<*>
        composer.G()

        // Responsive grid: 2 columns in portrait, 4 in landscape
        val gridCells = GridCells.Fixed(columns)
        val horizontalArrangement = Arrangement.j(spacing)
        val verticalArrangement = Arrangement.j(spacing)
        // The weight of 1 lets the grid take all height left between the header and the button
        // row. The requester is attached here so the initial focus effect targets the grid.
        val gridModifier = FocusRequesterModifierKt.a(
            ComposeUtils2.weight(SizeKt.f(modifierCompanion, 1f), 1f),
            mainContentFocusRequester
        )
        composer.M(1858993533)
        // Joined with `or` rather than `||`, so all four composer.z calls run on every pass, even
        // once an earlier one is true. Keep the non-short-circuit form so the number of calls per
        // pass stays fixed.
        val gridInputsChanged = composer.z(items) or composer.z(activity) or composer.z(playlistCards) or composer.z(context)
        var cachedGridContent = composer.x()
        if (gridInputsChanged || cachedGridContent === empty) {
            // qrDialogUrl is not among the change checks. It is created once and keeps the same
            // identity, so a cached builder still refers to the live state.
            val gridContent = ComposeLambdaDispatcher3(items, playlistCards, activity, context, qrDialogUrl, 4)
            composer.q(gridContent)
            cachedGridContent = gridContent
        }
        val gridContentBuilder = cachedGridContent as Function1<Any?, Unit>
        composer.G()
        // Arrangement spacing of 12 on both axes matches the header's card spacing.
        LazyGridDslKt.a(
            gridCells, gridModifier, null, null, verticalArrangement, horizontalArrangement, null, false, null,
            gridContentBuilder, composer, 1769472, 0, 924
        )

        SpacerKt.a(composer, SizeKt.h(modifierCompanion, sectionGap))

        // Bottom row with the two action buttons
        val buttonRowModifier = SizeKt.f(modifierCompanion, 1f)
        val buttonRowPolicy = RowKt.a(Arrangement.g, centerVertically, composer, 54)
        val buttonRowKeyHash = composer.l()
        val buttonRowHash = (buttonRowKeyHash xor (buttonRowKeyHash ushr 32)).toInt()
        val buttonRowLocals = composer.n()
        val buttonRowContentModifier = ComposedModifierKt.d(composer, buttonRowModifier)
        val buttonRowConstructor = ComposeUiNode.Companion.b
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(buttonRowConstructor)
        } else {
            composer.o()
        }
        Updater.c(composer, buttonRowPolicy, ComposeUiNode.Companion.f)
        Updater.c(composer, buttonRowLocals, ComposeUiNode.Companion.e)
        Updater.a(composer, buttonRowHash, ComposeUiNode.Companion.g)
        Updater.b(composer, ComposeUiNode.Companion.h)
        Updater.c(composer, buttonRowContentModifier, ComposeUiNode.Companion.d)

        composer.M(1399130021)
        var cachedBtn1Focus = composer.x()
        if (cachedBtn1Focus === empty) {
            cachedBtn1Focus = SnapshotStateKt.g(false)
            composer.q(cachedBtn1Focus)
        }
        val btn1Focused = cachedBtn1Focus as MutableState<*>
        composer.G()
        val containerColor = Color.i
        val tvTheme = androidx.tv.material3.MaterialTheme.INSTANCE
        val tvThemeStable = androidx.tv.material3.MaterialTheme.`$stable`
        // The first button's focused container is primary at 0.2 alpha. The second button uses
        // full primary instead.
        val btn1FocusedContainer = Color.c(tvTheme.getColorScheme(composer, tvThemeStable).getPrimary_0d7_KjU(), 0.2f)
        val buttonTint = Color.e
        val btn1ContentColor = Color.c(buttonTint, 0.15f)
        val btn1FocusedContent = tvTheme.getColorScheme(composer, tvThemeStable).getPrimary_0d7_KjU()
        val focusedBorderWidth = 2f
        val btn1Shape = RoundedCornerShapeKt.b(cornerRadius)
        composer.M(1399168708)
        var cachedBtn1FocusListener = composer.x()
        if (cachedBtn1FocusListener === empty) {
            // The focus listeners are built once, since btn1Focused never changes identity.
            cachedBtn1FocusListener = ActionConsumer(15, btn1Focused)
            composer.q(cachedBtn1FocusListener)
        }
        val onBtn1FocusChanged = cachedBtn1FocusListener as Function1<Any?, Unit>
        composer.G()
        // Reading btn1Focused here ties the 1.04 scale to that state, so a focus change rescales
        // the button on the next pass.
        val btn1Modifier = ScaleKt.a(
            FocusChangedModifierKt.a(modifierCompanion, onBtn1FocusChanged),
            if (btn1Focused.value as Boolean) 1.04f else 1f
        )
        composer.M(1399134097)
        val activityChangedForBtn1 = composer.z(activity)
        var cachedBtn1Click = composer.x()
        if (activityChangedForBtn1 || cachedBtn1Click === empty) {
            // Each handler picks its action by the number given: back uses 0, this button 2, the
            // second button 1.
            cachedBtn1Click = LanguageDialogLambda(activity, 2)
            composer.q(cachedBtn1Click)
        }
        val onBtn1Click = cachedBtn1Click as Function0<Unit>
        composer.G()
        TvTouchSurfaceKt.TvTouchSurface(
            onBtn1Click, btn1Modifier, null, false, btn1Shape, containerColor, btn1FocusedContainer, btn1ContentColor,
            btn1FocusedContent, borderWidth, focusedBorderWidth, 0f, 0f, 0f, null,
            ComposableLambdaKt.c(1392114541, PrimaryActionContent(activity, btn1Focused), composer),
            composer, 818085888, 196614, 30732
        )

        composer.M(1399200677)
        var cachedBtn2Focus = composer.x()
        if (cachedBtn2Focus === empty) {
            cachedBtn2Focus = SnapshotStateKt.g(false)
            composer.q(cachedBtn2Focus)
        }
        val btn2Focused = cachedBtn2Focus as MutableState<*>
        composer.G()
        val btn2FocusedContainer = tvTheme.getColorScheme(composer, tvThemeStable).getPrimary_0d7_KjU()
        val btn2ContentColor = Color.c(buttonTint, 0.15f)
        val btn2FocusedContent = tvTheme.getColorScheme(composer, tvThemeStable).getPrimary_0d7_KjU()
        val btn2Shape = RoundedCornerShapeKt.b(cornerRadius)
        composer.M(1399225059)
        var cachedBtn2FocusListener = composer.x()
        if (cachedBtn2FocusListener === empty) {
            cachedBtn2FocusListener = ActionConsumer(14, btn2Focused)
            composer.q(cachedBtn2FocusListener)
        }
        val onBtn2FocusChanged = cachedBtn2FocusListener as Function1<Any?, Unit>
        composer.G()
        val btn2Modifier = ScaleKt.a(
            FocusChangedModifierKt.a(modifierCompanion, onBtn2FocusChanged),
            if (btn2Focused.value as Boolean) 1.04f else 1f
        )
        composer.M(1399204347)
        val activityChangedForBtn2 = composer.z(activity)
        var cachedBtn2Click = composer.x()
        if (activityChangedForBtn2 || cachedBtn2Click === empty) {
            cachedBtn2Click = LanguageDialogLambda(activity, 1)
            composer.q(cachedBtn2Click)
        }
        val onBtn2Click = cachedBtn2Click as Function0<Unit>
        composer.G()
        // Uses the same borders, shape radius and size arguments as the first button, so the two
        // stay visually matched apart from the container colour.
        TvTouchSurfaceKt.TvTouchSurface(
            onBtn2Click, btn2Modifier, null, false, btn2Shape, containerColor, btn2FocusedContainer, btn2ContentColor,
            btn2FocusedContent, borderWidth, focusedBorderWidth, 0f, 0f, 0f, null,
            ComposableLambdaKt.c(-39524458, SecondaryActionContent(activity, btn2Focused), composer),
            composer, 818085888, 196614, 30732
        )
        composer.r()

        // Dialogs
        val dialogUrl = qrDialogUrl.value as String?
        composer.M(1859178156)
        // The dialog is shown only while the URL state holds a non-null string.
        if (dialogUrl != null) {
            composer.M(1399276701)
            var cachedDismiss = composer.x()
            if (cachedDismiss === empty) {
                // Built once. This is valid because qrDialogUrl keeps the same state object for
                // the life of the composition.
                cachedDismiss = MutableStateSetter2(17, qrDialogUrl)
                composer.q(cachedDismiss)
            }
            val onDismiss = cachedDismiss as Function0<Unit>
            composer.G()
            QrCodeActionDialogKt.QrCodeActionDialog(dialogUrl, onDismiss, composer, 48)
        }

        // Focus effect for main content
        var cachedFocusEffect = ComposeHelpers.nextRememberedValue(composer, 1859184039)
        if (cachedFocusEffect === empty) {
            // Built only once, so it captures isTv and the focus requester from the first pass. A
            // later change of isTv does not reach this effect.
            cachedFocusEffect = InitialFocusEffect(isTv, mainContentFocusRequester, null)
            composer.q(cachedFocusEffect)
        }
        val focusEffect = cachedFocusEffect as Function2<Any?, Any?, Any?>
        composer.G()
        // Keyed on Unit, so the focus effect is launched once while this screen stays composed,
        // not on every recomposition.
        EffectsKt.e(composer, Unit, focusEffect)
        composer.r()
        composer.r()
    }
}
