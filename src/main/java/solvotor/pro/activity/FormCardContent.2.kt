/*
 * Composable body for a form card column, called with a ColumnScope, a Composer and change flags.
 * It lays out two outlined text fields, a password row with a visibility toggle surface, a row of
 * two mode buttons, two animated sections of which isFirstMode picks the shown one, and a
 * full-width surface that isLocked disables. Every input arrives through the constructor; the only
 * state it owns is two remembered booleans that focus-change lambdas update and that drive the
 * toggle's background and the bottom surface's scale. The FocusRequesters chain the controls: each
 * field's keyboard action wraps the requester attached to a different control.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.ui.components.TvTouchSurfaceKt
import unnamed.BooleanCallbackInvoker
import unnamed.ComposeHelpers
import unnamed.ComposeHelpers2
import unnamed.ComposeUtils2
import unnamed.FocusRequesterAction
import unnamed.StateUpdateLambda2
import unnamed.ToggleSettingAction

/**
 * None of the callbacks is invoked directly in this class; each is handed to a text field, an
 * action wrapper or a child composable. The activity is used for string resources,
 * SelectModeButton and the child content lambdas.
 */
internal class FormCardContent(
    private val label: String?,
    private val firstFocus: FocusRequester,
    private val secondFocus: FocusRequester,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val isFirstMode: Boolean,
    private val isLocked: Boolean,
    private val fabFocus: FocusRequester,
    private val onBrowse: () -> Unit,
    private val activity: OpenVPNActivity,
    private val secondLabel: String?,
    private val isPasswordVisible: Boolean,
    private val passwordFocus: FocusRequester,
    private val secondValue: String,
    private val onSecondValueChange: (String) -> Unit,
    private val buttonFocus: FocusRequester,
    private val onModeChange: (Any?) -> Unit,
    private val onButtonAction: (Any?) -> Unit,
    private val secondButtonFocus: FocusRequester,
    private val browseStatus: OpenVPNActivity.BrowseStatus,
    private val browseFocus: FocusRequester,
    private val onBrowseClick: () -> Unit,
    private val browseLabel: String,
    private val fileLabel: String,
    private val fileFocus: FocusRequester,
    private val fileName: String,
    private val onFileSelected: (Any?) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, intValue: Int) {
        // When intValue masked with 17 equals 16 and composer.i() is true, only composer.E() runs
        // and nothing below is emitted. For example intValue 16 with composer.i() true takes that
        // branch, while 17 or 0 always builds the form.
        if (intValue and 17 == 16 && composer.i()) {
            composer.E()
        } else {
            val padding = 20f
            val columnModifier = PaddingKt.f(Modifier, padding)
            // 20f is the padding handed to PaddingKt.f for the column modifier, and 14f is what
            // Arrangement.j receives for the column's policy.
            val columnPolicy = ColumnKt.a(Arrangement.j(14f), Alignment.Companion.m, composer, 6)
            val columnKeyHash = composer.l()
            // Folds the 64-bit value from composer.l() into an Int by XORing its upper 32 bits
            // into the lower ones: 0x0000_0001_0000_0002 gives 3. The same fold is repeated for
            // each row below.
            val columnCompositeKeyHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocalMap = composer.n()
            val columnComposedModifier = ComposedModifierKt.d(composer, columnModifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            // composer.C() opens the column node; its matching composer.r() is the last call in
            // this branch, so every field, row and surface emitted in between becomes a child of
            // this column.
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            // The five ComposeUiNode companion members are captured in locals here and reused for
            // the password row and the mode row, so each node gets the same sequence of updates:
            // policy, local map, key hash, key hash update, modifier.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.c(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.c(composer, columnLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, columnCompositeKeyHash, setKeyHash)
            val keyHashUpdate = ComposeUiNode.Companion.h
            Updater.b(composer, keyHashUpdate)
            val setModifier = ComposeUiNode.Companion.d
            Updater.c(composer, columnComposedModifier, setModifier)

            // First field: its label text doubles as the error flag
            val isError = label != null
            // Creating the label lambda only when label is non-null sits inside its own M/G pair
            // with a fixed key, so the conditional stays within that group on every pass.
            composer.M(-1717075504)
            val labelContent = if (label == null) null
            else ComposableLambdaKt.c(882048819, FormCardLabelText(label), composer)
            composer.G()
            val focusedBorderColor = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            // Unfocused border and label colours come from ComposeUtils2.primaryWithAlpha with
            // 0.25f and 0.5f, while the focused ones use the primary colour directly; the password
            // field repeats the same four values.
            val unfocusedBorderColor = ComposeUtils2.primaryWithAlpha(MaterialTheme, composer, 0, 0.25f)
            val focusedLabelColor = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            val unfocusedLabelColor = ComposeUtils2.primaryWithAlpha(MaterialTheme, composer, 0, 0.5f)
            val colors = OutlinedTextFieldDefaults.c(
                MaterialTheme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
                MaterialTheme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
                0L,
                0L,
                0L,
                0L,
                focusedBorderColor,
                unfocusedBorderColor,
                0L,
                focusedLabelColor,
                unfocusedLabelColor,
                composer,
                2122311676
            )
            val keyboardOptions = KeyboardOptions(6, 119)
            composer.M(-1717050139)
            // The keyboard action is rebuilt only when composer.L(firstFocus) is true or the slot
            // from composer.x() equals Composer.Companion.a; otherwise the instance stored earlier
            // with composer.q is reused. firstFocus is the requester attached to the password
            // field further down, so this action from the first field is tied to that field.
            val firstFocusChanged = composer.L(firstFocus)
            var moveFocusToPassword = composer.x()
            if (firstFocusChanged || moveFocusToPassword === Composer.Companion.a) {
                moveFocusToPassword = FocusRequesterAction(firstFocus, 9)
                composer.q(moveFocusToPassword)
            }
            val keyboardActions = ComposeHelpers.keyboardActions(
                composer,
                null,
                moveFocusToPassword as Function1<*, *>,
                null,
                59
            )
            // This field is reached through secondFocus; firstFocus belongs to the password field,
            // so requesting focus on this field means using secondFocus.
            val firstFieldModifier = FocusRequesterModifierKt.a(SizeKt.f(Modifier, 1.0f), secondFocus)
            val firstFieldLabel = ComposableLambdaKt.c(901447475, FormCardTrailing(activity), composer)
            OutlinedTextFieldKt.b(
                value,
                onValueChange,
                firstFieldModifier,
                false,
                false,
                null,
                firstFieldLabel,
                null,
                null,
                null,
                labelContent,
                isError,
                null,
                keyboardOptions,
                keyboardActions,
                false,
                0,
                0,
                null,
                null,
                colors,
                composer,
                1572864,
                196608,
                0,
                4083640
            )

            // Password row: text field plus visibility toggle
            val rowModifier = SizeKt.f(Modifier, 1.0f)
            // The password row opens its own node; its composer.r() comes right after the
            // visibility toggle surface, so the field, the spacer and the toggle are its three
            // children.
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
            val rowKeyHash = composer.l()
            val rowCompositeKeyHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocalMap = composer.n()
            val rowComposedModifier = ComposedModifierKt.d(composer, rowModifier)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            Updater.c(composer, rowPolicy, setMeasurePolicy)
            Updater.c(composer, rowLocalMap, setLocalMap)
            // ComposeHelpers.updateCompositeKeyHash stands where the column used separate
            // Updater.a and Updater.b calls, taking the same key hash and the same two
            // ComposeUiNode members.
            ComposeHelpers.updateCompositeKeyHash(rowCompositeKeyHash, composer, setKeyHash, composer, keyHashUpdate)
            Updater.c(composer, rowComposedModifier, setModifier)
            val isSecondError = secondLabel != null
            composer.M(2008775439)
            val secondLabelContent = if (secondLabel == null) null
            else ComposableLambdaKt.c(1501150231, FormCardSecondLabelText(secondLabel), composer)
            composer.G()
            val passwordVisible = isPasswordVisible
            // With isPasswordVisible false the text is masked by PasswordVisualTransformation;
            // with true VisualTransformation.Companion.a is used instead. The same flag is
            // captured by the toggle action and by the toggle's content below, so all three follow
            // one value.
            val visualTransformation: VisualTransformation =
                if (passwordVisible) VisualTransformation.Companion.a else PasswordVisualTransformation()
            val secondFocusedBorderColor = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            val secondUnfocusedBorderColor = ComposeUtils2.primaryWithAlpha(MaterialTheme, composer, 0, 0.25f)
            val secondFocusedLabelColor = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            val secondUnfocusedLabelColor = ComposeUtils2.primaryWithAlpha(MaterialTheme, composer, 0, 0.5f)
            val secondColors = OutlinedTextFieldDefaults.c(
                MaterialTheme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
                MaterialTheme.getColorScheme(composer, 0).getOnSurface_0d7_KjU(),
                0L,
                0L,
                0L,
                0L,
                secondFocusedBorderColor,
                secondUnfocusedBorderColor,
                0L,
                secondFocusedLabelColor,
                secondUnfocusedLabelColor,
                composer,
                2122311676
            )
            val secondKeyboardOptions = KeyboardOptions(6, 119)
            composer.M(2008806340)
            // Same cached-action pattern as the first field, keyed on passwordFocus. passwordFocus
            // is attached to the first mode button in the row below, so this field's keyboard
            // action is tied to that button.
            val passwordFocusChanged = composer.L(passwordFocus)
            var moveFocusFromPassword = composer.x()
            if (passwordFocusChanged || moveFocusFromPassword === Composer.Companion.a) {
                moveFocusFromPassword = FocusRequesterAction(passwordFocus, 10)
                composer.q(moveFocusFromPassword)
            }
            val secondKeyboardActions = ComposeHelpers.keyboardActions(
                composer,
                null,
                moveFocusFromPassword as Function1<*, *>,
                null,
                59
            )
            val rowScope = RowScopeInstance
            val secondFieldModifier = FocusRequesterModifierKt.a(rowScope.a(Modifier, 1.0f, true), firstFocus)
            val secondFieldLabel = ComposableLambdaKt.c(-1801339881, FormCardSecondTrailing(activity), composer)
            OutlinedTextFieldKt.b(
                secondValue,
                onSecondValueChange,
                secondFieldModifier,
                false,
                false,
                null,
                secondFieldLabel,
                null,
                null,
                null,
                secondLabelContent,
                isSecondError,
                visualTransformation,
                secondKeyboardOptions,
                secondKeyboardActions,
                false,
                0,
                0,
                null,
                null,
                secondColors,
                composer,
                1572864,
                196608,
                0,
                4067256
            )
            // 8f serves both as the spacer size and, through shape and shape2, as the corner size
            // of both surfaces, so changing it moves all three.
            val spacing = 8f
            SpacerKt.a(composer, SizeKt.t(Modifier, spacing))
            composer.M(2008816797)
            // This flag is created once, with no key checked, so the same MutableState is returned
            // on later passes; the StateUpdateLambda2 built from it goes to onFocusChangedInGroup,
            // and the flag picks the toggle background below.
            var rememberMutableStateOf4 = composer.x()
            if (rememberMutableStateOf4 === Composer.Companion.a) {
                rememberMutableStateOf4 = SnapshotStateKt.g(false)
                composer.q(rememberMutableStateOf4)
            }
            val mutableState = rememberMutableStateOf4 as MutableState<Boolean>
            composer.G()
            composer.M(2008822971)
            // Background follows the remembered flag: true gives the primary colour, false gives
            // Color.c of Color.e with 0.1f.
            val buttonBgColor = if (mutableState.value) {
                MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            } else {
                Color.c(Color.e, 0.1f)
            }
            composer.G()
            val contentColor = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            // Reused below as the lock button's border colour when it is locked
            var borderColor = Color.i
            val focusedBorderColorToggle = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            // The toggle's resting border width is 0f and its focused width 2f; focusedBorderWidth
            // is reused by the bottom surface, whose resting width is 1f.
            val borderWidth = 0f
            val focusedBorderWidth = 2f
            val shape = RoundedCornerShapeKt.b(spacing)
            val modifier = FocusRequesterModifierKt.a(SizeKt.p(Modifier, 56f), buttonFocus)
            // This M group stays open across the focus lambda, the onFocusChangedInGroup call and
            // the toggle action, and closes with G only after the action is stored.
            composer.M(2008844513)
            var rememberMutableStateOf5 = composer.x()
            if (rememberMutableStateOf5 === Composer.Companion.a) {
                rememberMutableStateOf5 = StateUpdateLambda2(9, mutableState)
                composer.q(rememberMutableStateOf5)
            }
            val modifier2 = ComposeHelpers2.onFocusChangedInGroup(
                2008819949,
                composer,
                modifier,
                rememberMutableStateOf5 as Function1<*, *>
            )
            // Both checks always run because Boolean or does not short-circuit, so composer.L and
            // composer.b each see their argument on every pass. A new ToggleSettingAction
            // capturing the current passwordVisible is stored when either reports true or the slot
            // equals Composer.Companion.a.
            val rememberMutableStateOf6 = composer.L(onModeChange) or composer.b(passwordVisible)
            var onModeToggle = composer.x()
            if (rememberMutableStateOf6 || onModeToggle === Composer.Companion.a) {
                onModeToggle = ToggleSettingAction(onModeChange, passwordVisible, 0)
                composer.q(onModeToggle)
            }
            composer.G()
            TvTouchSurfaceKt.TvTouchSurface(
                onModeToggle as () -> Unit,
                modifier2,
                null,
                false,
                shape,
                buttonBgColor,
                contentColor,
                borderColor,
                focusedBorderColorToggle,
                borderWidth,
                focusedBorderWidth,
                0.0f,
                0.0f,
                0.0f,
                null,
                ComposableLambdaKt.c(1778597818, FormCardVisibilityToggle(mutableState, passwordVisible), composer),
                composer,
                817889280,
                196614,
                30732
            )
            // Closes the password row; the mode row that follows is a sibling inside the column.
            composer.r()

            // Mode selector row
            val modeRowModifier = SizeKt.f(Modifier, 1.0f)
            val modeRowPolicy = RowKt.a(Arrangement.j(12f), Alignment.Companion.j, composer, 6)
            val modeRowKeyHash = composer.l()
            val modeRowCompositeKeyHash = (modeRowKeyHash xor (modeRowKeyHash ushr 32)).toInt()
            val modeRowLocalMap = composer.n()
            val modeRowComposedModifier = ComposedModifierKt.d(composer, modeRowModifier)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            Updater.c(composer, modeRowPolicy, setMeasurePolicy)
            Updater.c(composer, modeRowLocalMap, setLocalMap)
            ComposeHelpers.updateCompositeKeyHash(modeRowCompositeKeyHash, composer, setKeyHash, composer, keyHashUpdate)
            Updater.c(composer, modeRowComposedModifier, setModifier)
            val label2 = activity.getString(2131952405)
            composer.M(2008881301)
            // Both mode buttons wrap the same onButtonAction in BooleanCallbackInvoker, differing
            // only in the second argument, 2 here and 3 for the other button; each is rebuilt only
            // when composer.L(onButtonAction) is true or the slot equals Composer.Companion.a.
            val rememberMutableStateOf7 = composer.L(onButtonAction)
            var onFetchOvpn = composer.x()
            if (rememberMutableStateOf7 || onFetchOvpn === Composer.Companion.a) {
                onFetchOvpn = BooleanCallbackInvoker(onButtonAction, 2)
                composer.q(onFetchOvpn)
            }
            val onSelectFirst = onFetchOvpn as () -> Unit
            composer.G()
            // The first mode button is reached through passwordFocus, the requester the password
            // field's keyboard action wraps; the second button uses secondButtonFocus.
            val modifier3 = FocusRequesterModifierKt.a(rowScope.a(Modifier, 1f, true), passwordFocus)
            activity.SelectModeButton(
                label2,
                isFirstMode,
                onSelectFirst,
                modifier3,
                composer,
                0
            )
            val label3 = activity.getString(2131952406)
            // isSecondMode is the negation of isFirstMode, so exactly one button receives true as
            // its active flag. The same pair decides the animated sections below: isFirstMode true
            // shows the browse button, false shows the file section.
            val isSecondMode = !isFirstMode
            composer.M(2008893814)
            val rememberMutableStateOf8 = composer.L(onButtonAction)
            var onFetchAuth = composer.x()
            if (rememberMutableStateOf8 || onFetchAuth === Composer.Companion.a) {
                onFetchAuth = BooleanCallbackInvoker(onButtonAction, 3)
                composer.q(onFetchAuth)
            }
            val onSelectSecond = onFetchAuth as () -> Unit
            composer.G()
            activity.SelectModeButton(
                label3,
                isSecondMode,
                onSelectSecond,
                FocusRequesterModifierKt.a(rowScope.a(Modifier, 1f, true), secondButtonFocus),
                composer,
                0
            )
            composer.r()

            // Both animated sections are children of the column, not of the mode row, because the
            // row was closed by composer.r() just before.
            AnimatedVisibilityKt.d(
                isFirstMode,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.c(
                    1313935601,
                    FormCardBrowseButton(
                        browseStatus,
                        browseFocus,
                        onBrowseClick,
                        browseLabel,
                        activity
                    ),
                    composer
                ),
                composer,
                1572870,
                30
            )

            // onBrowse is shared: it goes into FormCardFileSection and is also the click handler
            // of the full-width surface at the bottom, while onBrowseClick is used only by
            // FormCardBrowseButton.
            val browseClick = onBrowse
            AnimatedVisibilityKt.d(
                isSecondMode,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.c(
                    1610772264,
                    FormCardFileSection(
                        fileLabel,
                        browseClick,
                        fileFocus,
                        fileName,
                        onFileSelected,
                        activity
                    ),
                    composer
                ),
                composer,
                1572870,
                30
            )
            composer.M(-1716753058)
            // A second flag, created once like the first, drives the bottom surface: its
            // StateUpdateLambda2 with 10 is passed with modifier5 to FocusChangedModifierKt.a, and
            // a true value gives the scale 1.05f instead of 1.0f.
            var rememberMutableStateOf9 = composer.x()
            if (rememberMutableStateOf9 === Composer.Companion.a) {
                rememberMutableStateOf9 = SnapshotStateKt.g(false)
                composer.q(rememberMutableStateOf9)
            }
            val mutableState2 = rememberMutableStateOf9 as MutableState<Boolean>
            composer.G()
            // isLocked sets three things together: enabled becomes false, the container is Color.c
            // of Color.e with 0.05f instead of Color.c of primary with 0.2f, and borderColor keeps
            // Color.i instead of primary with 0.4f.
            val enabled = !isLocked
            composer.M(-1716746967)
            val containerColor2 = if (isLocked) {
                Color.c(Color.e, 0.05f)
            } else {
                Color.c(MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU(), 0.2f)
            }
            composer.G()
            val contentColor2 = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            composer.M(-1716739749)
            // borderColor is a var shared with the toggle surface, so reassigning it anywhere
            // between the toggle call and here would change the locked border as well.
            if (!isLocked) {
                borderColor = Color.c(MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU(), 0.4f)
            }
            composer.G()
            val focusedBorderColor2 = MaterialTheme.getColorScheme(composer, 0).getPrimary_0d7_KjU()
            val borderWidth2 = 1f
            val shape2 = RoundedCornerShapeKt.b(spacing)
            val unfocusedScale = 1.0f
            val modifier5 = FocusRequesterModifierKt.a(SizeKt.f(Modifier, 1.0f), fabFocus)
            composer.M(-1716723841)
            var rememberMutableStateOf11 = composer.x()
            if (rememberMutableStateOf11 === Composer.Companion.a) {
                rememberMutableStateOf11 = StateUpdateLambda2(10, mutableState2)
                composer.q(rememberMutableStateOf11)
            }
            val onFabFocusChanged = rememberMutableStateOf11 as Function1<*, *>
            composer.G()
            // The click handler is onBrowse, the same callback the file section gets, and enabled
            // blocks it while isLocked is true; FormCardFabContent receives isLocked, the activity
            // and the focus flag.
            TvTouchSurfaceKt.TvTouchSurface(
                browseClick,
                ScaleKt.a(
                    FocusChangedModifierKt.a(modifier5, onFabFocusChanged),
                    if (mutableState2.value) 1.05f else unfocusedScale
                ),
                null,
                enabled,
                shape2,
                containerColor2,
                contentColor2,
                borderColor,
                focusedBorderColor2,
                borderWidth2,
                focusedBorderWidth,
                0.0f,
                0.0f,
                0.0f,
                null,
                ComposableLambdaKt.c(
                    -1336502250,
                    FormCardFabContent(
                        isLocked,
                        activity,
                        mutableState2
                    ),
                    composer
                ),
                composer,
                805306368,
                196614,
                30724
            )
            // Closes the column opened at the start of this branch; anything emitted after this
            // would no longer be inside it.
            composer.r()
        }
    }
}
