package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

/**
 * Aplica o tema ao conteúdo Compose do ecrã de login
 */
class SignInOnCreateTheme(
    private val activity: SignInActivity,
    private val isFromMultiUserList: Boolean
) {
    @Composable
    operator fun invoke() {
        // darkTheme is fixed to false here rather than taken from the system setting.
        AppTheme (darkTheme = false) {
            SignInContentLambda(activity, isFromMultiUserList)()
        }
    }
}
