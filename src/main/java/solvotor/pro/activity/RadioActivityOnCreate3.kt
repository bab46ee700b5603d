/*
 * Builds the Compose content of the radio screen for RadioActivity: an AppTheme around a full-size
 * box holding a background, an overlay layer and a column made of a header row, a content box and
 * an optional now-playing bar. The outer invoke only builds the inner composable lambda and hands
 * it to AppTheme; the inner lambda reads the context, configuration, theme resource, items list
 * and isLoading state and picks the layout from them. Stored values such as the theme id, focus
 * requester, focus callback and click actions are compared with Composer.Companion.a before being
 * built; actions are also rebuilt whenever composer.z(activity) returns true. The content box
 * shows a progress indicator, a grid or the activity's EmptyState depending on isLoading and
 * whether items is empty.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.BackHandlerKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ScaleKt
import androidx.compose.ui.focus.FocusChangedModifierKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.ThemeHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.ActionConsumer
import unnamed.ComposeHelpers
import unnamed.ComposeUtils2
import unnamed.LambdaDispatcher
import unnamed.RadioActivityAction

/**
 * Screen body held as a function of Composer and Int; the RadioActivity passed in supplies the
 * theme resource, title string, items list, isLoading state, EmptyState and NowPlayingBar, and is
 * the target of every RadioActivityAction and LambdaDispatcher built here.
 */
