/*
 * Runs a first sync through performSync, using a handler built from the given code and states.
 * Then, if the launching intent carries a non-empty "auto_login_code" extra, it stores that code
 * in autoLoginCodeState and, after a short pause, passes it to loadActivationCode.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import solvotor.pro.data.repository.ApiRepository
import kotlinx.coroutines.delay
import unnamed.SignInCodeHandler
import unnamed.StateUpdateLambda

suspend fun autoLogin(
    activity: SignInCodeActivity,
    repository: ApiRepository,
    autoLoginCode: String,
    errorMessageState: MutableState<String>,
    loadingState: MutableState<String>,
    loadingMessageState: MutableState<String>,
    lastErrorMessageState: MutableState<String>,
    autoLoginCodeState: MutableState<String>,
    showErrorDialogState: MutableState<String>,
    errorDialogMessageState: MutableState<String>
) {
    val finalAutoLogin = SignInCodeHandler(
        activity,
        autoLoginCode,
        errorMessageState,
        loadingState,
        loadingMessageState,
        lastErrorMessageState,
        0
    )
    activity.performSync(
        repository,
        finalAutoLogin
    )
    // Auto login with a code passed in the intent
    val intent = activity.intent
    val extraCode = intent.getStringExtra("auto_login_code")
    if (extraCode != null && extraCode.isNotEmpty()) {
        autoLoginCodeState.value = extraCode
        // Waits 500 ms before the lookup, and the value read back from the state, not extraCode,
        // is what is passed on.
        delay(500)
        activity.loadActivationCode(
            repository,
            autoLoginCodeState.value,
            StateUpdateLambda(18, showErrorDialogState),
            StateUpdateLambda(19, errorDialogMessageState)
        )
    }
}
