/*
 * Same as signInCodeSync1, but passes 2 as the last SignInCodeHandler argument, with the
 * activation code and states in the same order. It then runs activity.performSync with the
 * repository and that handler.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import solvotor.pro.data.repository.ApiRepository
import unnamed.SignInCodeHandler

suspend fun signInCodeSync2(
    activity: SignInCodeActivity,
    repository: ApiRepository,
    activationCode: String,
    activationCodeState: MutableState<String>,
    errorMessageState: MutableState<String>,
    loadingState: MutableState<String>,
    originalActivationCodeState: MutableState<String>
) {
    val finalLogin =
        SignInCodeHandler(
            activity,
            activationCode,
            activationCodeState,
            errorMessageState,
            loadingState,
            originalActivationCodeState,
            2
        )
    activity.performSync(
        repository,
        finalLogin
    )
}