internal class RadioActivityOnCreate3(
    val `RadioActivityOnCreate` : RadioActivity
) : Function2<Composer, Int, Unit> {

    /**
     * Only the low two bits of int are tested: when they equal 2 and composer.i() returns true,
     * the body is skipped through composer.E(); otherwise the screen lambda is built and passed to
     * AppTheme. For int = 6, 6 and 3 gives 2, so the outcome then rests on composer.i().
     */
    override fun invoke(composer: Composer, int: Int) {
        var changed = int and 3

        if (changed != 2 || !composer.i()) {
            val composableLambda = ComposableLambdaKt.c(-937261297, object : Function2<Composer, Int, Unit> {

                override fun invoke(composer: Composer, int2: Int) {
                    // The inner lambda repeats the same two-bit test on int2, so it can also fall
                    // through to composer.E() at its end without building any node.
                    val changed2 = int2 and 3
                    if (changed2 != 2 || !composer.i()) {
                        val localContext = AndroidCompositionLocals_androidKt.getLocalContext()
                        val context = composer.k(localContext) as Context
                        composer.M(1852074331)
                        // ComposeUtils2.isTvDevice is called only when composer.x() returns
                        // Composer.Companion.a; any other value is cast to Boolean and used as the
                        // TV flag unchanged.
                        val tvState = composer.x()
                        val isTv = (if (tvState === Composer.Companion.a) ComposeUtils2.isTvDevice(context, composer) else tvState) as Boolean
                        composer.G()
                        val lastConfiguration = composer.k(AndroidCompositionLocals_androidKt.getLocalConfiguration()) as Configuration
                        val orientation = lastConfiguration.orientation
                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; any other value,
                        // undefined included, falls through to the portrait column count below.
                        val isLandscape = orientation == 2
                        composer.M(1852082676)
                        // The theme style resource is read from ThemeHelper only when the stored
                        // value is Composer.Companion.a and is then handed to composer.q, so later
                        // passes reuse that number instead of querying the activity again.
                        var theme = composer.x()
                        if (theme === Composer.Companion.a) {
                            theme = ThemeHelper.getThemeStyleRes(RadioActivityOnCreate)
                            composer.q(theme)
                        }
                        val themeInt = (theme as Number).toInt()
                        composer.G()
                        // Grid columns: TV 8, landscape 6, portrait 3
                        val contentColumns = if (isTv) {
                            8
                        } else if (isLandscape) {
                            6
                        } else {
                            3
                        }
                        composer.M(1852088495)
                        // This single FocusRequester is later attached to the grid and given to
                        // RadioFocusEffect, so both work on the same instance.
                        var focusRequester = composer.x()
                        if (focusRequester === Composer.Companion.a) {
                            focusRequester = ComposeHelpers.rememberFocusRequester(composer)
                        }
                        val focusRequester2 = focusRequester as FocusRequester
                        composer.G()
                        composer.M(1852090402)
                        // The back action is a RadioActivityAction with code 3 on the activity,
                        // rebuilt when composer.z(activity) returns true or nothing is stored yet,
                        // and passed to composer.q.
                        val onBack = composer.z(RadioActivityOnCreate)
                        var back = composer.x()
                        if (onBack || back === Composer.Companion.a) {
                            back = RadioActivityAction(RadioActivityOnCreate, 3)
                            composer.q(back)
                        }
                        composer.G()
                        // BackHandlerKt.a receives false as its first argument together with the
                        // stored back action.
                        @Suppress("UNCHECKED_CAST")
                        BackHandlerKt.a(false, back as Function0<Unit>, composer, 0, 1)
                        // SizeKt.c is shared by the root box, the theme view, both background
                        // layers, the padded column, the grid and the loading and empty boxes.
                        val fillMaxSize = SizeKt.c
                        val rootBox = BoxKt.d(Alignment.Companion.a, false)
                        val currentComposer = composer.l()
                        // Folds the 64-bit value from composer.l() into an Int by XOR-ing its high
                        // half onto its low half; for 0x0000000100000002 the shift gives 1, the
                        // XOR gives 3, and the Int is 3. Each later node computes its id the same
                        // way.
                        val layoutId = (currentComposer xor (currentComposer ushr 32)).toInt()
                        val currentCompositionLocalMap = composer.n()
                        val rootModifier = ComposedModifierKt.d(composer, fillMaxSize)
                        val factory = ComposeUiNode.Companion.b
                        // If composer.j() is null, ComposablesKt.b() runs and a
                        // NullPointerException is thrown, so no node is opened; the same guard
                        // comes before every node below.
                        if (composer.j() == null) {
                            ComposablesKt.b()
                            throw NullPointerException()
                        }
                        composer.C()
                        // composer.f() chooses between composer.D with the shared ComposeUiNode
                        // factory and composer.o(); the Updater calls that follow run after either
                        // branch.
                        if (composer.f()) {
                            composer.D(factory)
                        } else {
                            composer.o()
                        }
                        // The box policy, composition local map, layout id and modifier are passed
                        // to Updater in this order; the column, header, content, loading and empty
                        // nodes repeat the pattern with ComposeHelpers.updateComposer replacing
                        // the two middle calls.
                        Updater.c(composer, rootBox, ComposeUiNode.Companion.f)
                        Updater.c(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)
                        Updater.a(composer, layoutId, ComposeUiNode.Companion.g)
                        Updater.b(composer, ComposeUiNode.Companion.h)
                        Updater.c(composer, rootModifier, ComposeUiNode.Companion.d)
                        // A non-zero theme resource is drawn by ResponsiveAndroidView over the
                        // full size; zero instead uses ComposeUtils2.backgroundBrush with two
                        // color literals on a full-size box.
                        if (themeInt != 0) {
                            composer.M(1588523144)
                            ResponsiveAndroidView(themeInt, 54, composer, fillMaxSize)
                            composer.G()
                        } else {
                            composer.M(1588705269)
                            BoxKt.a(
                                ComposeUtils2.backgroundBrush(
                                    arrayOf(
                                        Color(ColorKt.d(4278389022 as Long)),
                                        Color(ColorKt.d(4278916406 as Long))
                                    ),
                                    fillMaxSize,
                                    null,
                                    6
                                ),
                                composer,
                                6
                            )
                            composer.G()
                        }
                        // This layer is added after whichever background branch ran, so in the
                        // root box it sits above it; it uses Color.b with a 0.65f factor through
                        // Color.c on a rectangle shape.
                        BoxKt.a(
                            BackgroundKt.b(fillMaxSize, Color.c(Color.b, 0.65f), RectangleShapeKt.a),
                            composer,
                            6
                        )
                        // The first padding value is 36f on TV and 16f elsewhere, while 12f is
                        // passed in both cases.
                        val contentPadding = PaddingKt.g(
                            fillMaxSize,
                            if (isTv) 36f else 16f,
                            12f
                        )
                        // The column comes after both background layers and holds the header row,
                        // the content box and, when items is not empty, the now-playing bar.
                        val columnLayout = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                        val columnComposer = composer.l()
                        val columnId = (columnComposer xor (columnComposer ushr 32)).toInt()
                        val columnCompositionLocalMap = composer.n()
                        val columnModifier = ComposedModifierKt.d(composer, contentPadding)
                        if (composer.j() == null) {
                            ComposablesKt.b()
                            throw NullPointerException()
                        }
                        composer.C()
                        if (composer.f()) {
                            composer.D(factory)
                        } else {
                            composer.o()
                        }
                        Updater.c(composer, columnLayout, ComposeUiNode.Companion.f)
                        Updater.c(composer, columnCompositionLocalMap, ComposeUiNode.Companion.e)
                        ComposeHelpers.updateComposer(columnId, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h)
                        Updater.c(composer, columnModifier, ComposeUiNode.Companion.d)
                        // The header row is 60f tall, with SizeKt.f and 1.0f applied before the
                        // height.
                        val headerSize = SizeKt.h(SizeKt.f(Modifier.Companion.s, 1.0f), 60f)
                        val headerLayout = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
                        val headerComposer = composer.l()
                        val headerId = (headerComposer xor (headerComposer ushr 32)).toInt()
                        val headerCompositionLocalMap = composer.n()
                        val headerModifier = ComposedModifierKt.d(composer, headerSize)
                        if (composer.j() == null) {
                            ComposablesKt.b()
                            throw NullPointerException()
                        }
                        composer.C()
                        if (composer.f()) {
                            composer.D(factory)
                        } else {
                            composer.o()
                        }
                        Updater.c(composer, headerLayout, ComposeUiNode.Companion.f)
                        Updater.c(composer, headerCompositionLocalMap, ComposeUiNode.Companion.e)
                        ComposeHelpers.updateComposer(headerId, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h)
                        Updater.c(composer, headerModifier, ComposeUiNode.Companion.d)
                        composer.M(719723965)
                        // Touch devices get an on-screen back button
                        if (!isTv) {
                            composer.M(719724401)
                            // Focus state starts at false, is created once through
                            // SnapshotStateKt.g and stored; reading isFocused.value below ties the
                            // button scale to it.
                            var isBackFocused = composer.x()
                            if (isBackFocused === Composer.Companion.a) {
                                isBackFocused = SnapshotStateKt.g(false)
                                composer.q(isBackFocused)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val isFocused = isBackFocused as MutableState<Boolean>
                            composer.G()
                            val surfaceColor = Color.i
                            val highlightColor = Color.c(Color.e, 0.15f)
                            // The same color literal is used again for the icon tint and the
                            // progress indicator, so changing this accent means editing all three
                            // places.
                            val accentColor = ColorKt.d(4278248959 as Long)
                            val buttonShape = RoundedCornerShapeKt.b(8)
                            composer.M(719749999)
                            // The focus callback is an ActionConsumer with code 5 built around
                            // isFocused, created once and then reused from the stored value.
                            var onFocusChanged = composer.x()
                            if (onFocusChanged === Composer.Companion.a) {
                                onFocusChanged = ActionConsumer(5, isFocused)
                                composer.q(onFocusChanged)
                            }
                            composer.G()
                            // The back button is sized by SizeKt.p with 40f, gets the focus
                            // callback, and is scaled to 1.05f while isFocused holds true and to
                            // 1f otherwise.
                            @Suppress("UNCHECKED_CAST")
                            val backButtonModifier = ScaleKt.a(
                                FocusChangedModifierKt.a(
                                    SizeKt.p(Modifier.Companion.s, 40f),
                                    onFocusChanged as Function1<FocusState, Unit>
                                ),
                                if (isFocused.value) 1.05f else 1f
                            )
                            composer.M(719728283)
                            // The click action is a RadioActivityAction with code 4, rebuilt under
                            // the same condition as the back handler above; it is not the code 3
                            // action used for the back handler.
                            val backInteraction = composer.z(RadioActivityOnCreate)
                            var backClick = composer.x()
                            if (backInteraction || backClick === Composer.Companion.a) {
                                backClick = RadioActivityAction(RadioActivityOnCreate, 4)
                                composer.q(backClick)
                            }
                            composer.G()
                            // surfaceColor is passed in two color positions and accentColor once,
                            // with the rounded shape from RoundedCornerShapeKt.b(8) and
                            // ComposableSingletonsRadioActivity.radioLambda as the button content.
                            @Suppress("UNCHECKED_CAST")
                            TvTouchSurfaceWithColors(
                                backClick as Function0<Unit>, backButtonModifier, null, false, buttonShape,
                                surfaceColor, highlightColor, surfaceColor, accentColor,
                                0f,
                                2f,
                                0f,
                                0f,
                                0f,
                                null,
                                ComposableSingletonsRadioActivity.radioLambda,
                                composer,
                                920322048,
                                196614,
                                30732
                            )
                            // The 12f spacer is inside the non-TV branch, so on TV the row begins
                            // directly with the icon.
                            SpacerKt.a(
                                composer,
                                SizeKt.t(Modifier.Companion.s, 12f)
                            )
                        }
                        composer.G()
                        // The icon is drawn on every device at size 28f, from a drawable resource
                        // id, with the content description Radio Icon and the accent literal as
                        // its tint.
                        IconKt.a(
                            PainterResources_androidKt.a(2131231351, composer, 0),
                            "Radio Icon",
                            SizeKt.p(Modifier.Companion.s, 28f),
                            ColorKt.d(4278248959 as Long),
                            composer,
                            0xdb0,
                            0
                        )
                        SpacerKt.a(
                            composer,
                            SizeKt.t(Modifier.Companion.s, 10f)
                        )
                        // items is read once here and used both for the content choice and for the
                        // now-playing bar, so both decisions in one pass see the same list.
                        val title = RadioActivityOnCreate.getString(R.string.category_radio)
                        val items = RadioActivityOnCreate.items
                        // The title text takes its style from MaterialTheme.c(composer).h and
                        // FontWeight.F as its weight.
                        TextKt.b(
                            title,
                            null,
                            MaterialTheme.a(composer).q,
                            0L,
                            null,
                            FontWeight.F,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            MaterialTheme.c(composer).h,
                            composer,
                            196608,
                            0,
                            65498
                        )
                        composer.r()
                        SpacerKt.a(
                            composer,
                            SizeKt.h(Modifier.Companion.s, 12f)
                        )
                        // The content box gets ComposeUtils2.withWeight with a 1.0f factor and
                        // sits between the header row and the optional now-playing bar.
                        val contentModifier = ComposeUtils2.withWeight(
                            SizeKt.f(Modifier.Companion.s, 1.0f),
                            1.0f
                        )
                        val contentBox = BoxKt.d(Alignment.Companion.a, false)
                        val boxComposer = composer.l()
                        val boxId = (boxComposer xor (boxComposer ushr 32)).toInt()
                        val boxCompositionLocalMap = composer.n()
                        val boxModifier = ComposedModifierKt.d(composer, contentModifier)
                        if (composer.j() == null) {
                            ComposablesKt.b()
                            throw NullPointerException()
                        }
                        composer.C()
                        if (composer.f()) {
                            composer.D(factory)
                        } else {
                            composer.o()
                        }
                        Updater.c(composer, contentBox, ComposeUiNode.Companion.f)
                        Updater.c(composer, boxCompositionLocalMap, ComposeUiNode.Companion.e)
                        ComposeHelpers.updateComposer(boxId, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h)
                        Updater.c(composer, boxModifier, ComposeUiNode.Companion.d)
                        // isLoading is read as snapshot state during composition, so a change to
                        // its value leads to this block running again and possibly taking another
                        // branch.
                        val isLoading = (RadioActivityOnCreate.isLoading as SnapshotMutableStateImpl<*>).value as Boolean
                        // Loading is tested first, so the progress indicator replaces the grid
                        // even when items already has entries; EmptyState shows only when loading
                        // is false and items is empty.
                        if (isLoading) {
                            composer.M(839362337)
                            val loadingBox = BoxKt.d(Alignment.Companion.e, false)
                            val loadingComposer = composer.l()
                            val loadingId = (loadingComposer xor (loadingComposer ushr 32)).toInt()
                            val loadingCompositionLocalMap = composer.n()
                            val loadingModifier = ComposedModifierKt.d(composer, fillMaxSize)
                            if (composer.j() == null) {
                                ComposablesKt.b()
                                throw NullPointerException()
                            }
                            composer.C()
                            if (composer.f()) {
                                composer.D(factory)
                            } else {
                                composer.o()
                            }
                            Updater.c(composer, loadingBox, ComposeUiNode.Companion.f)
                            Updater.c(composer, loadingCompositionLocalMap, ComposeUiNode.Companion.e)
                            ComposeHelpers.updateComposer(loadingId, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h)
                            Updater.c(composer, loadingModifier, ComposeUiNode.Companion.d)
                            // The progress indicator is the only child of the loading box and uses
                            // the shared accent literal.
                            ProgressIndicatorKt.a(null, ColorKt.d(4278248959 as Long), 0f, 0L, 0, composer, 48, 29)
                            composer.r()
                            composer.G()
                        } else if (!items.isEmpty()) {
                            composer.M(840125464) // LazyVerticalGrid with focus
                            // GridCells.Fixed receives the column count chosen above, such as 3 on
                            // a portrait phone or 8 on TV; both arrangements come from
                            // Arrangement.j with 8f.
                            val gridCells = GridCells.Fixed(contentColumns)
                            val horizontalArrangement = Arrangement.j(8f)
                            val verticalArrangement = Arrangement.j(8f)
                            // The shared focus requester is attached to the grid's modifier so
                            // RadioFocusEffect works on the grid itself.
                            val gridModifier = FocusRequesterModifierKt.a(fillMaxSize, focusRequester2)
                            val gridPadding = PaddingKt.b(0f, 0f, 0f, 16f, 7)
                            composer.M(719855895)
                            // Grid content is a LambdaDispatcher with code 29 on the activity,
                            // rebuilt when composer.z(activity) returns true or nothing is stored
                            // yet.
                            val gridInteraction = composer.z(RadioActivityOnCreate)
                            var gridContent = composer.x()
                            if (gridInteraction || gridContent === Composer.Companion.a) {
                                gridContent = LambdaDispatcher(RadioActivityOnCreate, 29)
                                composer.q(gridContent)
                            }
                            composer.G()
                            @Suppress("UNCHECKED_CAST")
                            LazyGridDslKt.a(
                                gridCells, gridModifier, null, gridPadding, verticalArrangement, horizontalArrangement,
                                null,
                                false,
                                null,
                                gridContent as Function1<LazyGridScope, Unit>,
                                composer,
                                1772544,
                                0,
                                916
                            )
                            composer.M(719870002)
                            // RadioFocusEffect is built once with this pass's TV flag and focus
                            // requester and then reused from the stored value; it is passed to
                            // EffectsKt.e with Unit as its key.
                            var gridFocus = composer.x()
                            if (gridFocus === Composer.Companion.a) {
                                gridFocus = RadioFocusEffect(isTv, focusRequester2, null)
                                composer.q(gridFocus)
                            }
                            composer.G()
                            @Suppress("UNCHECKED_CAST")
                            EffectsKt.e(composer, Unit, gridFocus as Function2<CoroutineScope, Continuation<in Unit>, Any?>)
                            composer.G()
                        } else {
                            // Reached only when isLoading is false and items is empty; the
                            // activity's EmptyState fills a full-size box.
                            composer.M(839759013)
                            val emptyBox = BoxKt.d(Alignment.Companion.e, false)
                            val emptyComposer = composer.l()
                            val emptyId = (emptyComposer xor (emptyComposer ushr 32)).toInt()
                            val emptyCompositionLocalMap = composer.n()
                            val emptyModifier = ComposedModifierKt.d(composer, fillMaxSize)
                            if (composer.j() == null) {
                                ComposablesKt.b()
                                throw NullPointerException()
                            }
                            composer.C()
                            if (composer.f()) {
                                composer.D(factory)
                            } else {
                                composer.o()
                            }
                            Updater.c(composer, emptyBox, ComposeUiNode.Companion.f)
                            Updater.c(composer, emptyCompositionLocalMap, ComposeUiNode.Companion.e)
                            ComposeHelpers.updateComposer(emptyId, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h)
                            Updater.c(composer, emptyModifier, ComposeUiNode.Companion.d)
                            RadioActivityOnCreate.EmptyState(composer, 0)
                            composer.r()
                            composer.G()
                        }
                        composer.r()
                        composer.M(-374036673)
                        // The bar depends only on items and not on isLoading, so while loading
                        // with a non-empty list the progress indicator and the now-playing bar
                        // both show.
                        if (!items.isEmpty()) {
                            SpacerKt.a(
                                composer,
                                SizeKt.h(Modifier.Companion.s, 12f)
                            )
                            RadioActivityOnCreate.NowPlayingBar(isTv, composer, 6)
                        }
                        composer.G()
                        composer.r()
                        composer.r()
                    } else {
                        composer.E()
                    }
                }
            }, composer)
            // The whole screen is composed inside AppTheme, with false as its first argument and
            // the lambda built above as its content.
            AppTheme(false, composableLambda, composer, 48)
        } else {
            composer.E()
        }
    }

}
