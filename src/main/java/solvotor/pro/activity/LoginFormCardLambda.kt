/*
 * Lays out a column holding three text fields, a server list when there is more than one server,
 * an animated options block and a submit surface, all driven by the values and callbacks passed to
 * the constructor. Focus moves down the fields because each field's keyboard action targets the
 * requester that the following field receives. The password field's actions depend on
 * showServerOptions, choosing between onSignIn and submitFocusRequester, and the options block
 * also gets submitFocusRequester. Each action or list-content object is rebuilt only when one of
 * the inputs it captures reports a change, so stable inputs reuse the earlier object. The only
 * state created here is a Boolean kept across calls, shared by the submit surface's modifier
 * callback and its content.
 */
package solvotor.pro.activity

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import solvotor.pro.activity.ui.components.TvTextFieldKt
import solvotor.pro.activity.ui.components.TvTouchSurfaceKt
import unnamed.ComposeHelpers
import unnamed.ComposeHelpers2
import unnamed.ComposeUtils2
import unnamed.ConditionalAction
import unnamed.ConditionalCallback
import unnamed.FocusRequesterAction
import unnamed.ListContentLambda2
import unnamed.StateUpdater2

/**
 * Holds every value the card reads, and none is changed here, so new input arrives only as a new
 * instance. nameFocusRequester is both the target of the name field's action and the requester
 * given to the username field. usernameNextFocusRequester plays the same double part between the
 * username and password fields.
 */
