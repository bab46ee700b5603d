package solvotor.pro.viewmodel

/**
 * Starts as Loading. Success delivers every launcher setting together in one snapshot.
 */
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
        val lottieBgUrl: String,
        val lottieSplashUrl: String,
        val isAboutDetails: Boolean,
        val isMaintenance: Boolean,
        val isAPK: Boolean,
        val isVPN: Boolean,
        val isSplashAudio: Boolean,
        val userId: String,
        val serverUrlSub: String
    ) : LauncherConfigState()
}
