/*
 * Reads the launcher's stored settings once, off the main thread, and publishes them as a single
 * snapshot. Collectors of config first see Loading, then one Success built from SPHelper getters
 * and raw SharedPreferences keys. Nothing here re-reads preferences later, so a change made after
 * construction shows up only in a new instance.
 */
package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.utils.helper.SPHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LauncherViewModel @Inject constructor(val spHelper: SPHelper) : ViewModel() {

    /**
     * Private, so only the init coroutine can move the state from Loading to Success, while config
     * exposes it read-only.
     */
    private val configState = MutableStateFlow<LauncherConfigState>(LauncherConfigState.Loading)
    val config: StateFlow<LauncherConfigState> = configState

    init {
        // SharedPreferences reads can block while the file loads from disk, so they run on the IO
        // dispatcher; assigning a StateFlow value is allowed from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val isLoggedIn = spHelper.isLogged()
            // Missing keys fall back to these defaults, so on a fresh install first_open reads
            // true and autologin reads false.
            val isFirstTime = spHelper.sharedPreferences.getBoolean("first_open", true)
            val isAutoLogin = spHelper.sharedPreferences.getBoolean("autologin", false)
            val loginType = spHelper.getLoginType()
            val username = spHelper.getUsername()
            val password = spHelper.getPassword()
            val theme = spHelper.getTheme()

            val lottieBgUrl = spHelper.sharedPreferences.getString("lottie_bg_url", "") ?: ""
            val lottieSplashUrl = spHelper.sharedPreferences.getString("lottie_splash_url", "") ?: ""
            val isAbout = spHelper.sharedPreferences.getBoolean("is_about", false)
            val isMaintenance = spHelper.sharedPreferences.getBoolean("is_maintenance", false)
            val isApk = spHelper.sharedPreferences.getBoolean("is_apk", false)
            val isVpn = spHelper.sharedPreferences.getBoolean("is_vpn", false)
            val isSplashAudioOn = spHelper.sharedPreferences.getBoolean("splash_audio", true)
            val CHECKBOX_KEY_ADULT = spHelper.getUserId() ?: "0"
            val userId = spHelper.getServerBaseUrl() ?: ""
            // Arguments are positional, so their order must match the Success constructor's
            // parameters exactly; swapping two values of the same type would still compile.
            configState.value = LauncherConfigState.Success(
                isLoggedIn,
                isFirstTime,
                isAutoLogin,
                loginType,
                username,
                password,
                theme,
                lottieBgUrl,
                lottieSplashUrl,
                isAbout,
                isMaintenance,
                isApk,
                isVpn,
                isSplashAudioOn,
                CHECKBOX_KEY_ADULT,
                userId
            )
        }
    }
}
