/*
 * Shows the activation sign-in screen and turns a valid activation code into a saved login
 * session. onCreate builds the Compose UI: a code form with Sync, VPN and Help buttons, beside a
 * QR card for the web portal. A typed code, or one passed in the intent, goes through
 * loadActivationCode, which checks the input and the network before launching activationCodeLoad
 * in lifecycleScope. saveLogin, reached through the companion's saveLoginSession, writes the
 * account to the user database and to SPHelper, then opens the home screen. The lateinit helpers
 * must be set in onCreate before setContent, and onDestroy closes dbHelper.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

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
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

import kotlinx.coroutines.launch

/**
 * Sign-in screen where the user enters an activation code or scans a QR code.
 */
class SignInCodeActivity : AppCompatActivity() {

    /**
     * Created in onCreate and closed in onDestroy; being lateinit, reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dbHelper: DBHelper

    lateinit var progressDialog: ProgressDialog
    lateinit var helper: Helper
    lateinit var spHelper: SPHelper

    /**
     * Only read in onDestroy here, where it is dismissed if still showing so its window does not
     * outlive the activity.
     */
    var loginDialog: LoginDialog? = null

    /**
     * Wraps the base context with the saved locale before the activity is set up, so every
     * getString call on this screen resolves in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Computed once and used twice: to force landscape on TV and, through QRCodeContainer, to
        // choose between showing a toast and opening a page when the QR card is clicked.
        val isTvDevice = DeviceUtils.isTvDevice(this)
        requestedOrientation =
            if (isTvDevice) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.keepScreenOn(this)
        // The helpers are created before setContent because the composable callbacks and saveLogin
        // use spHelper and the other helpers.
        helper = Helper(this)
        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)
        progressDialog = ProgressDialog(this)
        setContent {
            // remember keeps a single repository instance across recompositions, so every submit
            // and sync uses the same one.
            val repository = remember { RoomDbBridge.provideRepository(this) }
            val code = remember { mutableStateOf("") }
            // null means no error; a non-null message marks the text field as an error and is
            // shown under it.
            val errorMessage = remember { mutableStateOf<String?>(null) }
            // Not changed here; it is toggled only through the onLoadingChange callback handed to
            // activationCodeLoad.
            val isLoading = remember { mutableStateOf(false) }
            // Both requesters are attached in CodeFormCard, but nothing in this file calls
            // requestFocus on them.
            val codeFocusRequester = remember { FocusRequester() }
            val submitFocusRequester = remember { FocusRequester() }
            // Same address that openWebPage builds; it serves as the QR payload, the click target
            // and the visible link text.
            val webUrl = "https://portal.example/" + getString(2131952568)
            // A code handed over by the web panel (WebActivityTeste, extra "auto_login_code") is
            // activated at once, as a typed code would be.
            androidx.compose.runtime.LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs when the content first enters composition; takeIf
                // drops an empty extra, so only a non-empty code fills the field and is submitted.
                intent.getStringExtra("auto_login_code")?.takeIf { it.isNotEmpty() }?.let { auto ->
                    code.value = auto
                    loadActivationCode(repository, auto, { errorMessage.value = it }) { isLoading.value = it }
                }
            }
            // The form column takes weight 1f, so it fills whatever width the QR card leaves in
            // the row.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    CodeFormCard(
                        code = code.value,
                        onCodeChange = { code.value = it },
                        errorMessage = errorMessage.value,
                        isLoading = isLoading.value,
                        codeFocusRequester = codeFocusRequester,
                        submitFocusRequester = submitFocusRequester,
                        onSubmit = {
                            loadActivationCode(
                                repository,
                                code.value,
                                { errorMessage.value = it }
                            ) { isLoading.value = it }
                        },
                        onCancel = { DialogUtil.showExitDialog(this@SignInCodeActivity) }
                    )
                    // performSync suspends, so it is launched in lifecycleScope and is cancelled
                    // if the activity is destroyed; only a successful sync moves on to
                    // SelectPlayerActivity.
                    OptionButton(
                        text = "Sync",
                        onClick = {
                            lifecycleScope.launch {
                                performSync(repository) { launchSelectPlayer() }
                            }
                        }
                    )
                    OptionButton(text = "VPN", onClick = { launchOpenVpn() })
                    OptionButton(text = "Help", onClick = { openWebPage() })
                }
                // qrData, url and linkText all receive webUrl, so the encoded code, the opened
                // page and the printed text always agree.
                QRCodeContainer(
                    qrData = webUrl,
                    url = webUrl,
                    pageTitle = getString(2131952569),
                    linkText = webUrl,
                    title = getString(2131952569),
                    isTvDevice = isTvDevice
                )
            }
        }
    }

    /**
     * The dialog is dismissed before the database is closed; any exception from close is ignored
     * so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        val loginDialog2 = loginDialog
        if (loginDialog2 != null && loginDialog2.isShowing) {
            loginDialog2.dismiss()
        }
        try {
            dbHelper.close()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        // Action 0 is KeyEvent.ACTION_DOWN. Returning true consumes Back, so the default finish
        // never runs and the exit dialog decides instead; every other key goes to super.
        if (keyEvent.action == 0 && i == KeyEvent.KEYCODE_BACK) {
            DialogUtil.showExitDialog(this@SignInCodeActivity)
            return true
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * Clears any previous error first. An empty code sets an error message and stops. No network
     * shows a toast and leaves the error cleared. Otherwise activationCodeLoad runs in
     * lifecycleScope with the callbacks; this method never changes the loading flag itself.
     */
    private fun loadActivationCode(
        repository: ApiRepository,
        code: String,
        onError: (String?) -> Unit,
        onLoadingChange: (Boolean) -> Unit
    ) {
        onError(null)
        if (TextUtils.isEmpty(code)) {
            onError(getString(2131951879))
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(2131951883), Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            activationCodeLoad(onLoadingChange, this@SignInCodeActivity, code, repository)
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP together with finish() removes this sign-in screen from the back
     * stack; the extra keyed by a resource string carries an empty value.
     */
    fun launchOpenVpn() {
        val intent = Intent(this, OpenVPNActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(getString(2131952012), "")
        startActivity(intent)
        finish()
    }

    /**
     * Same launch pattern as launchOpenVpn, but for SelectPlayerActivity; it is reached only after
     * a successful sync.
     */
    fun launchSelectPlayer() {
        val intent = Intent(this, SelectPlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(getString(2131952012), "")
        startActivity(intent)
        finish()
    }

    /**
     * Unlike the two launchers above, it does not finish, so Back from the web page returns to
     * this screen.
     */
    fun openWebPage() {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("web_url", "https://portal.example/" + getString(2131952568))
        intent.putExtra("page_title", getString(2131952569))
        startActivity(intent)
    }

    /**
     * onSynced runs only after loadAbout() reports success. A failed load or any exception shows
     * an error toast and keeps the user on this screen.
     */
    suspend fun performSync(repository: ApiRepository, onSynced: () -> Unit) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toasty.error(this, getString(2131951883))
            return
        }
        try {
            // success is compared as the string "1"; any other value, null included, shows the
            // same error toast as an exception.
            if (repository.loadAbout().success == "1") onSynced() else Toasty.error(this, getString(2131951889))
        } catch (e: Exception) {
            Toasty.error(this, getString(2131951889))
        }
    }

    fun saveLogin(
        users: ItemUsers,
        loginUser: ItemLoginUser,
        loginServer: ItemLoginServer,
        serverName: String,
        anyName: String
    ) {
        // getDns() must not return null here, because the !! operator throws a
        // NullPointerException in that case.
        var dns = spHelper.getDns()!!
        // Use the account's DNS base when no usable server is stored
        if (dns.isEmpty() || dns.contains("player.example")) {
            dns = users.dnsBase.replace(" ", "")
        }
        // The user name is passed twice. The last argument is normalised to one of two resource
        // strings: a userType equal to the first string keeps it, and any other type becomes the
        // second string.
        val itemUsersDB = ItemUsersDB(
            "",
            users.userName,
            users.userName,
            users.userPassword,
            dns,
            if (users.userType == getString(2131952667)) getString(2131952667) else getString(2131952545)
        )
        // The id returned for the inserted row becomes the current user id, so later reads of
        // SPHelper point at this account.
        val userId = DbHelperBridge.addToUserDB(this, itemUsersDB)
        spHelper.setUserId(userId)
        spHelper.setLoginDetails(loginUser, loginServer)
        // Uses the same userType comparison as the record above, so the login type "one_ui" always
        // pairs with the first type string.
        if (users.userType == getString(2131952667)) {
            spHelper.setLoginType("one_ui")
        } else {
            spHelper.setLoginType("stream")
        }
        // The live format is 0 when serverName is empty, 2 when it contains the resource string,
        // and 1 for any other non-empty name.
        if (serverName.isNotEmpty()) {
            // For example, a serverName that does not contain the resource string gives mode 1.
            if (serverName.contains(getString(2131952199))) {
                spHelper.setLoginMode(2)
            } else {
                spHelper.setLoginMode(1)
            }
        } else {
            spHelper.setLoginMode(0)
        }
        // The companion turns a null anyName into "", so both null and empty fall back to the user
        // name.
        if (anyName.isNotEmpty()) {
            spHelper.setAnyName(anyName)
        } else {
            spHelper.setAnyName(users.userName)
        }
        // Sets three flags: first_open false, then islogged and autologin true. Each uses a
        // freshly fetched editor and is applied before the home screen opens.
        val firstOpenEditor = spHelper.editor
        firstOpenEditor.putBoolean("first_open", false)
        firstOpenEditor.apply()
        val loggedEditor = spHelper.editor
        loggedEditor.putBoolean("islogged", true)
        loggedEditor.apply()
        val autoLoginEditor = spHelper.editor
        autoLoginEditor.putBoolean("autologin", true)
        autoLoginEditor.apply()
        Toast.makeText(this, getString(2131952118), Toast.LENGTH_SHORT).show()
        // equals on a String? returns false for null, so a missing setting shows no notification;
        // only the exact value "1" triggers it.
        if (spHelper.getNotification().equals("1")) {
            LocalNotificationManager(this).showNotification()
        }
        // Called last so that the home screen starts after the user record, login details, mode
        // and flags are all written.
        ThemeHelper.openHome(this)
    }

    /**
     * Stateless: the code, the error, the loading flag and both callbacks come from the caller.
     * While isLoading is true only the button label changes to "...".
     */
    @Composable
    fun CodeFormCard(
        code: String,
        onCodeChange: (String) -> Unit,
        errorMessage: String?,
        isLoading: Boolean,
        codeFocusRequester: FocusRequester,
        submitFocusRequester: FocusRequester,
        onSubmit: () -> Unit,
        onCancel: () -> Unit
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF141722).copy(alpha = 0.6f)),
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Every edit is passed to onCodeChange, so the caller's state is the only copy of
                // the code and survives recomposition.
                OutlinedTextField(
                    value = code,
                    onValueChange = onCodeChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(codeFocusRequester),
                    singleLine = true,
                    isError = errorMessage != null
                )
                if (errorMessage != null) {
                    Text(text = errorMessage, color = MaterialTheme.colorScheme.error)
                }
                OptionButton(
                    text = if (isLoading) "..." else "Activate",
                    onClick = onSubmit,
                    modifier = Modifier.focusRequester(submitFocusRequester)
                )
                OptionButton(text = "Cancel", onClick = onCancel)
            }
        }
    }

    /**
     * Keeps its own focus state. When focused, the button scales to 1.06, uses the primary
     * container colour and a 2 dp primary border, and its text switches to onPrimary. The caller's
     * modifier comes first in the chain, so a focusRequester passed in is attached before the
     * focus listener.
     */
    @Composable
    private fun OptionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        val isFocused = remember { mutableStateOf(false) }
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
            focusedContainerColor = MaterialTheme.colorScheme.primary
        )
        val border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))),
            focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)
        TvTouchSurface(
            onClick = onClick,
            modifier = modifier
                .onFocusChanged { isFocused.value = it.isFocused }
                .scale(if (isFocused.value) 1.06f else 1.0f),
            shape = shape,
            colors = colors,
            border = border
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                color = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
            )
        }
    }

    /**
     * Draws the QR code with a title and link. On TV a click shows the link in a long toast; on
     * other devices it opens WebActivity with url and pageTitle, so pageTitle is used only there.
     */
    @Composable
    fun QRCodeContainer(
        qrData: String,
        url: String,
        pageTitle: String,
        linkText: String,
        title: String,
        isTvDevice: Boolean
    ) {
        val isFocused = remember { mutableStateOf(false) }
        // Keyed on qrData, so the 300×300 QR matrix is encoded again only when the data changes.
        // An encoding failure yields null, which hides the image but keeps both texts.
        val qrBitmap = remember(qrData) {
            try {
                QRCodeUtils.createQrBitmap(
                    MultiFormatWriter().encode(qrData, BarcodeFormat.QR_CODE, 300, 300)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.2f),
            focusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f)
        )
        // Only a focused border is given; unfocused, the card shows no custom border.
        val border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium)
        // Scales to 1.03 when focused, a smaller step than OptionButton's 1.06.
        val modifier = Modifier
            .onFocusChanged { isFocused.value = it.isFocused }
            .scale(if (isFocused.value) 1.03f else 1.0f)
        TvTouchSurface(
            onClick = {
                if (isTvDevice) {
                    Toast.makeText(this, linkText, Toast.LENGTH_LONG).show()
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("page_title", pageTitle)
                    startActivity(intent)
                }
            },
            modifier = modifier,
            shape = shape,
            colors = colors,
            border = border
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (qrBitmap != null) {
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = title,
                        modifier = Modifier.size(180.dp)
                    )
                }
                Text(text = title)
                Text(text = linkText)
            }
        }
    }


    companion object {
        /** Saves the session of the account found by the activation code (flow of activationCodeLoad / loginLoad). */
        @JvmStatic
        fun saveLoginSession(activity: SignInCodeActivity, users: ItemUsers, user: ItemLoginUser, server: ItemLoginServer, serverName: String, anyName: String?) =
            activity.saveLogin(users, user, server, serverName, anyName ?: "")
    }
}
