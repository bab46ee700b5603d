/*
 * Tracks whether the stored account is active, banned, expired or trial-expired, and exposes that
 * state along with device and contact details as StateFlows for the UI. The init block loads saved
 * values from SPHelper and computes the first state through updateSubscriptionState. It then
 * starts a polling loop that logs in again every 30 seconds while the state is neither Checking
 * nor Active. refreshSubscriptionStatus runs the same login on demand. If that login does not
 * refresh the stored data, it looks up the user by device id and logs in with the server address
 * and password that come back. Each successful login is saved before the state is recomputed from
 * the saved values.
 */
package solvotor.pro.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.SPHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val apiRepository: ApiRepository,
    private val spHelper: SPHelper
) : ViewModel() {

    /**
     * Starts as Checking so the polling loop attempts no login until the first state has been
     * computed.
     */
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Checking)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * "N/A" marks a missing device id, and refreshSubscriptionStatus skips the device lookup while
     * this value holds it.
     */
    private val _deviceId = MutableStateFlow("N/A")
    val deviceId: StateFlow<String> = _deviceId.asStateFlow()

    private val _userInfo = MutableStateFlow("")
    val userInfo: StateFlow<String> = _userInfo.asStateFlow()

    private val _phoneNumber = MutableStateFlow("+5511999999999")
    val phoneNumber: StateFlow<String> = _phoneNumber.asStateFlow()

    private val _username = MutableStateFlow("")
    val username: StateFlow<String> = _username.asStateFlow()

    /**
     * Kept so onCleared can stop the loop, and cancelled before a new loop is assigned.
     */
    private var pollingJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val dId = DeviceUtils.getDeviceId(context) ?: "N/A"
            _deviceId.value = dId

            // These values are trimmed and joined with the string resources between them, in the
            // order link, device id, device text, created date, created text, expiry date.
            val appLink = spHelper.gettestetv().trim()
            val createdAt = spHelper.getCreatedAt().trim()
            val expDate = spHelper.getExpDate().trim()

            val deviceText = context.getString(R.string.desc_device)
            val createdText = context.getString(R.string.desc_created)
            _userInfo.value = "${appLink}${dId}${deviceText}${createdAt}${createdText}${expDate}"

            val zapNumber = spHelper.getAppZap() ?: ""
            val supportNumber = spHelper.getSupportLink() ?: ""
            // Takes the first non-empty value among the saved app number, the support link and the
            // fixed default. For example, an empty app number with a support link of "+5511888"
            // gives "+5511888".
            _phoneNumber.value = zapNumber.ifEmpty { supportNumber }.ifEmpty { "+5511999999999" }

            _username.value = spHelper.getUsername()

            // Runs before the loop starts, so the loop's first pass sees a computed state instead
            // of Checking.
            updateSubscriptionState()

            pollingJob?.cancel()
            pollingJob = viewModelScope.launch(Dispatchers.IO) {
                while (isActive) {
                    val currentState = _subscriptionState.value
                    // Only Banned, Expired and TrialExpired trigger a login attempt, so an Active
                    // account is not polled.
                    if (currentState !is SubscriptionState.Checking && currentState !is SubscriptionState.Active) {
                        try {
                            val username = spHelper.getUsername()
                            val password = spHelper.getPassword()
                            var serverUrl = spHelper.getServerBaseUrl()
                            // Falls back to a URL built from an empty path when no base URL is
                            // stored.
                            if (serverUrl.isEmpty()) {
                                serverUrl = spHelper.buildUrlFor("")
                            }

                            if (username.isNotEmpty() && password.isNotEmpty() && serverUrl.isNotEmpty()) {
                                val credentialsBody = ApplicationUtil.buildCredentialsBody(username, password)
                                val response = apiRepository.loadLogin(serverUrl, credentialsBody)
                                // A response is saved only when success is "1" and both user and
                                // server are present; anything else leaves stored data and state
                                // unchanged.
                                if (response.success == "1" && response.user != null && response.server != null) {
                                    spHelper.saveLogin(response.user, response.server)
                                    updateSubscriptionState()
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure, including a network error, is printed, and the loop
                            // continues to its next wait.
                            e.printStackTrace()
                        }
                    }
                    // The delay runs on every pass whether or not a login happened, so checks
                    // occur at most once per 30 seconds.
                    delay(30_000L)
                }
            }
        }
    }

    /**
     * Reads only saved values, so it reflects a new login only after saveLogin has run. Banned
     * takes priority over everything else. Expired with trial status "1" gives TrialExpired, and
     * expired with trial status "0" gives Expired.
     */
    private fun updateSubscriptionState() {
        val isExpired = spHelper.isExpired()
        val isBanned = spHelper.getStatus().equals("Banned", ignoreCase = true)
        val isTrialUp = spHelper.getTrialStatus() == "1"

        _subscriptionState.value = when {
            isBanned -> SubscriptionState.Banned
            isExpired && isTrialUp -> SubscriptionState.TrialExpired
            isExpired -> SubscriptionState.Expired
            else -> SubscriptionState.Active
        }
    }

    fun refreshSubscriptionStatus() {
        // Ignores calls while a refresh is already running, so repeated taps do not start parallel
        // logins.
        if (_isLoading.value) return

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            try {
                val username = spHelper.getUsername()
                val password = spHelper.getPassword()
                val serverUrl0 = spHelper.getServerBaseUrl()
                var serverUrl = if (serverUrl0.isEmpty()) spHelper.buildUrlFor("") else serverUrl0

                var refreshed = false
                if (username.isNotEmpty() && password.isNotEmpty() && serverUrl.isNotEmpty()) {
                    val credentialsBody = ApplicationUtil.buildCredentialsBody(username, password)
                    val response = apiRepository.loadLogin(serverUrl, credentialsBody)
                    if (response.success == "1" && response.user != null && response.server != null) {
                        spHelper.saveLogin(response.user, response.server)
                        updateSubscriptionState()
                        refreshed = true
                    }
                }

                // Fallback path, used when credentials are missing or the first login gave no
                // usable response.
                if (!refreshed) {
                    val currentDeviceId = _deviceId.value
                    if (currentDeviceId != "N/A") {
                        val helper = Helper(context)
                        val parts = helper.buildMultipartBody(
                            "get_device_user",
                            "",
                            "",
                            "",
                            currentDeviceId
                        )
                        val usersResponse = apiRepository.loadUsers(parts)
                        if (usersResponse.success == "1") {
                            // Takes the first user whose name contains the stored username.
                            val userItem = usersResponse.users.firstOrNull { it.userName.contains(username) }
                            if (userItem != null) {
                                val passwordRemote = userItem.userPassword
                                
                                // Strip spaces from dnsBase before using it as the server URL
                                serverUrl = userItem.dnsBase.replace(" ", "")
                                
                                // Logs in with the name and password from the remote record
                                // instead of the stored ones.
                                val credentialsBody = ApplicationUtil.buildCredentialsBody(userItem.userName, passwordRemote)
                                val loginResp = apiRepository.loadLogin(serverUrl, credentialsBody)
                                if (loginResp.success == "1" && loginResp.user != null && loginResp.server != null) {
                                    spHelper.saveLogin(loginResp.user, loginResp.server)
                                    updateSubscriptionState()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Reset in finally so an exception cannot leave the loading flag set and block
                // later refreshes.
                _isLoading.value = false
            }
        }
    }

    override fun onCleared() {
        // Stops the polling loop when the ViewModel is cleared.
        pollingJob?.cancel()
    }

    /** The lock screens' "check again" (ResellerExpiredScreen calls it so). */
    fun recheckSubscription() = refreshSubscriptionStatus()
}
