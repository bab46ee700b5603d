/*
 * Models launcher configuration as either Loading or a Success snapshot. The snapshot carries
 * login state and credentials, theme, background and logo addresses, feature flags and server
 * values together.
 */
package solvotor.pro.viewmodel

sealed class LauncherConfigState {
    object Loading : LauncherConfigState()
    data class Success(
        val isLogged: Boolean,
        val isFirst: Boolean,
        val isAutoLogin: Boolean,
        val loginType: String,
        val userName: String,
        val password: String,
        val isTheme: Int,
        val backgroundUrl: String,
        val logoUrl: String,
        val isAboutDetails: Boolean,
        val isMaintenance: Boolean,
        val isApk: Boolean,
        val isVpn: Boolean,
        val isSplashAudio: Boolean,
        val userId: String,
        val serverUrlSub: String
    ) : LauncherConfigState()
}
