/*
 * A device sign-in screen that draws its UI with Compose, loads the device's accounts from an API
 * and stores the account the user picks as the active login. onCreate builds the helpers and then
 * hands the screen to SignInDeviceContent, which uses the composables and callbacks declared here.
 * performSync refills a caller-owned account list. loadLogin starts loginWithUsers in the
 * lifecycle scope. saveUserLogin and saveTrialLogin write a user row and preference flags, then
 * redirect to the start screen. The lateinit helpers are shared by all of these paths, so onCreate
 * must run before any of them.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import androidx.compose.foundation.layout.padding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import solvotor.pro.R.string
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsers
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.LocalNotificationManager
import solvotor.pro.utils.QRCodeUtils
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.launch

class SignInDeviceActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setContent. Reading it from a path that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spHelper: SPHelper
    lateinit var progressDialog: ProgressDialog
    /**
     * Stays null until loadLogin runs while the network is available. onDestroy only touches it
     * when it is non-null.
     */
    var loginDialog: LoginDialog? = null
    lateinit var dbHelper: DBHelper
    lateinit var helper: Helper

    /**
     * Holds the four values saveTrialLogin needs. Spaces are removed from dnsBase before it is
     * stored as a server address.
     */
    data class TrialData(val userType: String, val userName: String, val userPassword: String, val dnsBase: String)

    override fun attachBaseContext(newBase: Context) {
        /**
         * Wrapping the base context here means every later getString call, including the resource
         * comparisons in the save methods, resolves in the saved locale.
         */
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This one check drives two things: a TV is locked to landscape and given the dark theme,
        // and any other device keeps the default orientation and the light theme.
        val isLandscape = DeviceUtils.isTvDevice(this)
        requestedOrientation = if (isLandscape)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.keepScreenOn(this)

        // These must exist before setContent, because the composed content and its callbacks reach
        // the helpers through this activity.
        progressDialog = ProgressDialog(this)
        helper = Helper(this)
        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)

        setContent {
            SignInDeviceContent(
                activity = this,
                darkTheme = isLandscape,
            )
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed only while it is showing, so destroying the activity does not
        // leave its window attached.
        loginDialog?.takeIf { it.isShowing }?.dismiss()
        // Any failure while closing the database is swallowed so that super.onDestroy still runs.
        try { dbHelper.close() } catch (e: Exception) { }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and replaced by a confirmation dialog. Every other key goes to the
        // default handling.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.showConfirmDialog(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Composable
    fun AccountsContainer(
        accounts: List<ItemUsers>,
        loading: Boolean,
        firstItemFocusRequester: FocusRequester,
        onAccountClick: (ItemUsers) -> Unit
    ) {
        // The card is surface at 12% alpha with a black border at 8% alpha. It fills the space its
        // parent gives it, and the list itself is drawn by AccountsContainerContent.
        val contentColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.12f)
        val borderColor  = Color.Black.copy(alpha = 0.08f)
        val shape        = RoundedCornerShape(16.dp)

        val containerColors = CardDefaults.cardColors(containerColor = contentColor)
        val containerBorder = BorderStroke(1.dp, borderColor)

        Card(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            shape = shape,
            colors = containerColors,
            border = containerBorder
        ) {
            AccountsContainerContent(
                loading,
                accounts,
                firstItemFocusRequester,
                onAccountClick
            )
        }
    }

    @Composable
    fun OptionButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // The local focus flag drives both the 1.06 scale and the text colour. Focused text
        // switches to onPrimary because the focused container turns primary, and onSurface would
        // lose contrast on it.
        var isFocused by remember { mutableStateOf(false) }

        val optionBaseSurface  = MaterialTheme.colorScheme.surface.copy(alpha = 0.30f)

        val optionFocusSurface = MaterialTheme.colorScheme.primary

        val optionBaseBorder   = Color.Black.copy(alpha = 0.10f)
        val optionFocusBorder  = MaterialTheme.colorScheme.primary
        val clickableSurfaceColors = ClickableSurfaceDefaults.colors(
            containerColor = optionBaseSurface,
            focusedContainerColor = optionFocusSurface,
        )
        val clickableSurfaceBorders = ClickableSurfaceDefaults.border(
            border = androidx.tv.material3.Border(BorderStroke(1.dp, optionBaseBorder)),
            focusedBorder = androidx.tv.material3.Border(BorderStroke(2.dp, optionFocusBorder))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)

        // The caller's modifier comes first, so its size or padding is applied before the focus
        // tracking and scaling added here.
        TvTouchSurface(
            onClick = onClick,
            modifier = modifier
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.06f else 1.0f),
            shape = shape,
            colors = clickableSurfaceColors,
            border = clickableSurfaceBorders,
        ) {
            Text(label, Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface)
        }
    }

    @Composable
    fun QRCodeContainer(
        qrData: String,
        openLoginUserTitle: String,
        openLoginUserSubtitle: String,
        macAddress: String,
        requestCode: String,
        showToastOnClick: Boolean
    ) {
        var isFocused by remember { mutableStateOf(false) }
        // Keyed on qrData, so the 300 by 300 matrix is encoded again only when the data changes,
        // not on every recomposition. Any encoding error gives a null bitmap, which is still
        // passed to QrCodeContainer.
        val qrCodeBitmap: Bitmap? = remember(qrData) {
            try {
                MultiFormatWriter().encode(qrData, BarcodeFormat.QR_CODE, 300, 300).let { bm ->
                    QRCodeUtils.createQrBitmap(bm)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        val clickableSurfaceColors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
            focusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f),
        )
        val clickableSurfaceBorders = ClickableSurfaceDefaults.border(
            focusedBorder = androidx.tv.material3.Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)
        val modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .scale(if (isFocused) 1.03f else 1.0f)
        // With showToastOnClick the click only shows the subtitle as a toast. Otherwise it opens a
        // share chooser with macAddress as plain text and the title as the chooser heading.
        TvTouchSurface(
            onClick = {
                if (showToastOnClick) {
                    Toast.makeText(this@SignInDeviceActivity, openLoginUserSubtitle, Toast.LENGTH_SHORT).show()
                } else {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, macAddress)
                    startActivity(Intent.createChooser(shareIntent, openLoginUserTitle))
                }
            },
            modifier = modifier,
            shape = shape,
            colors = clickableSurfaceColors,
            border = clickableSurfaceBorders
        ) {
            QrCodeContainer(qrCodeBitmap, macAddress, requestCode)
        }
    }

    fun loadLogin(
        apiRepository: ApiRepository,
        itemUsers: ItemUsers
    ) {
        // Nothing is created or launched while offline; a toast is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loginDialog = LoginDialog(this, itemUsers.userName)
            // Because it runs in lifecycleScope, the login coroutine is cancelled when this
            // activity is destroyed.
            lifecycleScope.launch {
                loginWithUsers(this@SignInDeviceActivity, itemUsers, apiRepository)
            }
        } else {
            Toast.makeText(
                this,
                getString(string.infoInternetNot),
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    fun openVpnActivity() {
        val intent = Intent(this, OpenVPNActivity::class.java)
        // CLEAR_TOP together with finish() removes this sign-in screen from the back stack. The
        // extra's key comes from the appId string resource and its value is empty.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(getString(string.appId), "")
        startActivity(intent)
        finish()
    }

    /**
     * This follows the same pattern as openVpnActivity, but targets the player selection screen.
     */
    fun openSelectPlayer() {
        val intent = Intent(this, SelectPlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(getString(string.appId), "")
        startActivity(intent)
        finish()
    }

    fun openWebPage() {
        // The address is a fixed base plus a suffix from resources. This activity is not finished,
        // so Back from WebActivity returns here.
        val appPolicyUrl =
            "https://policy-site.example/" + getString(string.privacy_policy_link)
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("web_url", appPolicyUrl)
        intent.putExtra("page_title", getString(string.privacyPolicy))
        startActivity(intent)
    }

    suspend fun performSync(
        apiRepository: ApiRepository,
        requestCode: String,
        accounts: MutableList<ItemUsers>,
        onProgressChanged: (Boolean) -> Unit,
        onDataLoaded: () -> Unit
    ) {
        // Progress is set true before the calls and reset in finally on every path. loadAbout runs
        // before the user request. The request is a multipart body with action get_device_user and
        // the requestCode. accounts is cleared and refilled in place, so the caller's own list
        // reference sees the new items. onDataLoaded runs whether the success flag is "1" or not,
        // but it is skipped when an exception is thrown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            onProgressChanged(true)
            try {
                apiRepository.loadAbout()
                val multipartBody = helper.buildMultipartBody(
                    "get_device_user", "", "", "", requestCode
                )
                val userRequest = apiRepository.loadUsers(multipartBody)
                // success is compared as the string "1". Any other value, including "0", keeps the
                // old accounts and shows the sync error.
                if (userRequest.success == "1") {
                    accounts.clear()
                    accounts.addAll(userRequest.users)
                } else {
                    Toasty.show(this, getString(string.infoSyncError))
                }
                onDataLoaded()
            } catch (e: Exception) {
                Toasty.show(this, getString(string.infoSyncError))
            } finally {
                onProgressChanged(false)
            }
        } else {
            // When offline, progress is reported false even though it was never set true, so the
            // caller gets a consistent reset.
            Toasty.show(this, getString(string.infoInternetNot))
            onProgressChanged(false)
        }
    }

    fun saveUserLogin(
        itemUsers: ItemUsers,
        itemLoginUser: ItemLoginUser,
        itemLoginServer: ItemLoginServer,
        expDate: String
    ) {
        val spHelper = this.spHelper
        // For example, with nothing stored and an account dnsBase of " ab c ", baseUrl becomes
        // "abc".
        var baseUrl = spHelper.getDns()

        // Use the account's DNS when no server is stored or the stored one is the default host
        if (baseUrl.isEmpty() || baseUrl.contains("default-dns.example")) {
            baseUrl = itemUsers.dnsBase.replace(" ", "")
        }

        val dbHelper = this.dbHelper
        // The first field is left empty and the user name fills two fields. Any userType other
        // than the ONE_UI_IPTV string is stored as STREAM_API, so the stored type is always one of
        // those two.
        val itemUsersDB = ItemUsersDB(
            "",
            itemUsers.userName,
            itemUsers.userName,
            itemUsers.userPassword,
            baseUrl,
            if (itemUsers.userType == getString(string.ONE_UI_IPTV)) getString(string.ONE_UI_IPTV) else getString(
                string.STREAM_API
            )
        )
        // The id returned for the new row becomes the current user id, which ties the preferences
        // below to this row.
        val userId = dbHelper.addToUserDB(itemUsersDB)
        spHelper.setUserId(userId)
        spHelper.saveLogin(itemLoginUser, itemLoginServer)

        // The login type follows the same two-way split as the stored type: one_ui for
        // ONE_UI_IPTV, and stream for anything else.
        if (itemUsers.userType == getString(string.ONE_UI_IPTV)) {
            spHelper.setLoginType("one_ui")
        } else {
            spHelper.setLoginType("stream")
        }

        // Live format 0 means expDate is empty. Format 2 means it contains the unlimited string,
        // matched case-sensitively. Format 1 covers any other non-empty text, such as an actual
        // expiry date.
        if (expDate.isNotEmpty()) {
            if (!expDate.contains(getString(string.unlimited), false)) {
                spHelper.setLiveFormat(1)
            } else {
                spHelper.setLiveFormat(2)
            }
        } else {
            spHelper.setLiveFormat(0)
        }

        spHelper.setAnyName(itemUsers.userName)
        // Each flag is applied right after it is put. Together the three flags mark that first
        // launch is over, that a user is logged in and that later launches should log in
        // automatically.
        spHelper.prefsEditor.putBoolean("first_open", false)
        spHelper.prefsEditor.apply()

        spHelper.prefsEditor.putBoolean("islogged", true)
        spHelper.prefsEditor.apply()

        spHelper.prefsEditor.putBoolean("autologin", true)
        spHelper.prefsEditor.apply()

        Toast.makeText(
            this, getString(string.loginSuccess),
            Toast.LENGTH_SHORT
        ).show()

        // The trial notification is shown only when the stored trial status is the string "1".
        if (spHelper.getTrialStatus() == "1") LocalNotificationManager(this).showTrialNotification()

        // The redirect comes last, after every database and preference write has been issued.
        ThemeHelper.redirectToStartScreen(this)
    }

    fun saveTrialLogin(
        trialData: TrialData,
        itemLoginUser: ItemLoginUser,
        itemLoginServer: ItemLoginServer,
        expDate: String
    ) {
        val spHelper = this.spHelper
        // This uses the same choice as saveUserLogin, written inverted: a stored address is kept
        // only when it is non-empty and not the placeholder host. Otherwise the trial's dnsBase is
        // used with its spaces removed.
        val serverURL = spHelper.getDns()
        val serverUrl =
            if (serverURL.isNotEmpty() && !serverURL.contains("default-dns.example")) serverURL else trialData.dnsBase.replace(
                " ",
                ""
            )
        val dbHelper = this.dbHelper
        val objectItem = ItemUsersDB(
            "",
            trialData.userName,
            trialData.userName,
            trialData.userPassword,
            serverUrl,
            if (trialData.userType == getString(string.ONE_UI_IPTV)) getString(
                string.ONE_UI_IPTV
            ) else getString(
                string.STREAM_API
            )
        )
        // Row id, saved login, login type and live format are handled exactly as in saveUserLogin.
        val userId = dbHelper.addToUserDB(objectItem)
        spHelper.setUserId(userId)
        spHelper.saveLogin(itemLoginUser, itemLoginServer)
        if (trialData.userType == getString(string.ONE_UI_IPTV)) spHelper.setLoginType(
            "one_ui"
        ) else spHelper.setLoginType("stream")
        if (expDate.isNotEmpty()) {
            spHelper.setLiveFormat(if (!expDate.contains(getString(string.unlimited), false)) 1 else 2)
        } else {
            spHelper.setLiveFormat(0)
        }
        spHelper.setAnyName(trialData.userName)
        // Each put is chained to its own apply, giving the same three flags as saveUserLogin.
        spHelper.prefsEditor.putBoolean("first_open", false).apply()
        spHelper.prefsEditor.putBoolean("islogged", true).apply()
        spHelper.prefsEditor.putBoolean("autologin", true).apply()
        Toast.makeText(
            this, getString(string.loginSuccess),
            Toast.LENGTH_SHORT
        ).show()
        // Unlike saveUserLogin, this shows the trial notification without checking the stored
        // trial status.
        LocalNotificationManager(this).showTrialNotification()
        ThemeHelper.redirectToStartScreen(this)
    }
}
