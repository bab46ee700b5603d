/*
 * Builds the sign-in screen for a SignInActivity in Compose, reading saved preferences and a
 * config state flow, then laying out a two-column screen in landscape or a single scrolling column
 * in portrait. All form text, per-field errors, the loading flag and the focus requesters are
 * created once here. Both layouts pass the same holders to activity.InputFieldsSection for display
 * and editing, and to activity.handleLoginButtonClicked on submit. An effect keyed on
 * activity.getShowBackButton() asks activity.fetchDnsData to fill the shared DNS list. A tapped
 * grid item stores a link that opens a QR code dialog over the screen until the dialog clears it.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import dagger.hilt.EntryPoints
import solvotor.pro.R
import solvotor.pro.activity.ui.components.CloudyBackground
import solvotor.pro.activity.ui.components.GridList
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemDns
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.helper.ThemeHelper
import kotlinx.coroutines.delay

/**
 * Holds the activity whose helpers, preferences and navigation methods the screen calls, plus a
 * flag that controls whether the login name field is focused after a delay. Because invoke is an
 * operator, an instance is rendered by calling it like a function, as in instance().
 */
internal class SignInContentLambda(private val activity: SignInActivity, private val shouldDelay: Boolean) {
    /**
     * Each value below is read once per composition through remember, so later preference or
     * helper changes are not seen until this composable leaves and re-enters composition. Only the
     * form state and configState update while it is shown.
     */
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The entry point lookup runs once thanks to remember; it uses the application context, so
        // the manager it returns is not tied to this activity instance.
        val configManager = remember {
            EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).configManager()
        }
        // Collecting as state makes every read of configState below, such as hasAnyEnabled() and
        // trialSignin, recompose the screen when the manager emits a new config.
        val configState by configManager.configState.collectAsState()
        val configuration = LocalConfiguration.current
        // Read from LocalConfiguration, so a rotation recomposes with the other layout branch at
        // the bottom of this method.
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // A missing preference and a stored null both fall back to an empty string, so qrLink is
        // never null when passed to BottomContentRight.
        val qrLink = remember {
            activity.spHelper.preferences.getString("link_qrcode", "") ?: ""
        }
        val deviceName = remember { activity.spHelper.name ?: "" }
        // Blank names collapse to an empty string, but a non-blank name is kept untrimmed: "  TV1
        // " stays "  TV1 ", while "   " becomes "".
        val customName = remember {
            if (deviceName.trim().isNotEmpty()) deviceName else ""
        }
        val onlineExpiredLink = remember { activity.spHelper.onlineExpiredLink ?: "" }
        val appName = remember {
            DeviceUtils.getApplicationName(context) ?: "N/A"
        }
        // The parts are joined with no separator: a name "TV1" and app name "Player" give
        // "TV1Player"; with no device name it is just the app name, or "N/A" when the app name
        // lookup returns null.
        val msgDevice = remember { customName + appName }
        // Keeps only entries whose targetScreen matches "sign_in" ignoring case; a null
        // targetScreen never matches. The list is filtered once and drives the shortcut grid in
        // both layouts.
        val items = remember {
            Callback.getArrayListSelectPage().filter {
                "sign_in".equals(it.targetScreen, ignoreCase = true)
            }
        }
        // Link picked from the shortcut grid, shown as a QR code dialog
        val dnsSelection = remember { mutableStateOf<String?>(null) }
        // Each form field has a text holder and a nullable error holder; a null error means no
        // message. The change callbacks passed to InputFieldsSection clear the matching error, so
        // a message disappears as soon as the user edits that field.
        val nameState = remember { mutableStateOf("") }
        val urlState = remember { mutableStateOf("") }
        val usernameState = remember { mutableStateOf("") }
        val passwordState = remember { mutableStateOf("") }
        // A separate flag from the per-field errors; InputFieldsSection reads it and can set it
        // through its own callback.
        val loginErrorState = remember { mutableStateOf(false) }
        val nameError = remember { mutableStateOf<String?>(null) }
        val urlError = remember { mutableStateOf<String?>(null) }
        val usernameError = remember { mutableStateOf<String?>(null) }
        val passwordError = remember { mutableStateOf<String?>(null) }
        // Passed to InputFieldsSection by value for display, and to handleLoginButtonClicked as
        // the holder itself so the login flow can change it.
        val loadingState = remember { mutableStateOf(false) }
        // The login name requester is the target of the delayed initial focus. The VPN, trial and
        // account list requesters are attached only in the landscape layout; the portrait buttons
        // get none.
        val focusLoginName = remember { FocusRequester() }
        val focusDns = remember { FocusRequester() }
        val focusUsername = remember { FocusRequester() }
        val focusPassword = remember { FocusRequester() }
        val focusButton = remember { FocusRequester() }
        val focusListAccount = remember { FocusRequester() }
        val focusCriTest = remember { FocusRequester() }
        val focusVPN = remember { FocusRequester() }
        // Keyed on getShowBackButton(), so it is recomputed only when that value changes between
        // compositions. True reads the "is_xui_dns" preference, false reads "is_stream_dns", and a
        // missing key counts as false.
        val backBtnL = remember(activity.getShowBackButton()) {
            if (activity.getShowBackButton()) {
                activity.spHelper.preferences.getBoolean("is_xui_dns", false) == true
            } else {
                activity.spHelper.preferences.getBoolean("is_stream_dns", false) == true
            }
        }
        // Uses the same key and condition as backBtnL, so the table name and the flag always
        // describe the same mode: true gives "tbl_dns_xui", false gives "tbl_dns_stream".
        val dnsTbl = remember(activity.getShowBackButton()) {
            if (activity.getShowBackButton()) {
                "tbl_dns_xui"
            } else {
                "tbl_dns_stream"
            }
        }
        // A snapshot state list, so entries that fetchDnsData adds or removes recompose
        // InputFieldsSection. The same list instance is kept across mode changes.
        val dnsList = remember {
            mutableStateListOf<ItemDns>()
        }
        // Index of the chosen entry in dnsList, starting at 0. Changing it through
        // InputFieldsSection also clears passwordError, not urlError.
        val selectedPosition = remember { mutableStateOf(0) }
        // Runs on first composition and again whenever getShowBackButton() changes, cancelling any
        // fetch still running. backBtnL and dnsTbl share that key, so they have already been
        // recomputed for the new mode before this effect starts.
        LaunchedEffect(activity.getShowBackButton()) {
            activity.fetchDnsData(dnsList, backBtnL, dnsTbl)
        }
        // The Unit key makes this run once per composition. When shouldDelay is false no initial
        // focus is requested. The 1000 ms wait lets the form lay out first. runCatching swallows
        // the exception requestFocus throws if the requester is not yet attached to a composed
        // node.
        LaunchedEffect(Unit) {
            if (shouldDelay) {
                delay(1000)
                runCatching {
                    focusLoginName.requestFocus()
                }
            }
        }
        // Intercepts the system back press for as long as this screen is composed and leaves the
        // whole response to the activity.
        BackHandler {
            activity.handleBackPressed()
        }
        // A result of 0 is treated as no theme colour, which selects the plain fixed-colour
        // background instead of CloudyBackground.
        val screenColor = remember { ThemeHelper.getScreenColor(activity) }
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            if (screenColor != 0) {
                CloudyBackground(screenColor, Modifier.fillMaxSize())
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Color(0xFF03091E),
                        ),
                )
            }
            // Box draws its children in order, so this translucent black layer sits above
            // whichever background was chosen and below all the content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color.Black.copy(
                            alpha = 0.55f,
                        ),
                    ),
            )
            // Landscape splits the width left after padding and spacing into 45% for branding and
            // buttons and 55% for the form.
            if (isLandscape) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // SpaceBetween pushes the branding block to the top and the option buttons to
                    // the bottom of the full-height column.
                    Column(
                        modifier = Modifier
                            .weight(0.45f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // In landscape the device and QR panel depends on the "select_stream"
                        // flag. Portrait shows the same panel only when
                        // configState.hasAnyEnabled() is true, so the two layouts can differ for
                        // the same settings.
                        if (activity.spHelper.getBoolean("select_stream") == true) {
                            activity.BottomContentRight(
                                msgDevice,
                                qrLink,
                                appName,
                                onlineExpiredLink,
                            )
                        } else {
                            // weight(1f) gives this block the height left over by the button
                            // column, so the logo and app name are centred in that space.
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_player_logo),
                                    contentDescription = "Logo",
                                    modifier = Modifier
                                        .size(
                                            80.dp,
                                        )
                                        .clip(
                                            CircleShape,
                                        ),
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        16.dp,
                                    ),
                                )
                                Text(
                                    text = activity.getString(R.string.app_name),
                                    style = MaterialTheme.typography.headlineMedium,
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The VPN and trial buttons both need hasAnyEnabled(); when it is
                            // false the row is skipped and only the account list button remains.
                            if (configState.hasAnyEnabled()) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // VPN also needs the helper flag to be true; a false or null
                                    // result hides the button.
                                    if (activity.spHelper.VPN() == true) {
                                        activity.optionButtonStatic(
                                            "VPN",
                                            { activity.navVPN() },
                                            Modifier.focusRequester(focusVPN),
                                        )
                                    }
                                    // Offered only in the mode where getShowBackButton() is true,
                                    // and only when the config enables trialSignin.
                                    if (activity.getShowBackButton() && configState.trialSignin) {
                                        activity.optionButtonStatic(
                                            "Criar Teste",
                                            { activity.navCreateTest() },
                                            Modifier.focusRequester(focusCriTest),
                                        )
                                    }
                                }
                            }
                            // Shown in every case, taking 80% of the column width here; portrait
                            // uses the full width instead.
                            activity.optionButtonStatic(
                                "Lista de Contas",
                                { activity.signInAccountListNav() },
                                Modifier.fillMaxWidth(0.8f).focusRequester(
                                    focusListAccount,
                                ),
                            )
                        }
                    }
                    // Scrolls vertically so the whole form stays reachable when the landscape
                    // height is too small for it.
                    Column(
                        modifier = Modifier
                            .weight(0.55f)
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Chosen by the same flag that selects the DNS table and preference key,
                        // so the title always matches the list being loaded.
                        val loginTitle = if (activity.getShowBackButton()) {
                            "Login Xtream Codes"
                        } else {
                            "Login Stream Link"
                        }
                        Text(
                            text = loginTitle,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onBackground,
                            modifier = Modifier.padding(bottom = 12.dp),
                        )
                        // Receives the current values for display and callbacks to change them.
                        // The call below duplicates the portrait one, so changes to this wiring
                        // must be made in both places.
                        activity.InputFieldsSection(
                            nameState.value,
                            {
                                nameState.value = it
                                nameError.value = null
                            },
                            nameError.value,
                            urlState.value,
                            {
                                urlState.value = it
                                urlError.value = null
                            },
                            urlError.value,
                            usernameState.value,
                            {
                                usernameState.value = it
                                usernameError.value = null
                            },
                            usernameError.value,
                            passwordState.value,
                            {
                                passwordState.value = it
                                passwordError.value = null
                            },
                            passwordError.value,
                            loginErrorState.value,
                            { loginErrorState.value = it },
                            dnsList,
                            selectedPosition.value,
                            {
                                // A new server choice also clears passwordError, matching what a
                                // password edit does.
                                selectedPosition.value = it
                                passwordError.value = null
                            },
                            loadingState.value,
                            focusLoginName,
                            focusDns,
                            focusUsername,
                            focusPassword,
                            focusButton,
                            {
                                // Gets the MutableState holders themselves rather than their
                                // values, so it reads the text current at click time and can set
                                // errors, loading and selection on the same holders the form
                                // reads.
                                activity.handleLoginButtonClicked(
                                    dnsList,
                                    focusLoginName,
                                    focusDns,
                                    focusUsername,
                                    focusPassword,
                                    nameState,
                                    urlState,
                                    usernameState,
                                    passwordState,
                                    selectedPosition,
                                    nameError,
                                    urlError,
                                    usernameError,
                                    passwordError,
                                    loadingState,
                                )
                            },
                        )
                        // The grid and its spacer appear only when at least one "sign_in" item
                        // exists. A tap stores the item's string in dnsSelection, which opens the
                        // dialog at the end of the outer Box.
                        if (items.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            GridList(
                                items,
                                MaterialTheme.colorScheme.primary,
                                onCommand = { dnsSelection.value = it },
                            )
                        }
                    }
                }
            } else {
                // Portrait stacks branding, panel, form and buttons in one scrolling column
                // starting at the top.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_player_logo),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .size(
                                    48.dp,
                                )
                                .clip(
                                    CircleShape,
                                ),
                        )
                        Spacer(
                            modifier = Modifier.width(12.dp),
                        )
                        Text(
                            text = activity.getString(R.string.app_name),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Here the device and QR panel depends on configState rather than the
                    // "select_stream" flag used in landscape; the spacer follows only when the
                    // panel is shown.
                    if (configState.hasAnyEnabled()) {
                        activity.BottomContentRight(
                            msgDevice,
                            qrLink,
                            appName,
                            onlineExpiredLink,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    // Same state holders and callbacks as the landscape call, so text, errors and
                    // selection survive a switch between the two layouts while this composition
                    // lasts.
                    activity.InputFieldsSection(
                        nameState.value,
                        {
                            nameState.value = it
                            nameError.value = null
                        },
                        nameError.value,
                        urlState.value,
                        {
                            urlState.value = it
                            urlError.value = null
                        },
                        urlError.value,
                        usernameState.value,
                        {
                            usernameState.value = it
                            usernameError.value = null
                        },
                        usernameError.value,
                        passwordState.value,
                        {
                            passwordState.value = it
                            passwordError.value = null
                        },
                        passwordError.value,
                        loginErrorState.value,
                        { loginErrorState.value = it },
                        dnsList,
                        selectedPosition.value,
                        {
                            selectedPosition.value = it
                            passwordError.value = null
                        },
                        loadingState.value,
                        focusLoginName,
                        focusDns,
                        focusUsername,
                        focusPassword,
                        focusButton,
                        {
                            activity.handleLoginButtonClicked(
                                dnsList,
                                focusLoginName,
                                focusDns,
                                focusUsername,
                                focusPassword,
                                nameState,
                                urlState,
                                usernameState,
                                passwordState,
                                selectedPosition,
                                nameError,
                                urlError,
                                usernameError,
                                passwordError,
                                loadingState,
                            )
                        },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The same hasAnyEnabled(), VPN and trialSignin rules as landscape apply,
                        // but these buttons get no focus requesters.
                        if (configState.hasAnyEnabled()) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                if (activity.spHelper.VPN() == true) {
                                    activity.optionButtonStatic(
                                        "VPN",
                                        { activity.navVPN() },
                                    )
                                }
                                if (activity.getShowBackButton() && configState.trialSignin) {
                                    activity.optionButtonStatic(
                                        "Criar Teste",
                                        { activity.navCreateTest() },
                                    )
                                }
                            }
                        }
                        // Always shown, full width in portrait.
                        activity.optionButtonStatic(
                            "Lista de Contas",
                            { activity.signInAccountListNav() },
                            Modifier.fillMaxWidth(),
                        )
                    }
                    if (items.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // Tapping an item here sets dnsSelection, as in landscape.
                        GridList(
                            items,
                            MaterialTheme.colorScheme.primary,
                            onCommand = { dnsSelection.value = it },
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            // Placed last in the outer Box, so the dialog draws above both layouts. Its dismiss
            // callback resets dnsSelection to null, which removes the dialog on the next
            // recomposition.
            dnsSelection.value?.let { link ->
                QrCodeActionDialog(link) { dnsSelection.value = null }
            }
        }
    }
}
