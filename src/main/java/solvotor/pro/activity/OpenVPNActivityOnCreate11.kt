/*
 * Draws the body of OpenVPNActivity inside the theme that OpenVPNActivityOnCreate1 sets up. On
 * each call it reads the activity's isProcessing, browseMessage and browseStatus states. It keeps
 * three text values with one error slot each, two flags and eight FocusRequesters in slots read
 * back through the composer. It then emits a full-size box with a background and one of two
 * layouts chosen by orientation: in landscape, a logo and title column sits beside a scrolling
 * form column; in portrait, a single scrolling column stacks the logo, title and form. Both
 * layouts pass the current values, per-field setters, the focus objects and two activity actions
 * to activity.ConfigForm.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import solvotor.pro.activity.ui.components.BaseComponentsKt
import solvotor.pro.utils.helper.ThemeHelper
import unnamed.ComposeHelpers
import unnamed.ComposeUtils2
import unnamed.OpenVpnStateAction
import unnamed.OpenVpnSubmitAction
import unnamed.StateUpdateLambda2
import unnamed.TextStateSetterLambda

/**
 * Holds only the activity; all form state lives in composer slots that are read again on every
 * invoke, not in fields of this class.
 */
internal class OpenVPNActivityOnCreate11(val activity: OpenVPNActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        // These three are taken from the activity before the skip check, but their values are read
        // only inside the layout branches, so a skipped call reads none of them.
        val isProcessingState = activity.isProcessing
        val browseMessageState = activity.browseMessage
        val browseStatusState = activity.browseStatus
        // Same skip rule as the outer lambda: with intValue 2 or 6 the low two bits equal 2, and
        // if composer.i() is also true only composer.E() runs; with intValue 0 or 3 the check
        // fails and the screen is drawn.
        if ((intValue and 3) == 2 && composer.i()) {
            composer.E()
        } else {
            // orientation 2 is landscape
            val isLandscape = (composer.k(
                AndroidCompositionLocals_androidKt.getLocalConfiguration()
            ) as Configuration).orientation == 2
            // Each cached slot is opened with composer.M and a literal key and closed with
            // composer.G(); the value read in between is compared with the sentinel before
            // anything is built.
            composer.M(2138146727)
            var cachedThemeRes = composer.x()
            // This sentinel is the only value treated as an unfilled slot in this method, and
            // every slot read below is compared to it by equality.
            val empty = Composer.Companion.a
            // ThemeHelper.getThemeStyleRes runs only when composer.x() yields the sentinel, and
            // its result is then passed to composer.q; any other value from x() is used as it is.
            if (cachedThemeRes == empty) {
                cachedThemeRes = ThemeHelper.getThemeStyleRes(activity)
                composer.q(cachedThemeRes)
            }
            // A theme resource of 0 later selects the gradient branch instead of ThemedBackground.
            val themeRes = (cachedThemeRes as Number).toInt()
            composer.G()
            composer.M(2138149954)
            var cachedFirstText = composer.x()
            if (cachedFirstText == empty) {
                // Starting values apply only when a slot comes back as the sentinel: each text
                // starts as an empty string, each error as null, firstFlag as false and secondFlag
                // as true.
                cachedFirstText = SnapshotStateKt.g("")
                composer.q(cachedFirstText)
            }
            val firstText = cachedFirstText as MutableState<String>
            // From here on, ComposeHelpers.rememberedValue takes each slot key directly instead of
            // a separate composer.M call; the build-and-q step on the sentinel is unchanged.
            var cachedSecondText = ComposeHelpers.rememberedValue(composer, 2138152002)
            if (cachedSecondText == empty) {
                cachedSecondText = SnapshotStateKt.g("")
                composer.q(cachedSecondText)
            }
            val secondText = cachedSecondText as MutableState<String>
            var cachedFirstFlag = ComposeHelpers.rememberedValue(composer, 2138154341)
            if (cachedFirstFlag == empty) {
                cachedFirstFlag = SnapshotStateKt.g(java.lang.Boolean.FALSE)
                composer.q(cachedFirstFlag)
            }
            val firstFlag = cachedFirstFlag as MutableState<Boolean>
            var cachedSecondFlag = ComposeHelpers.rememberedValue(composer, 2138156548)
            if (cachedSecondFlag == empty) {
                // secondFlag starts true while firstFlag starts false; the submit action later
                // captures secondFlag but not firstFlag.
                cachedSecondFlag = SnapshotStateKt.g(java.lang.Boolean.TRUE)
                composer.q(cachedSecondFlag)
            }
            val secondFlag = cachedSecondFlag as MutableState<Boolean>
            var cachedThirdText = ComposeHelpers.rememberedValue(composer, 2138158658)
            if (cachedThirdText == empty) {
                cachedThirdText = SnapshotStateKt.g("")
                composer.q(cachedThirdText)
            }
            val thirdText = cachedThirdText as MutableState<String>
            var cachedFirstError = ComposeHelpers.rememberedValue(composer, 2138160909)
            if (cachedFirstError == empty) {
                // Error slots hold String? and start at null; each one is paired with one text
                // state in a setter, and all three go to the submit action.
                cachedFirstError = SnapshotStateKt.g<String?>(null)
                composer.q(cachedFirstError)
            }
            val firstError = cachedFirstError as MutableState<String?>
            var cachedSecondError = ComposeHelpers.rememberedValue(composer, 2138163469)
            if (cachedSecondError == empty) {
                cachedSecondError = SnapshotStateKt.g<String?>(null)
                composer.q(cachedSecondError)
            }
            val secondError = cachedSecondError as MutableState<String?>
            var cachedThirdError = ComposeHelpers.rememberedValue(composer, 2138165869)
            if (cachedThirdError == empty) {
                cachedThirdError = SnapshotStateKt.g<String?>(null)
                composer.q(cachedThirdError)
            }
            val thirdError = cachedThirdError as MutableState<String?>
            // Each of the eight focus slots takes the cached object when it is not the sentinel
            // and otherwise the one from ComposeHelpers.rememberFocusRequester. All eight reach
            // ConfigForm, but the submit action captures only first, second and seventh.
            val cachedFirstFocus = ComposeHelpers.rememberedValue(composer, 2138168704)
            val firstFocus =
                (if (cachedFirstFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedFirstFocus) as FocusRequester
            val cachedSecondFocus = ComposeHelpers.rememberedValue(composer, 2138171104)
            val secondFocus =
                (if (cachedSecondFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedSecondFocus) as FocusRequester
            val cachedThirdFocus = ComposeHelpers.rememberedValue(composer, 2138173600)
            val thirdFocus =
                (if (cachedThirdFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedThirdFocus) as FocusRequester
            val cachedFourthFocus = ComposeHelpers.rememberedValue(composer, 2138176000)
            val fourthFocus =
                (if (cachedFourthFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedFourthFocus) as FocusRequester
            val cachedFifthFocus = ComposeHelpers.rememberedValue(composer, 2138178368)
            val fifthFocus =
                (if (cachedFifthFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedFifthFocus) as FocusRequester
            val cachedSixthFocus = ComposeHelpers.rememberedValue(composer, 2138180704)
            val sixthFocus =
                (if (cachedSixthFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedSixthFocus) as FocusRequester
            val cachedSeventhFocus = ComposeHelpers.rememberedValue(composer, 2138183104)
            val seventhFocus =
                (if (cachedSeventhFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedSeventhFocus) as FocusRequester
            val cachedEighthFocus = ComposeHelpers.rememberedValue(composer, 2138185472)
            val eighthFocus =
                (if (cachedEighthFocus == empty) ComposeHelpers.rememberFocusRequester(composer) else cachedEighthFocus) as FocusRequester
            // Closes the group opened by composer.M(2138149954), which spans every text, flag,
            // error and focus slot above.
            composer.G()
            // The same modifier is used for the outer box, both background branches, the overlay
            // box and as the base for each layout's padding.
            val fillModifier = SizeKt.c
            val boxPolicy = BoxKt.d(Alignment.Companion.a, false)
            val keyHash = composer.l()
            // Folds the Long from composer.l() into an Int by xoring its high half into its low
            // half; for example, 0x0000000100000002 gives 0x0000000100000003, whose toInt() is 3.
            // The row, header, form and portrait column repeat the same fold.
            val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.n()
            val boxModifier = ComposedModifierKt.d(composer, fillModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            // When composer.j() returns null, ComposablesKt.b() is called first, and the
            // NullPointerException is reached only if that call returns; every node started in
            // this method has the same guard.
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            // composer.f() decides whether nodeFactory goes to composer.D or composer.o() is
            // called instead; every node here uses the same nodeFactory and the same branch.
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            // The setters from ComposeUiNode.Companion are applied in a fixed order: measure
            // policy, local map, composite key with initNode, then modifier. The nested nodes keep
            // that order, doing the key and init steps through ComposeHelpers.updateComposer.
            Updater.c(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.c(composer, localMap, setLocalMap)
            val boxedKey = compositeKey
            val setCompositeKey = ComposeUiNode.Companion.g
            Updater.a(composer, boxedKey, setCompositeKey)
            val initNode = ComposeUiNode.Companion.h
            Updater.b(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            Updater.c(composer, boxModifier, setModifier)
            // With a non-zero themeRes, ThemedBackground gets the resource, 54 and fillModifier.
            // With zero, a box is filled through ComposeUtils2.backgroundBrush from two colours.
            // Each branch runs inside its own composer.M and G pair.
            if (themeRes != 0) {
                composer.M(-467538025)
                BaseComponentsKt.ThemedBackground(themeRes, 54, composer, fillModifier)
                composer.G()
            } else {
                // no theme background: fall back to a two-colour gradient
                composer.M(-467355900)
                // The two Long literals pass through ColorKt.d and are wrapped as Color values,
                // start first and end second, in the array given to backgroundBrush.
                val startValue = ColorKt.d(4278389022L)
                val startColor = Color(startValue)
                val endValue = ColorKt.d(4278916406L)
                BoxKt.a(
                    ComposeUtils2.backgroundBrush(arrayOf(startColor, Color(endValue)), fillModifier, null, 6),
                    composer,
                    6
                )
                composer.G()
            }
            // Emitted after whichever background branch ran, so in both theme cases this
            // BackgroundKt.b box with RectangleShapeKt.a is a later child of the outer box than
            // the background.
            BoxKt.a(
                BackgroundKt.b(fillModifier, Color.c(Color.b, 0.65f), RectangleShapeKt.a), composer, 6
            )
            // Both layouts share these: centerHorizontally aligns every column, and
            // modifierCompanion is the base for sizes, spacers and the two landscape columns.
            val centerHorizontally = Alignment.Companion.n
            val modifierCompanion = Modifier.Companion.s
            // Landscape builds a row holding two columns, while portrait builds a single column.
            // Each path opens its own composer.M group and closes it with G() after its nodes have
            // been ended with r().
            if (isLandscape) {
                composer.M(-466438889)
                val rowPadding = PaddingKt.g(fillModifier, 40, 24)
                val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
                val rowKeyHash = composer.l()
                val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocalMap = composer.n()
                val rowModifier = ComposedModifierKt.d(composer, rowPadding)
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
                Updater.c(composer, rowPolicy, setMeasurePolicy)
                Updater.c(composer, rowLocalMap, setLocalMap)
                // ComposeHelpers.updateComposer receives the key, composer twice, setCompositeKey
                // and initNode, covering what the outer box does with Updater.a and Updater.b.
                ComposeHelpers.updateComposer(rowKey, composer, setCompositeKey, composer, initNode)
                Updater.c(composer, rowModifier, setModifier)
                val rowScope = RowScopeInstance.a
                // The header column gets 1.0f and the form column 1.5f through rowScope.a, both
                // with true and then SizeKt.c with 1.0f. Of the two, only the form column also
                // gets a scroll modifier.
                val headerWeight = SizeKt.c(rowScope.a(modifierCompanion, 1.0f, true), 1.0f)
                val centerArrangement = Arrangement.e
                val headerPolicy = ColumnKt.a(centerArrangement, centerHorizontally, composer, 54)
                val headerKeyHash = composer.l()
                val headerKey = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
                val headerLocalMap = composer.n()
                val headerModifier = ComposedModifierKt.d(composer, headerWeight)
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
                Updater.c(composer, headerPolicy, setMeasurePolicy)
                Updater.c(composer, headerLocalMap, setLocalMap)
                ComposeHelpers.updateComposer(headerKey, composer, setCompositeKey, composer, initNode)
                Updater.c(composer, headerModifier, setModifier)
                // Both layouts show the same painter resource and title string. Landscape uses a
                // 120 logo clipped with corner 12 and a 16 spacer; portrait uses an 80 logo with
                // corner 8 and a 12 spacer.
                val contentDescription = "Logo"
                val shape = ClipKt.a(SizeKt.p(modifierCompanion, 120), RoundedCornerShapeKt.b(12))

                ImageKt.a(
                    PainterResources_androidKt.a(2131231449, composer, 0),
                    contentDescription,
                    shape,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    Painter.`$stable` or 0x30,
                    120
                )
                SpacerKt.a(composer, SizeKt.h(modifierCompanion, 16))
                // The title is resolved through the activity's getString on every invoke, so it
                // comes from the activity's current resources.
                val string = activity.getString(2131952403)
                val titleStyle = MaterialTheme.c(composer).g
                val weight = FontWeight.F
                TextKt.b(
                    string, null, MaterialTheme.a(composer).q, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
                )
                // Ends the header column; the form column then starts as the row's second child.
                composer.r()
                val formWeight = SizeKt.c(rowScope.a(modifierCompanion, 1.5f, true), 1.0f)
                // In landscape, only the form column scrolls: ScrollKt.a supplies the state, and
                // ScrollKt.b applies it on top of formWeight.
                val formScrollState = ScrollKt.a(composer)
                val formScrollModifier = ScrollKt.b(formWeight, formScrollState, true)
                val formPolicy = ColumnKt.a(centerArrangement, centerHorizontally, composer, 54)
                val formKeyHash = composer.l()
                val formKey = (formKeyHash xor (formKeyHash ushr 32)).toInt()
                val formLocalMap = composer.n()
                val formModifier = ComposedModifierKt.d(composer, formScrollModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f())
                    composer.D(nodeFactory)
                else
                    composer.o()

                Updater.c(composer, formPolicy, setMeasurePolicy)
                Updater.c(composer, formLocalMap, setLocalMap)
                ComposeHelpers.updateComposer(formKey, composer, setCompositeKey, composer, initNode)
                Updater.c(composer, formModifier, setModifier)

                // Each field value is read from its MutableState during this invoke and passed to
                // ConfigForm as a plain value; changes come back only through the setters, which
                // hold the state objects themselves.
                val firstTextValue = firstText.value
                composer.M(-171769721)
                var cachedFirstTextSetter = composer.x()
                if (cachedFirstTextSetter == empty) {
                    // A text setter takes a text state, its matching error state and an integer
                    // tag. The tags 14, 15 and 10 here differ from 11, 12 and 13 in portrait, so
                    // each branch builds its own setter objects. It captures no activity and is
                    // built only when x() yields the sentinel.
                    cachedFirstTextSetter = TextStateSetterLambda(firstText, firstError, 14)
                    composer.q(cachedFirstTextSetter)
                }
                val onFirstTextChange = cachedFirstTextSetter as (String) -> Unit
                composer.G()

                val firstErrorValue = firstError.value
                val secondTextValue = secondText.value
                composer.M(-171762681)
                var cachedSecondTextSetter = composer.x()
                if (cachedSecondTextSetter == empty) {
                    cachedSecondTextSetter = TextStateSetterLambda(secondText, secondError, 15)
                    composer.q(cachedSecondTextSetter)
                }
                val onSecondTextChange = cachedSecondTextSetter as (String) -> Unit
                composer.G()

                val secondErrorValue = secondError.value
                val firstFlagValue: Boolean = firstFlag.value
                composer.M(-171754758)
                var cachedFirstFlagSetter = composer.x()
                if (cachedFirstFlagSetter == empty) {
                    // Flag setters capture only their flag state and a tag: firstFlag gets 12 and
                    // secondFlag 13 here, and 20 and 21 in portrait.
                    cachedFirstFlagSetter = StateUpdateLambda2(12, firstFlag)
                    composer.q(cachedFirstFlagSetter)
                }
                val onFirstFlagChange = cachedFirstFlagSetter as (Boolean) -> Unit
                composer.G()

                val secondFlagValue: Boolean = secondFlag.value
                composer.M(-171750157)
                var cachedSecondFlagSetter = composer.x()
                if (cachedSecondFlagSetter == empty) {
                    cachedSecondFlagSetter = StateUpdateLambda2(13, secondFlag)
                    composer.q(cachedSecondFlagSetter)
                }
                val onSecondFlagChange = cachedSecondFlagSetter as (Boolean) -> Unit
                composer.G()

                val thirdTextValue = thirdText.value
                composer.M(-171745886)
                var cachedThirdTextSetter = composer.x()
                if (cachedThirdTextSetter == empty) {
                    cachedThirdTextSetter = TextStateSetterLambda(thirdText, thirdError, 10)
                    composer.q(cachedThirdTextSetter)
                }
                val onThirdTextChange = cachedThirdTextSetter as (String) -> Unit
                composer.G()
                val thirdErrorValue = thirdError.value
                // The three activity states are read inside the layout, so both branches pass the
                // status, message and processing flag as they stand at this invoke.
                val browseStatusValue = browseStatusState.value
                val browseMessageValue = browseMessageState.value
                val isProcessingValue: Boolean = isProcessingState.value
                composer.M(-171713070)
                // Unlike the setters, the state and submit actions capture the activity. Their
                // slots are rebuilt when composer.z(activity) returns true as well as on the
                // sentinel.
                val activityChanged = composer.z(activity)
                var cachedStateAction = composer.x()
                if (activityChanged || cachedStateAction == empty) {
                    // The second argument, 0 here and 1 in portrait, is the only difference
                    // between the two branches' state actions.
                    cachedStateAction = OpenVpnStateAction(activity, 0)
                    composer.q(cachedStateAction)
                }
                val onStateAction = cachedStateAction as () -> Unit
                composer.G()
                composer.M(-171709828)
                val activityChangedForSubmit = composer.z(activity)
                var cachedSubmit = composer.x()
                if (activityChangedForSubmit || cachedSubmit == empty) {
                    // The submit action captures the activity, the first, second and seventh focus
                    // requesters, all three text states, secondFlag and all three error states,
                    // plus 0 here or 1 in portrait. It holds the state objects, not the values
                    // read above, and gets neither firstFlag nor the other five focus requesters.
                    cachedSubmit = OpenVpnSubmitAction(
                        activity, firstFocus, secondFocus, seventhFocus, firstText, secondText, thirdText,
                        secondFlag, firstError, secondError, thirdError, 0
                    )
                    composer.q(cachedSubmit)
                }
                val onSubmit = cachedSubmit as () -> Unit
                composer.G()
                // ConfigForm receives 26 values before composer and the flag int: for each text
                // field its value, setter and error; both flags with their setters; browseStatus,
                // browseMessage and isProcessing; all eight focus requesters in order; then the
                // state action and submit.
                activity.ConfigForm(
                    firstTextValue,
                    onFirstTextChange,
                    firstErrorValue,
                    secondTextValue,
                    onSecondTextChange,
                    secondErrorValue,
                    firstFlagValue,
                    onFirstFlagChange,
                    secondFlagValue,
                    onSecondFlagChange,
                    thirdTextValue,
                    onThirdTextChange,
                    thirdErrorValue,
                    browseStatusValue,
                    browseMessageValue,
                    isProcessingValue,
                    firstFocus,
                    secondFocus,
                    thirdFocus,
                    fourthFocus,
                    fifthFocus,
                    sixthFocus,
                    seventhFocus,
                    eighthFocus,
                    onStateAction,
                    onSubmit,
                    composer,
                    817913904
                )
                // The first r() ends the form column and the second ends the row, matching their
                // two composer.C() calls; G() then closes the landscape group.
                composer.r()
                composer.r()
                composer.G()
            } else {
                composer.M(-461248621)
                // Portrait pads fillModifier by 16 and makes the whole column scroll, so the logo,
                // title and form all sit in it. The column uses Arrangement.c, while both
                // landscape columns use Arrangement.e.
                val paddedFill = PaddingKt.f(fillModifier, 16)
                val scrollState = ScrollKt.a(composer)
                val scrollModifier = ScrollKt.b(paddedFill, scrollState, true)
                val columnArrangement = Arrangement.c
                val columnPolicy = ColumnKt.a(columnArrangement, centerHorizontally, composer, 54)
                val columnKeyHash = composer.l()
                val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocalMap = composer.n()
                val columnModifier = ComposedModifierKt.d(composer, scrollModifier)
                if (composer.j() == null) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f())
                    composer.D(nodeFactory)
                else
                    composer.o()

                Updater.c(composer, columnPolicy, setMeasurePolicy)
                Updater.c(composer, columnLocalMap, setLocalMap)
                ComposeHelpers.updateComposer(columnKey, composer, setCompositeKey, composer, initNode)
                Updater.c(composer, columnModifier, setModifier)
                // Only portrait has a 48 spacer above the logo.
                val topSpacer = SizeKt.h(modifierCompanion, 48)
                SpacerKt.a(composer, topSpacer)
                val contentDescription2 = "Logo"
                val shape2 = ClipKt.a(SizeKt.p(modifierCompanion, 80), RoundedCornerShapeKt.b(8))

                ImageKt.a(
                    PainterResources_androidKt.a(2131231449, composer, 0),
                    contentDescription2,
                    shape2,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    Painter.`$stable` or 0x30,
                    120
                )
                SpacerKt.a(composer, SizeKt.h(modifierCompanion, 12))
                val string2 = activity.getString(2131952403)
                val titleStyle2 = MaterialTheme.c(composer).f
                val weight2 = FontWeight.F
                val titleColor = MaterialTheme.a(composer).q
                // Unlike landscape, the portrait title gets a modifier from PaddingKt.j with 24
                // and 7, style f instead of g, 196656 instead of 196608, and 65496 instead of
                // 65498.
                TextKt.b(
                    string2,
                    PaddingKt.j(modifierCompanion, 0.0f, 0.0f, 0.0f, 24, 7),
                    titleColor,
                    0L,
                    null,
                    weight2,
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
                    titleStyle2,
                    composer,
                    196656,
                    0,
                    65496
                )
                // Portrait repeats the landscape wiring with its own group keys and tags, using
                // the same state objects and focus requesters created above the branch.
                val firstTextValue = firstText.value
                composer.M(-1524046552)
                var cachedFirstTextSetter = composer.x()
                if (cachedFirstTextSetter == empty) {
                    cachedFirstTextSetter = TextStateSetterLambda(firstText, firstError, 11)
                    composer.q(cachedFirstTextSetter)
                }
                val onFirstTextChange = cachedFirstTextSetter as (String) -> Unit
                composer.G()
                val firstErrorValue = firstError.value
                val secondTextValue = secondText.value
                composer.M(-1524039896)
                var cachedSecondTextSetter = composer.x()
                if (cachedSecondTextSetter == empty) {
                    cachedSecondTextSetter = TextStateSetterLambda(secondText, secondError, 12)
                    composer.q(cachedSecondTextSetter)
                }
                val onSecondTextChange = cachedSecondTextSetter as (String) -> Unit
                composer.G()

                val secondErrorValue = secondError.value
                val firstFlagValue: Boolean = firstFlag.value
                composer.M(-1524032357)
                var cachedFirstFlagSetter = composer.x()
                if (cachedFirstFlagSetter == empty) {
                    cachedFirstFlagSetter = StateUpdateLambda2(20, firstFlag)
                    composer.q(cachedFirstFlagSetter)
                }
                val onFirstFlagChange = cachedFirstFlagSetter as (Boolean) -> Unit
                composer.G()

                val secondFlagValue: Boolean = secondFlag.value
                composer.M(-1524028012)
                var cachedSecondFlagSetter = composer.x()
                if (cachedSecondFlagSetter == empty) {
                    cachedSecondFlagSetter = StateUpdateLambda2(21, secondFlag)
                    composer.q(cachedSecondFlagSetter)
                }
                val onSecondFlagChange = cachedSecondFlagSetter as (Boolean) -> Unit
                composer.G()
                val thirdTextValue = thirdText.value
                composer.M(-1524023997)
                var cachedThirdTextSetter = composer.x()
                if (cachedThirdTextSetter == empty) {
                    cachedThirdTextSetter = TextStateSetterLambda(thirdText, thirdError, 13)
                    composer.q(cachedThirdTextSetter)
                }
                val onThirdTextChange = cachedThirdTextSetter as (String) -> Unit
                composer.G()
                val thirdErrorValue = thirdError.value
                val browseStatusValue = browseStatusState.value
                val browseMessageValue = browseMessageState.value
                val isProcessingValue: Boolean = isProcessingState.value
                composer.M(-1523992845)
                val activityChanged = composer.z(activity)
                var cachedStateAction = composer.x()
                if (activityChanged || cachedStateAction == empty) {
                    cachedStateAction = OpenVpnStateAction(activity, 1)
                    composer.q(cachedStateAction)
                }
                val onStateAction = cachedStateAction as () -> Unit
                composer.G()
                composer.M(-1523989783)
                val activityChangedForSubmit = composer.z(activity)
                var cachedSubmit = composer.x()
                if (activityChangedForSubmit || cachedSubmit == empty) {
                    cachedSubmit = OpenVpnSubmitAction(
                        activity, firstFocus, secondFocus, seventhFocus, firstText, secondText, thirdText,
                        secondFlag, firstError, secondError, thirdError, 1
                    )
                    composer.q(cachedSubmit)
                }
                val onSubmit = cachedSubmit as () -> Unit
                composer.G()
                activity.ConfigForm(
                    firstTextValue,
                    onFirstTextChange,
                    firstErrorValue,
                    secondTextValue,
                    onSecondTextChange,
                    secondErrorValue,
                    firstFlagValue,
                    onFirstFlagChange,
                    secondFlagValue,
                    onSecondFlagChange,
                    thirdTextValue,
                    onThirdTextChange,
                    thirdErrorValue,
                    browseStatusValue,
                    browseMessageValue,
                    isProcessingValue,
                    firstFocus,
                    secondFocus,
                    thirdFocus,
                    fourthFocus,
                    fifthFocus,
                    sixthFocus,
                    seventhFocus,
                    eighthFocus,
                    onStateAction,
                    onSubmit,
                    composer,
                    817913904
                )
                // Ends the portrait column, and G() then closes the portrait group.
                composer.r()
                composer.G()
            }

            // Ends the outer box started before the background, after whichever layout branch ran.
            composer.r()
        }
    }

}
