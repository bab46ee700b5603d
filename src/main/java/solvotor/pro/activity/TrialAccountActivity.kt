/*
 * Trial-account screen that identifies the device by its Android ID, asks a server whether a trial
 * can be requested, and lets the user request one. All screen data lives in mutableStateOf fields
 * that the setContent block reads, so server callbacks update the UI just by assigning them. On
 * first composition a LaunchedEffect sends a "get_trial" request through LoadStatus. Its listener
 * maps the returned code to button text, colour and an optional stored note. The trial button
 * calls getLoginData, which sends an "add_trial" request through LoadTrial, and the static
 * setLoading lets outside listeners such as TrialLoginListener flip the shared loading state.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults

import solvotor.pro.R
import solvotor.pro.activity.ui.components.AppBackground
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoadStatus
import solvotor.pro.utils.legacy.LoadTrial
import solvotor.pro.utils.legacy.StatusListener

class TrialAccountActivity : AppCompatActivity() {
    /**
     * Created in onCreate before setContent; listeners and composables reach them through the
     * activity, so they must not be read before onCreate runs.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var helper: Helper
    lateinit var spHelper: SPHelper
    lateinit var dbHelper: DBHelper
    /**
     * Nullable because listeners show and dismiss it through safe calls, which do nothing while it
     * is null.
     */
    var loginDialog: LoginDialog? = null

    /**
     * Shows "N/A" only until onCreate replaces it with the ID-prefixed device identifier.
     */
    private val deviceId = mutableStateOf("N/A")
    private val statusMessage = mutableStateOf("")
    private val statusColor = mutableStateOf(Color.White)
    private val trialNote = mutableStateOf("")
    private val showNote = mutableStateOf(false)
    private val statusText = mutableStateOf("")
    /**
     * Starts true so the trial button is composed on the first frame, which the TV focus request
     * in the LaunchedEffect needs.
     */
    private val buttonEnabled = mutableStateOf(true)
    /**
     * Drives both the spinner inside the trial button and the button's disabled state.
     */
    private val isLoading = mutableStateOf(false)

    companion object {
        // Static so callbacks holding only an activity reference can reach the private loading
        // state; the write recomposes the trial button.
        @JvmStatic
        fun setLoading(activity: TrialAccountActivity, loading: Boolean) {
            activity.isLoading.value = loading
        }

        @JvmStatic
        fun getLoginData(activity: TrialAccountActivity) {
            // Without a network the request is never built; only a toast is shown and the loading
            // state is left alone.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toasty.show(activity, activity.getString(R.string.connection_not_available))
                return
            }
            // An object with no overrides compiles only because every LoadTrial.Listener member
            // has a default body, so results of this request are handled by those defaults and by
            // LoadTrial with the activity it is given.
            val loadTrialListener = object : LoadTrial.Listener {}
            // The device id is sent as the trial request's identifier, with the other three fields
            // left empty.
            val request = activity.helper.buildMultipartBody("add_trial", activity.deviceId.value, "", "", "")
            LoadTrial(loadTrialListener, request, activity).start()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The saved locale is applied to the base context before any resource is read, so every
        // getString on this screen follows it.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    @Composable
    private fun OptionButton(
        label: String,
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        // remember keeps each button's focus flag across recompositions so scale and text colour
        // can follow focus.
        val isFocused = remember { mutableStateOf(false) }
        // A focused button is drawn 6 percent larger, so a 200dp-wide button draws at 212dp; the
        // scale modifier does not change its layout size.
        val scale = if (isFocused.value) 1.06f else 1.0f

        TvTouchSurface(
            colors = ClickableSurfaceDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
                focusedContainerColor = MaterialTheme.colorScheme.primary
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(border = BorderStroke(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.1f))),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Color(0xFF00E5FF)),
                ),
            ),
            shape = ClickableSurfaceDefaults.shape(MaterialTheme.shapes.medium),
            modifier = modifier
                .onFocusChanged { isFocused.value = it.isFocused }
                .scale(scale),
            content = {
                Box(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The text switches to onPrimary when focused because the container turns
                    // primary then, keeping the text readable.
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = if (isFocused.value) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                }
            },
            onClick = onClick,
        )
    }

    /**
     * Holds no screen state: every value arrives as a parameter, so it changes only when the
     * caller's state does; its only local state is the button focus flag.
     */
    @Composable
    private fun TrialDetailsCard(
        deviceId: String,
        statusMessage: String,
        statusColor: Color,
        note: String,
        showNote: Boolean,
        buttonText: String,
        buttonEnabled: Boolean,
        showProgress: Boolean,
        buttonFocusRequester: FocusRequester,
        onRequestTrial: () -> Unit
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.12f)
            ),
            border = BorderStroke(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.08f))
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Text(
                    text = getString(R.string.details_trial),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(48.dp)
                        .background(Color(0xFFFFFFFF).copy(alpha = 0.06f), RoundedCornerShape(8.dp))
                        .border(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.15f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_person_outline_white_24dp),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .padding(vertical = 8.dp)
                            .background(Color(0xFFFFFFFF).copy(alpha = 0.15f), RectangleShape)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = deviceId,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                Text(
                    text = statusMessage,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = statusColor,
                    fontWeight = FontWeight.Bold
                )
                // The note appears only in the status branch that also removes the button, so one
                // result shows either a button or a note.
                if (showNote) {
                    Text(
                        text = note,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
                // A button disabled by the status result is removed, not greyed out, so it can be
                // neither focused nor clicked.
                if (buttonEnabled) {
                    // The focus flag lives inside this branch, so it starts fresh whenever the
                    // button re-enters the composition.
                    val buttonIsFocused = remember { mutableStateOf(false) }
                    // enabled is false while loading, so clicks are ignored and a second trial
                    // request cannot start while one is running.
                    TvTouchSurface(
                        onClick = onRequestTrial,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .focusRequester(buttonFocusRequester)
                            .onFocusChanged { buttonIsFocused.value = it.isFocused },
                        enabled = showProgress.not(),
                        shape = ClickableSurfaceDefaults.shape(MaterialTheme.shapes.medium),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            focusedContainerColor = Color(0xFF00E5FF)
                        ),
                        border = ClickableSurfaceDefaults.border(
                            focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF))),
                            border = Border(border = BorderStroke(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.15f)))
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
                        content = {
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 12.dp)
                                    .fillMaxWidth(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // While loading, the spinner replaces the label; its colour
                                // follows focus like the text so it stays visible on the focused
                                // container colour.
                                if (showProgress) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = if (buttonIsFocused.value) Color.Black else Color.White,
                                        strokeWidth = 2.dp
                                    )
                                } else {
                                    Text(
                                        text = buttonText,
                                        style = MaterialTheme.typography.bodyLarge,
                                        fontWeight = FontWeight.Bold,
                                        color = if (buttonIsFocused.value) {
                                            Color.Black
                                        } else {
                                            MaterialTheme.colorScheme.onPrimary
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TV devices are locked to landscape; elsewhere the system picks the orientation and the
        // layout below adapts.
        val isTv = DeviceUtils.isTvDevice(this)
        requestedOrientation = if (isTv) {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Window, screen, status bar and navigation bar setup all run before setContent.
        IfSupported.setupWindow(this)
        IfSupported.setupScreen(this)
        IfSupported.setupStatusBar(this)
        IfSupported.setupNavigationBar(this)

        progressDialog = ProgressDialog(this)
        helper = Helper(this)
        spHelper = SPHelper(this)
        dbHelper = DBHelper(this)

        // The Android ID is upper-cased and prefixed with "ID", so a value of "a1b2" is shown and
        // sent as "IDA1B2".
        val hash = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            .uppercase()
        deviceId.value = "ID$hash"

        statusMessage.value = getString(R.string.details_trial)
        // The button shows the loading text until the status callback replaces it.
        statusText.value = getString(R.string.content_loading)

        setContent {
            AppTheme(false) {
                // Reading every state value at the top subscribes the whole screen, so any
                // assignment from a callback recomposes it.
                val loading = isLoading.value
                val btnEnabled = buttonEnabled.value
                val sText = statusText.value
                val sNote = showNote.value
                val tNote = trialNote.value
                val sColor = statusColor.value
                val sMsg = statusMessage.value
                val dId = deviceId.value

                val context = LocalContext.current
                // Landscape gives the two-column layout; any other orientation gives the single
                // scrolling column.
                val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                val btnFocusRequester = remember { FocusRequester() }
                val requestTrialFocusRequester = remember { FocusRequester() }

                // Keyed on Unit, this runs once when the content enters composition, not on each
                // recomposition, so the status request is sent once per activity instance.
                LaunchedEffect(Unit) {
                    if (isTv) {
                        // Focus is requested before the network check, so a TV remote lands on the
                        // trial button even when offline.
                        requestTrialFocusRequester.requestFocus()
                    }
                    if (NetworkUtils.isNetworkAvailable(this@TrialAccountActivity).not()) {
                        Toasty.show(this@TrialAccountActivity, getString(R.string.connection_not_available))
                    } else {
                        val statusListener = object : StatusListener {
                            override fun onStatusResult(success: String, reportSuccess: String, message: String) {
                                // Loading is cleared before the finishing check so the state is
                                // always reset, while the UI work below is skipped on a closing
                                // activity.
                                setLoading(this@TrialAccountActivity, false)
                                if (isFinishing) return
                                progressDialog.dismiss()

                                // "1" here means the status itself was fetched; reportSuccess then
                                // says what the user may do.
                                if (success == "1") {
                                    // Codes "1" and "2" let the user request a trial; any other code shows the stored note
                                    when (reportSuccess) {
                                        "1" -> {
                                            statusText.value = getString(R.string.request_trial)
                                            buttonEnabled.value =
                                                true
                                            statusColor.value = Color(ContextCompat.getColor(this@TrialAccountActivity, R.color.green_300))
                                        }
                                        "2" -> {
                                            statusText.value = getString(R.string.trial_test)
                                            buttonEnabled.value =
                                                true
                                            statusColor.value = Color(ContextCompat.getColor(this@TrialAccountActivity, R.color.green_300))
                                        }
                                        else -> {
                                            statusText.value = ""
                                            buttonEnabled.value =
                                                false
                                            showNote.value = true
                                            // The note comes from stored preferences, not from
                                            // this response, and a missing or null value becomes
                                            // an empty string.
                                            trialNote.value = spHelper.sharedPreferences.getString("trial_note", "") ?: ""
                                            statusColor.value = Color(ContextCompat.getColor(this@TrialAccountActivity, R.color.orange_300))
                                        }
                                    }
                                    // The server message replaces the card heading only after a
                                    // successful fetch.
                                    statusMessage.value = message
                                } else {
                                    // On a failed fetch only a toast appears; the button stays
                                    // enabled and still shows the loading text.
                                    Toasty.show(this@TrialAccountActivity, getString(R.string.msg_failed_to_get_status))
                                }
                            }

                            override fun onStart() {
                                // Loading is set before the dialog guard, so the button spinner
                                // shows even when the dialog cannot.
                                setLoading(this@TrialAccountActivity, true)
                                if (!isFinishing && !isDestroyed) progressDialog.show()
                            }
                        }

                        val statusReq = helper.buildMultipartBody("get_trial", this@TrialAccountActivity.deviceId.value, "", "", "")
                        LoadStatus(statusListener, statusReq).start()
                    }
                }

                // Replaces the default back navigation of the composable with the exit dialog.
                BackHandler {
                    DialogUtil.showExitDialog(this@TrialAccountActivity)
                }

                // Resolved once and kept by remember; 0 means no background resource, which
                // switches to the solid fill below.
                val backgroundRes = remember { ThemeHelper.getBackgroundRes(this@TrialAccountActivity) }
                Box(modifier = Modifier.fillMaxSize()) {
                    if (backgroundRes != 0) {
                        AppBackground(backgroundRes, Modifier.fillMaxSize())
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFF03091E), shape = RectangleShape)
                        )
                    }
                    // A 55 percent black layer over either background dims it so the card and
                    // buttons stand out.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color(0xFF000000).copy(alpha = 0.55f), shape = RectangleShape
                            )
                    )
                    if (isLandscape) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weights 1.1 and 1.5 split the row after padding and spacing, giving
                            // the logo column 1.1/2.6, about 42 percent, and the card column about
                            // 58 percent.
                            Column(
                                modifier = Modifier
                                    .weight(1.1f)
                                    .fillMaxHeight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.cast_ic_notification_logo),
                                    contentDescription = "Logo",
                                    modifier = Modifier
                                        .size(100.dp)
                                        .clip(CircleShape)
                                )
                                Spacer(modifier = Modifier.height(24.dp))

                                OptionButton(
                                    label = getString(R.string.client_area),
                                    onClick = {
                                        DialogUtil.showClientArea(this@TrialAccountActivity)
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth(0.7f)
                                        .focusRequester(btnFocusRequester)
                                )
                            }

                            // Only the card column scrolls, so a tall card on a short landscape
                            // screen stays reachable while the logo column stays put.
                            Column(
                                modifier = Modifier
                                    .weight(1.5f)
                                    .fillMaxHeight(1f)
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // requestTrialFocusRequester is the requester the LaunchedEffect
                                // focuses, and both layouts pass this same one.
                                TrialDetailsCard(
                                    deviceId = dId,
                                    statusMessage = sMsg,
                                    statusColor = sColor,
                                    note = tNote,
                                    showNote = sNote,
                                    buttonText = sText,
                                    buttonEnabled = btnEnabled,
                                    showProgress = loading,
                                    buttonFocusRequester = requestTrialFocusRequester,
                                    onRequestTrial = {
                                        getLoginData(this@TrialAccountActivity)
                                    }
                                )
                            }
                        }
                    } else {
                        // Portrait stacks logo, client-area button and card in one scrolling
                        // column, and the client-area button has no focus requester here.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(24.dp))
                            Image(
                                painter = painterResource(R.drawable.cast_ic_notification_logo),
                                contentDescription = "Logo",
                                modifier = Modifier
                                    .size(80.dp)
                                    .clip(CircleShape)
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            OptionButton(
                                label = getString(R.string.client_area),
                                onClick = {
                                    DialogUtil.showClientArea(this@TrialAccountActivity)
                                },
                                modifier = Modifier.fillMaxWidth(0.8f)
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            TrialDetailsCard(
                                deviceId = dId,
                                statusMessage = sMsg,
                                statusColor = sColor,
                                note = tNote,
                                showNote = sNote,
                                buttonText = sText,
                                buttonEnabled = btnEnabled,
                                showProgress = loading,
                                buttonFocusRequester = requestTrialFocusRequester,
                                onRequestTrial = {
                                    getLoginData(this@TrialAccountActivity)
                                }
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Dialogs still showing are dismissed first, since a dialog left open on a destroyed
        // activity leaks its window.
        if (progressDialog.isShowing) progressDialog.dismiss()
        if (loginDialog?.isShowing == true) loginDialog?.dismiss()
        // Any failure closing the database is swallowed, so super.onDestroy still runs.
        try {
            dbHelper.close()
        } catch (e: Exception) {
            // Ignore
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key-down event is consumed here and opens the exit dialog; every other key gets
        // the default handling.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.showExitDialog(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