internal class LoginFormCardLambda(
    val nameSupportingText: String?,
    val nameFocusRequester: FocusRequester,
    val nameValue: String,
    val onNameChange: (String) -> Unit,
    val nameFieldFocusRequester: FocusRequester,
    val usernameSupportingText: String?,
    val usernameNextFocusRequester: FocusRequester,
    val usernameValue: String,
    val onUsernameChange: (String) -> Unit,
    val passwordSupportingText: String?,
    val passwordHidden: Boolean,
    val showServerOptions: Boolean,
    val onSignIn: () -> Unit,
    val submitFocusRequester: FocusRequester,
    val passwordValue: String,
    val onPasswordChange: (String) -> Unit,
    val servers: List<Any?>,
    val isBusy: Boolean,
    val signInFocusRequester: FocusRequester,
    val passwordIconContent: (String) -> Unit,
    val serverIndex: Int,
    val onServerSelect: (Int) -> Unit,
    val helpTitle: String,
    val helpMessage: String,
    val onHelpClick: (String) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // The mask keeps bits 0 and 4 of i. For i = 16, 16 and 17 = 16, so composer.i() is checked
        // and may end the call before anything is emitted. For i = 17 the result is 17, and the
        // layout is always emitted.
        if (i and 17 == 16 && composer.i()) {
            composer.E()
            return
        }
        val modifier = PaddingKt.f(Modifier.Companion, 20f)
        val spacedAligned = Arrangement.j(14f)
        val horizontal = Alignment.Companion.m
        val measurePolicy = ColumnKt.a(spacedAligned, horizontal, composer, 6)
        val keyHash = composer.l()
        // Folds the 64-bit key hash into an Int by XORing its high half into its low half. For
        // example, 0x0000000100000002 xor 0x1 gives 0x0000000100000003, and toInt keeps 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val map = composer.n()
        val modifierD = ComposedModifierKt.d(composer, modifier)
        val composeUiNode = ComposeUiNode.Companion.b
        if (composer.j() == null) {
            ComposablesKt.b()
        }
        composer.C()
        if (composer.f()) {
            composer.D(composeUiNode)
        } else {
            composer.o()
        }
        // The five property handles fetched here are applied in this fixed order, and the nested
        // server column below reuses the same handles.
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.c(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.e
        Updater.c(composer, map, setLocalMap)
        val setKeyHash = ComposeUiNode.Companion.g
        Updater.a(composer, compositeKeyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.Companion.h
        Updater.b(composer, applyKeyHash)
        val setModifier = ComposeUiNode.Companion.d
        Updater.c(composer, modifierD, setModifier)

        val nameError = nameSupportingText
        // Any non-null supporting text marks the field as in error, so even an empty string counts
        // as an error; only null clears it.
        val nameHasError = nameError != null
        val keyboardOptions = KeyboardOptions(6, 119)
        composer.M(256796508)
        val nameChanged = composer.L(nameFocusRequester)
        var nameAction = composer.x()
        val empty = Composer.Companion.a
        // The action is rebuilt only when the check on nameFocusRequester returns true or the
        // stored slot still equals Composer.Companion.a, as on the first pass; otherwise the
        // stored object is reused. Every later block follows this pattern with its own keys.
        if (nameChanged || nameAction === empty) {
            nameAction = FocusRequesterAction(nameFocusRequester, 15)
            composer.q(nameAction)
        }
        // The focus action goes in the slot after the null, with 59 as the last argument. The
        // password field instead fills the null slot with onDone and passes 58.
        val nameActions = ComposeHelpers.keyboardActions(composer, null, nameAction as Function1<*, *>, null, 59)
        // nameFieldFocusRequester sits in the slot where the username field gets
        // nameFocusRequester, which makes the chain name → username → password.
        TvTextFieldKt.a(
            nameValue,
            onNameChange,
            "Nome da Conta (Opcional)",
            null,
            nameHasError,
            nameError,
            null,
            null,
            null,
            keyboardOptions,
            nameActions,
            SizeKt.f(Modifier.Companion, 1.0f),
            nameFieldFocusRequester,
            "Campo de texto, Nome da Conta opcional, edição",
            false,
            false,
            composer,
            805306752,
            3120,
            115144
        )

        val usernameError = usernameSupportingText
        val usernameHasError = usernameError != null
        val keyboardOptions2 = KeyboardOptions(6, 119)
        composer.M(256819612)
        val usernameChanged = composer.L(usernameNextFocusRequester)
        var usernameAction = composer.x()
        if (usernameChanged || usernameAction === empty) {
            // This action targets usernameNextFocusRequester, which is the requester handed to the
            // password field below.
            usernameAction = FocusRequesterAction(usernameNextFocusRequester, 16)
            composer.q(usernameAction)
        }
        val usernameActions =
            ComposeHelpers.keyboardActions(composer, null, usernameAction as Function1<*, *>, null, 59)
        TvTextFieldKt.a(
            usernameValue,
            onUsernameChange,
            "Nome de Usuário",
            null,
            usernameHasError,
            usernameError,
            null,
            null,
            null,
            keyboardOptions2,
            usernameActions,
            SizeKt.f(Modifier.Companion, 1.0f),
            nameFocusRequester,
            "Campo de texto, Nome de Usuário, edição",
            false,
            false,
            composer,
            805306752,
            3120,
            115144
        )

        val passwordError = passwordSupportingText
        val passwordHasError = passwordError != null
        // The same passwordHidden flag is also captured by the trailing icon lambda, so the icon
        // and the transformation always change together.
        val visualTransformation: VisualTransformation =
            if (passwordHidden) VisualTransformation.Companion.a else PasswordVisualTransformation()
        val z7 = showServerOptions
        // Next while the extra section is shown, otherwise Done
        val keyboardOptions3 = KeyboardOptions(if (z7) 6 else 7, 119)
        composer.M(256875181)
        // The checks are joined with the infix or, which evaluates both sides, so both are called
        // on every pass. A change in either showServerOptions or onSignIn yields a new
        // ConditionalCallback that captures both.
        val doneChanged = composer.b(z7) or composer.L(onSignIn)
        var doneAction = composer.x()
        if (doneChanged || doneAction === empty) {
            doneAction = ConditionalCallback(1, onSignIn, z7)
            composer.q(doneAction)
        }
        val onDone = doneAction as Function1<*, *>
        composer.G()
        composer.M(256870530)
        // Built like onDone but around submitFocusRequester. That requester is also given to the
        // options block, which is visible only while showServerOptions is true.
        val nextChanged = composer.b(z7) or composer.L(submitFocusRequester)
        var nextAction = composer.x()
        if (nextChanged || nextAction === empty) {
            nextAction = ConditionalCallback(2, submitFocusRequester, z7)
            composer.q(nextAction)
        }
        // onDone fills the slot that the name and username fields leave null, which matches the
        // last argument being 58 instead of 59.
        val passwordActions = ComposeHelpers.keyboardActions(composer, onDone, nextAction as Function1<*, *>, null, 58)
        // A new LoginFormCardPasswordIconLambda is constructed on every pass, unlike the stored
        // actions above.
        val trailingIcon = ComposableLambdaKt.c(
            1452331244,
            LoginFormCardPasswordIconLambda(passwordIconContent, passwordHidden),
            composer
        )
        // usernameNextFocusRequester in this slot is the target of the username field's action.
        TvTextFieldKt.a(
            passwordValue,
            onPasswordChange,
            "Senha",
            null,
            passwordHasError,
            passwordError,
            visualTransformation,
            trailingIcon,
            null,
            keyboardOptions3,
            passwordActions,
            SizeKt.f(Modifier.Companion, 1.0f),
            usernameNextFocusRequester,
            "Campo de texto de senha, Senha, edição",
            false,
            false,
            composer,
            12583296,
            3120,
            114952
        )

        composer.M(256890822)
        // The whole block, label included, is skipped for an empty or single-entry server list;
        // two or more entries show the label and the list.
        if (servers.size > 1) {
            val modifierF2 = SizeKt.f(Modifier.Companion, 1.0f)
            val measurePolicyA2 = ColumnKt.a(Arrangement.c, horizontal, composer, 0)
            val keyHash2 = composer.l()
            val compositeKeyHash2 = (keyHash2 xor (keyHash2 ushr 32)).toInt()
            val map2 = composer.n()
            val modifierD2 = ComposedModifierKt.d(composer, modifierF2)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.D(composeUiNode)
            } else {
                composer.o()
            }
            Updater.c(composer, measurePolicyA2, setMeasurePolicy)
            Updater.c(composer, map2, setLocalMap)
            ComposeHelpers.updateCompositeKeyHash(compositeKeyHash2, composer, setKeyHash, composer, applyKeyHash)
            Updater.c(composer, modifierD2, setModifier)
            val materialTheme = MaterialTheme
            val themeStable = MaterialTheme.`$stable`
            val bodyMedium = materialTheme.getTypography(composer, themeStable).bodyMedium
            // The label passes 0.7f to ComposeUtils2.colorWithAlpha, while the QR container's ID
            // line uses 0.65f.
            val labelColor = ComposeUtils2.colorWithAlpha(materialTheme, composer, themeStable, 0.7f)
            val fontWeight = FontWeight.F
            TextKt.b(
                "Servidor / DNS",
                PaddingKt.j(Modifier.Companion, 0.0f, 0.0f, 0.0f, 6f, 7),
                labelColor,
                0L,
                null,
                fontWeight,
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
                bodyMedium,
                composer,
                196662,
                0,
                65496
            )
            val spacing = Arrangement.j(8f)
            val fillMaxWidth2 = SizeKt.f(Modifier.Companion, 1.0f)
            composer.M(-1252644569)
            // All three checks run on every pass because or does not short-circuit. A true result
            // from any of them, or an empty slot, builds a new ListContentLambda2 with the current
            // servers, serverIndex and onServerSelect.
            val listChanged = composer.z(servers) or composer.d(serverIndex) or composer.L(onServerSelect)
            var listContent = composer.x()
            if (listChanged || listContent === empty) {
                listContent = ListContentLambda2(servers, serverIndex, 4, onServerSelect)
                composer.q(listContent)
            }
            val content = listContent as LazyListScope.() -> Unit
            composer.G()
            LazyDslKt.c(
                fillMaxWidth2,
                null,
                null,
                spacing,
                null,
                null,
                false,
                null,
                content,
                composer,
                24582,
                494
            )
            composer.r()
        }
        composer.G()
        // showServerOptions drives this section. A new LoginFormCardServerOptionsLambda, capturing
        // submitFocusRequester, helpTitle, helpMessage, onSignIn and onHelpClick, is constructed
        // on every pass.
        AnimatedVisibilityKt.d(
            z7, null, null, null, null,
            ComposableLambdaKt.c(
                -1457101179,
                LoginFormCardServerOptionsLambda(submitFocusRequester, helpTitle, helpMessage, onSignIn, onHelpClick),
                composer
            ),
            composer, 1572870, 30
        )
        SpacerKt.a(composer, SizeKt.h(Modifier.Companion, 4f))
        composer.M(257030037)
        var stateValue = composer.x()
        // The Boolean starts at false and is created only when the slot is empty, with no key
        // check. It therefore survives changes to every constructor value, and the callback and
        // the submit content below both get this same instance.
        if (stateValue === empty) {
            stateValue = SnapshotStateKt.g(false)
            composer.q(stateValue)
        }
        val mutableState = stateValue as MutableState<Boolean>
        composer.G()
        val busy = isBusy
        // enabled and the click action both come from isBusy. While busy, the surface gets enabled
        // = false, and ConditionalAction receives the same busy flag.
        val enabled = !busy
        val surfaceDefaults = ClickableSurfaceDefaults
        val materialTheme2 = MaterialTheme
        val themeStable2 = MaterialTheme.`$stable`
        val primary = materialTheme2.getColorScheme(composer, themeStable2).getPrimary_0d7_KjU()
        val focusedColor = Color.e
        val defaultsStable = ClickableSurfaceDefaults.`$stable`
        // primary goes in the first colour slot and Color.e in the third, and the remaining colour
        // slots are passed 0L.
        val clickableSurfaceColors = surfaceDefaults.colors_oq7We08(
            primary, 0L, focusedColor, 0L, 0L, 0L, 0L, 0L,
            composer, (defaultsStable shl 24) or 0x180, 250
        )
        // A focused surface is drawn at 1.03 times its size, so a 300-wide button shows 309 wide.
        val clickableSurfaceScale = surfaceDefaults.scale(focusedScale = 1.03f)
        val clickableSurfaceShape = surfaceDefaults.shape(
            materialTheme2.getShapes(composer, themeStable2).medium, null, null, null, null,
            composer, defaultsStable shl 15, 30
        )
        // signInFocusRequester is attached to the full-width modifier here, so code holding that
        // requester can move focus onto the submit surface.
        val focusModifier = FocusRequesterModifierKt.a(SizeKt.f(Modifier.Companion, 1.0f), signInFocusRequester)
        composer.M(257053938)
        var stateCallback = composer.x()
        // Created only once, like the Boolean it captures, because that state object itself never
        // changes.
        if (stateCallback === empty) {
            stateCallback = StateUpdater2(25, mutableState)
            composer.q(stateCallback)
        }
        val surfaceModifier =
            ComposeHelpers2.callbackModifier(257032915, composer, focusModifier, stateCallback as Function1<*, *>)
        // Keyed on busy and onSignIn, so toggling isBusy replaces the click action along with the
        // enabled flag.
        val clickChanged = composer.b(busy) or composer.L(onSignIn)
        var clickAction = composer.x()
        if (clickChanged || clickAction === empty) {
            clickAction = ConditionalAction(1, onSignIn, busy)
            composer.q(clickAction)
        }
        val onClick = clickAction as () -> Unit
        composer.G()
        TvTouchSurfaceKt.a(
            onClick, surfaceModifier, null, enabled, clickableSurfaceShape, clickableSurfaceColors, null,
            clickableSurfaceScale, null, 0.0f, null,
            ComposableLambdaKt.c(-1982808068, LoginFormCardSubmitButtonLambda(mutableState, busy), composer),
            composer, 0, 1860
        )
        composer.r()
    }
}
