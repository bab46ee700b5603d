/*
 * Holds no state of its own: every value, error and focus requester comes from the caller, and
 * each edit goes back through its callback, so the caller owns the form state and its validation.
 * The keyboard chain moves focus from the account name to the username to the password. Done on
 * the password or on the server field submits through the same onLoginClick as the button.
 * showFields alone decides whether the server URL field is drawn.
 */
package solvotor.pro.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import solvotor.pro.activity.ui.components.TvTextField
import solvotor.pro.item.ItemDns

/**
 * Body of the login card (SignInActivity.LoginFormCard): account name, username and password, the
 * server URL while the typed-URL entry (index 0) is selected, the panel DNS list, and the submit button.
 */
@Composable
fun LoginFormCardContent(
    profileName: String, onProfileNameChange: (String) -> Unit, profileError: String?,
    username: String, onUsernameChange: (String) -> Unit, usernameError: String?,
    password: String, onPasswordChange: (String) -> Unit, passwordError: String?,
    serverUrl: String, onServerUrlChange: (String) -> Unit, serverUrlError: String?,
    showServer: Boolean, onShowServerChange: (Boolean) -> Unit, showFields: Boolean,
    availableDns: List<ItemDns>, dnsIndex: Int, onDnsIndexChange: (Int) -> Unit, isLoading: Boolean,
    profileFocus: FocusRequester, usernameFocus: FocusRequester, passwordFocus: FocusRequester,
    serverFocus: FocusRequester, loginFocus: FocusRequester, onLoginClick: () -> Unit
) {
    // Shared by the account name and username fields, whose Next actions move focus one field on.
    val next = KeyboardOptions(imeAction = ImeAction.Next)
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // A non-null error both marks the field as in error and supplies its message.
        TvTextField(profileName, onProfileNameChange, "Nome da Conta (Opcional)", isError = profileError != null,
            error = profileError, keyboardOptions = next, keyboardActions = KeyboardActions(onNext = { usernameFocus.requestFocus() }),
            modifier = Modifier.fillMaxWidth(), requester = profileFocus, testTag = "Campo de texto, Nome da Conta opcional, edição")
        TvTextField(username, onUsernameChange, "Nome de Usuário", isError = usernameError != null, error = usernameError,
            keyboardOptions = next, keyboardActions = KeyboardActions(onNext = { passwordFocus.requestFocus() }),
            modifier = Modifier.fillMaxWidth(), requester = usernameFocus, testTag = "Campo de texto, Nome de Usuário, edição")
        // The password is masked, and Done submits at once, so the form can be sent without moving
        // focus to the button.
        TvTextField(password, onPasswordChange, "Senha", isError = passwordError != null, error = passwordError,
            visualTransformation = PasswordVisualTransformation(), keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onLoginClick() }), modifier = Modifier.fillMaxWidth(),
            requester = passwordFocus, testTag = "Campo de texto de senha, Senha, edição")
        // When shown, this field comes after the password, but the password's Done submits instead
        // of moving focus here, so the server field is reached only by other focus movement.
        if (showFields) {
            TvTextField(serverUrl, onServerUrlChange, "URL do Servidor", "http://exemplo.com:80", serverUrlError != null,
                serverUrlError, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onLoginClick() }), modifier = Modifier.fillMaxWidth(),
                requester = serverFocus, testTag = "Campo de texto, URL do Servidor, edição")
        }
        // With zero or one server no picker is drawn.
        if (availableDns.size > 1) {
            Text("Servidor / DNS", color = Color.White.copy(alpha = 0.7f))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each entry gets its index, the whole list and the selected index; a new choice
                // is reported through onDnsIndexChange.
                items(availableDns.size) { index -> ItemsIndexedItem(index, availableDns, dnsIndex, onDnsIndexChange) }
            }
        }
        // Disabled while loading, so the button cannot start a second submit; loginFocus lets the
        // caller move focus onto it.
        Button(onClick = onLoginClick, enabled = !isLoading, modifier = Modifier.fillMaxWidth().focusRequester(loginFocus)) {
            // Shows "..." instead of the label while a login is running.
            Text(if (isLoading) "..." else "Entrar")
        }
    }
}
