/*
 * Builds a SignInCodeHandler from the activation code and the four Compose states, with 1 as the
 * trailing argument. It then hands that handler and the repository to activity.performSync. It
 * differs from signInCodeSync2 only in that trailing value.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import solvotor.pro.data.repository.ApiRepository
import unnamed.SignInCodeHandler

suspend fun signInCodeSync1(
    activity: SignInCodeActivity,
    repository: ApiRepository,
    activationCode: String,
    activationCodeState: MutableState<String>,
    errorMessageState: MutableState<String>,
    loadingState: MutableState<String>,
    originalActivationCodeState: MutableState<String>
) {
    val finalLoadActivationCode = SignInCodeHandler(
        activity,
        activationCode,
        activationCodeState,
        errorMessageState,
        loadingState,
        originalActivationCodeState,
        1
    )
    activity.performSync(
        repository,
        finalLoadActivationCode
    )
}
