/*
 * Builds the Compose screen for adding an M3U playlist, owned by an activity and called like a
 * composable function. The invoke method keeps the form values, error texts and focus requesters
 * in remembered state. It picks a landscape row or a portrait column from the current
 * configuration and hands that state, with setter lambdas, to the activity's PlaylistCard and
 * OptionButton. Submitting passes the current identifier and name to
 * AddPlaylistActivity.submitPlaylist, whose callbacks write error text back into state the card
 * displays. Stored entries aimed at "add_playlist" become a DynamicButtonRow, and the value it
 * reports opens a QR dialog drawn over either layout.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R
import solvotor.pro.activity.ui.components.DynamicButtonRow
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.callback.Callback
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Holds the activity whose composables, strings and finish() the screen uses, and a flag that
 * decides whether the confirm control gets focus on first composition.
 */
internal class AddPlaylistScreenLambda(
    private val activity: AddPlaylistActivity,
    private val requestFocus: Boolean
) {

    /**
     * Kept as fields so each recomposition hands the same contract instances to the launchers
     * registered in invoke.
     */
    private val requestPermissionLegacy = ActivityResultContracts.RequestPermission()
    private val requestMediaPermission = ActivityResultContracts.StartActivityForResult()

    /**
     * Declared as operator invoke, so callers use an instance as if it were a composable function.
     */
    @Composable
    operator fun invoke() {
        val ctx = LocalContext.current
        val config = LocalConfiguration.current
        // Every orientation other than landscape, including square or undefined, takes the
        // portrait branch. Reading LocalConfiguration makes this choice recompose when the
        // reported configuration changes.
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Each value is remembered across recompositions, and its writes come only from the
        // lambdas below. devId and devName feed both the card fields and the submit call.
        val devId = remember { mutableStateOf("") }
        val devName = remember { mutableStateOf("") }
        val devPass = remember { mutableStateOf(false) }
        val selectedFile = remember { mutableStateOf("") }
        // epgUrl and showInfo are never written on this screen, so the card always receives an
        // empty string and false for them from here.
        val epgUrl = remember { mutableStateOf("") }
        val showInfo = remember { mutableStateOf(false) }
        // Computed once, on first composition, so later changes to the callback list do not show
        // until the composable leaves and re-enters composition. The match ignores case, so a
        // target of "Add_Playlist" also qualifies.
        val storedLogins = remember {
            Callback.getArrayListSelectPage().filter {
                "add_playlist".equals(
                    it.targetScreen,
                    ignoreCase = true
                )
            }
        }
        // A null value means no QR dialog is shown; any non-null string is passed to the dialog as
        // its content. teleLig holds the error for the identifier field and inputErr the error for
        // the name field, and each is cleared when its field changes.
        val enableDev = remember { mutableStateOf<String?>(null) }
        val teleLig = remember { mutableStateOf<String?>(null) }
        val inputErr = remember { mutableStateOf<String?>(null) }
        // All seven requesters are created once and passed positionally to PlaylistCard. hovRight
        // goes instead to the landscape OptionButton.
        val hovOk = remember { FocusRequester() }
        val hovLogin = remember { FocusRequester() }
        val hovRetry = remember { FocusRequester() }
        val hovUp = remember { FocusRequester() }
        val hovDown = remember { FocusRequester() }
        val hovLeft = remember { FocusRequester() }
        val hovRight = remember { FocusRequester() }
        // Both launchers are registered with the activity result registry on composition, and
        // their results are ignored.
        val permLater = rememberLauncherForActivityResult(
            contract = requestPermissionLegacy,
            onResult = {}
        )
        val permPrompt = rememberLauncherForActivityResult(
            contract = requestMediaPermission,
            onResult = {}
        )
        // Keyed on Unit, so this runs once after the first composition, when the card has had a
        // chance to attach hovOk. requestFocus throws if no node is attached to the requester, and
        // the catch keeps the screen from crashing in that case.
        LaunchedEffect(Unit) {
            if (requestFocus) {
                try {
                    hovOk.requestFocus()
                } catch (_: Exception) {
                }
            }
        }
        // Back closes the whole activity at once, without first clearing any form state or error
        // on this screen.
        BackHandler {
            activity.finish()
        }
        // Resolved once per composition lifetime. A result of 0 means no style resource, and the
        // screen falls back to a plain dark fill.
        val theme = remember { ThemeHelper.getThemeStyleRes(activity) }
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            if (theme != 0) {
                ResponsiveAndroidView(
                    ResId = theme,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = Color(0xFF03091E),
                            shape = RectangleShape
                        )
                )
            }
            // A 55 percent black scrim drawn above both background variants, so the text keeps its
            // contrast over any theme image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color(0.0f, 0.0f, 0.0f, 0.55f),
                        shape = RectangleShape
                    )
            )
            // After padding and spacing, the weights split the remaining width 40/60. On a
            // 1000dp-wide screen, 1000 minus 48 of padding minus 24 of spacing leaves 928dp,
            // giving about 371dp for the logo column and 557dp for the form.
            if (isLandscape) {
                // Landscape layout
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left side - Logo and title
                    Column(
                        modifier = Modifier
                            .weight(0.4f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.app_logo),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = activity.getString(R.string.app_name),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Opens the users list through the activity. In this branch the button is
                        // bound to hovRight, so focus can move to it from the form.
                        activity.OptionButton({ AddPlaylistActivity.openUsersList(activity) },
                            Modifier
                                .fillMaxWidth(0.8f)
                                .focusRequester(hovRight)
                        )
                    }

                    // Right side - Form
                    Column(
                        modifier = Modifier
                            .weight(0.6f)
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Adicionar Playlist M3U",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )

                        // Arguments are positional, so their order must match PlaylistCard's
                        // parameter list. Editing the identifier clears its error, and editing the
                        // name clears its own error. The submit lambda reads devId and devName
                        // when it is clicked rather than at composition, so it sends the latest
                        // typed text. The error setters route submitPlaylist's results back into
                        // teleLig and inputErr.
                        activity.PlaylistCard(
                            devId.value,
                            { devId.value = it; teleLig.value = null },
                            teleLig.value,
                            devPass.value,
                            { devPass.value = it },
                            epgUrl.value,
                            devName.value,
                            { devName.value = it; inputErr.value = null },
                            inputErr.value,
                            showInfo.value,
                            hovOk,
                            hovLogin,
                            hovRetry,
                            hovUp,
                            hovDown,
                            hovLeft,
                            {},
                            { AddPlaylistActivity.submitPlaylist(activity, devId.value, devName.value, false, "", { teleLig.value = it }, { inputErr.value = it }, {}, hovOk, hovDown) }
                        )

                        // The spacer sits inside the check, so an empty list leaves no extra gap
                        // below the card.
                        if (storedLogins.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            DynamicButtonRow(
                                items = storedLogins,
                                focusColor = MaterialTheme.colorScheme.primary,
                                onFocus = { enableDev.value = it }
                            )
                        }
                    }
                }
            } else {
                // Portrait layout
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.app_logo),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = activity.getString(R.string.app_name),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "Adicionar Playlist M3U",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                    // Same argument list as the landscape call. A change to the card's parameters
                    // has to be made in both places.
                    activity.PlaylistCard(
                        devId.value,
                        { devId.value = it; teleLig.value = null },
                        teleLig.value,
                        devPass.value,
                        { devPass.value = it },
                        epgUrl.value,
                        devName.value,
                        { devName.value = it; inputErr.value = null },
                        inputErr.value,
                        showInfo.value,
                        hovOk,
                        hovLogin,
                        hovRetry,
                        hovUp,
                        hovDown,
                        hovLeft,
                        {},
                        { AddPlaylistActivity.submitPlaylist(activity, devId.value, devName.value, false, "", { teleLig.value = it }, { inputErr.value = it }, {}, hovOk, hovDown) }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // This portrait button has no focus requester, so hovRight is attached only in
                    // the landscape layout.
                    activity.OptionButton({ AddPlaylistActivity.openUsersList(activity) },
                        Modifier.fillMaxWidth(0.9f)
                    )
                    // As in the landscape row, a QR request of an item sets enableDev.
                    if (storedLogins.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        DynamicButtonRow(
                            items = storedLogins,
                            focusColor = MaterialTheme.colorScheme.primary,
                            onFocus = { enableDev.value = it }
                        )
                    }
                    // Trailing space so the last row can scroll clear of the bottom edge.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            // A non-null enableDev composes the dialog over either layout. Closing it resets the
            // value to null, which removes the dialog on the next recomposition.
            enableDev.value?.let { htmlContent ->
                QrCodeActionDialog(
                    htmlContent = htmlContent,
                    onClose = { enableDev.value = null }
                )
            }
        }
    }
}
