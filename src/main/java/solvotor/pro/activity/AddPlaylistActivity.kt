/*
 * Collects a playlist name plus either a link or, in Xtream mode, a username, checks them, then
 * loads and saves the result as a user account. The Compose screen calls submitPlaylist. A link
 * carrying the panel keywords plus username and password query parameters goes through
 * loadXtreamLogin and loginCallback. Any other input goes through loadPlaylistData, LoadPlaylist
 * and loadPlaylistCallback, which route to UsersListActivity or PlayerActivity. The companion
 * functions share the activity's progressDialog, loginDialog, spHelper and dbHelper. Those
 * lateinit helpers are set in onCreate, so no submit or callback may run before it.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.ProgressDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.legacy.LoadLogin
import solvotor.pro.utils.legacy.LoadPlaylist
import solvotor.pro.utils.legacy.LoadPlaylistListener
import solvotor.pro.item.ItemUsersDB
import java.util.Locale

class AddPlaylistActivity : AppCompatActivity() {
    /**
     * Set in onCreate; onStart, both callbacks and onDestroy read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var jsHelper: JSHelper
    lateinit var dbHelper: DBHelper
    lateinit var spHelper: SPHelper

    val mimeTypes = arrayOf(
        "audio/mpegurl",
        "audio/x-mpegurl",
        "application/x-mpegurl",
        "application/vnd.apple.mpegurl",
    )

    /**
     * Stays null until loadXtreamLogin stores one; every dismissal checks both null and isShowing,
     * so each callback works whether or not a login was started.
     */
    var loginDialog: LoginDialog? = null

    /**
     * Every function here takes the activity as an explicit parameter and reads its lateinit
     * helpers, so it must only be called once onCreate has run.
     */
    companion object Submit {

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, a UsersListActivity already in the task is reused and the
         * activities above it are closed; the empty save_profile_id extra is sent in every case,
         * and this screen finishes afterwards.
         */
        fun openUsersList(activity: AddPlaylistActivity) {
            val intent = Intent(activity, UsersListActivity::class.java)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(activity.getString(R.string.save_profile_id), "")
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Runs the checks in a fixed order and stops at the first failure, which is shown as a
         * field error, a focus move or a toast; input that passes is handed to exactly one loader.
         */
        fun submitPlaylist(
            activity: AddPlaylistActivity,
            playlistName: String,
            playlistUrl: String,
            isXtreamUrl: Boolean,
            username: String,
            onNameError: (String?) -> Unit,
            onUrlError: (String?) -> Unit,
            onLoadComplete: (String) -> Unit,
            focusPlaylistName: FocusRequester,
            focusPlaylistUrl: FocusRequester
        ) {
            // Both errors are cleared first, so a message from an earlier attempt never stays
            // beside a field that is now valid.
            onNameError(null)
            onUrlError(null)

            // The name is checked before anything else, so an empty name is reported even when the
            // link is also missing.
            if (TextUtils.isEmpty(playlistName)) {
                onNameError(activity.getString(R.string.err_enter_playlist_name))
                focusPlaylistName.requestFocus(); return
            }

            // In Xtream mode only the username is required; the link and network checks below are
            // skipped for it.
            if (isXtreamUrl && username.isEmpty()) {
                Toasty.show(activity, activity.getString(R.string.require_field_user))
                return
            }

            // The link field reports its error through onUrlError and takes focus, the same way
            // the name field does.
            if (!isXtreamUrl && TextUtils.isEmpty(playlistUrl)) {
                onUrlError(activity.getString(R.string.err_enter_playlist_name))
                focusPlaylistUrl.requestFocus(); return
            }

            if (!isXtreamUrl && !NetworkUtils.isNetworkAvailable(activity)) {
                Toasty.show(activity, activity.getString(R.string.err_internet_not_connected))
                return
            }

            // Leading and trailing spaces are dropped before the keyword match and before any
            // load.
            val link = playlistUrl.trim()

            // Only the link is lowercased, so the three keyword resources are matched as they are
            // stored; a link missing any of them skips the block and gets the plain load at the
            // end.
            if (!isXtreamUrl && link.lowercase(Locale.ROOT).contains(activity.getString(R.string.get_php_keyword), false)
                && link.lowercase(Locale.ROOT).contains(activity.getString(R.string.type_keyword), false) && link.lowercase(Locale.ROOT).contains(activity.getString(R.string.output_keyword), false)) {
                    try {
                        // A scheme is added when neither prefix is present, because Uri.parse
                        // gives a null host to a link without one, and the fallback base URL below
                        // needs uri.host.
                        val finalUrl = when {
                            link.startsWith(activity.getString(R.string.http_prefix)) -> link
                            link.startsWith(activity.getString(R.string.https_prefix)) -> link
                            else -> "${activity.getString(R.string.http_prefix)}$link"
                        }

                        val uri = Uri.parse(finalUrl)
                        // This shadows the username parameter; both query values must be present,
                        // otherwise the prefixed link is loaded as an ordinary playlist.
                        val username = uri.getQueryParameter(activity.getString(R.string.username_keyword))
                        val password = uri.getQueryParameter(activity.getString(R.string.password_keyword))

                        if (username != null && password != null) {
                            // The base is everything before the get_php_path text, cut from
                            // finalUrl at the index found in the lowercased copy, so the original
                            // letter case is kept in the result.
                            val index = finalUrl.lowercase(Locale.ROOT).indexOf(activity.getString(R.string.get_php_path))
                            val baseUrl = if (index != -1) {
                                finalUrl.substring(0, index)
                            } else {
                                "${uri.scheme}://${uri.host}${if (uri.port != -1) ":${uri.port}" else ""}"
                            }

                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                Toasty.show(activity, activity.getString(R.string.err_internet_not_connected))
                                return
                            }

                            // The return stops the fall-through, so a login attempt never also
                            // triggers the plain load below.
                            loadXtreamLogin(playlistName, baseUrl, username, password, onLoadComplete, activity)
                            return
                        }

                        activity.loadPlaylistData(playlistName, false, finalUrl, onLoadComplete)
                        return
                    } catch (_: Exception) {
                        activity.loadPlaylistData(playlistName, false, link, onLoadComplete)
                        return
                    }
            }

            // In Xtream mode, loadPlaylistData receives the username in place of a link as its url
            // argument.
            activity.loadPlaylistData(playlistName, isXtreamUrl, if (isXtreamUrl) username else link, onLoadComplete)
        }

        /**
         * Sends the credentials to baseUrl through LoadLogin; the reply goes to loginCallback,
         * which keeps baseUrl and both credentials so it can retry as a playlist URL.
         */
        private fun loadXtreamLogin(
            playlistName: String,
            baseUrl: String,
            username: String,
            password: String,
            onLoadComplete: (String) -> Unit,
            activity: AddPlaylistActivity
        ) {
            // Stored on the activity so that loginCallback, loadPlaylistCallback and onDestroy can
            // dismiss it later.
            activity.loginDialog = LoginDialog(activity, playlistName)
            val loginCallback = loginCallback(
                onLoadComplete,
                activity,
                baseUrl,
                username,
                password,
                playlistName
            )

            val credentialBuilder = ApplicationUtil.buildCredentialsBody(username, password)
            val login = LoadLogin(loginCallback, baseUrl, credentialBuilder)
            login.load()
        }

        /**
         * Builds the handler that loadPlaylistData runs with the saved row id or
         * ERR_LOAD_PLAYLIST; it closes the dialogs, routes the screen, then passes the same result
         * to onLoadComplete in every branch.
         */
        fun loadPlaylistCallback(
            onLoadComplete: (String) -> Unit,
            activity: AddPlaylistActivity,
            isXtreamUrl: Boolean,
            playlistName: String,
            finalUrl: String
        ): (String) -> Unit = { result ->
            if (activity.progressDialog.isShowing) {
                // The progress dialog is dismissed before any navigation, on success and failure
                // alike.
                activity.progressDialog.dismiss()
            }
            if (result != AppConstants.ERR_LOAD_PLAYLIST) {
                if (activity.loginDialog != null && activity.loginDialog!!.isShowing) activity.loginDialog!!.dismiss()
                // With the sp_stream_select preference off or missing, every success simply opens
                // the users list.
                if (activity.spHelper.getBoolean(activity.getString(R.string.sp_stream_select), false)) {
                    // This branch needs API 20 or higher; on KitKat and below, PlaylistUtil is not
                    // called.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        // The registered id is used only by the Xtream branch, as the player's id
                        // extra; M3U playlists are still registered but then go to the users list.
                        val savePlaylistId = PlaylistUtil.getEventPlaylistInfo(
                            activity,
                            PlaylistEntry(
                                playlistName, finalUrl, result,
                                AppConstants.M3U_LIVE_TV_TYPE, isXtreamUrl
                            ),
                            PlaylistUtil.EventType.LIVE_TV
                        )

                        if (!isXtreamUrl) openUsersList(activity)
                        else {
                            val playerIntent = Intent(activity, PlayerActivity::class.java)
                            playerIntent.putExtra("id", savePlaylistId)
                            activity.startActivity(playerIntent)
                            activity.finish()
                        }
                    } else if (!isXtreamUrl) openUsersList(activity)
                    else {
                        // Not cancelable, so OK is the only way out, and it opens the users list;
                        // this path is for Xtream on KitKat or lower.
                        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.info_playlist_create_success))
                            .setPositiveButton(activity.getString(R.string.action_ok)) { dialog: DialogInterface?, which: Int ->
                                openUsersList(activity)
                            }.setCancelable(false).show()
                    }
                } else {
                    openUsersList(activity)
                }
            } else {
                // On failure the screen stays open, so the user can correct the input and try
                // again.
                if (activity.loginDialog != null && activity.loginDialog!!.isShowing) activity.loginDialog!!.dismiss()
                Toasty.show(activity, activity.getString(R.string.error_invalid_playlist))
            }
            onLoadComplete(result)
        }

        /**
         * Handles the login reply in three ways: an error, an empty or NO_CONTENT body, and a
         * token body that must contain both TOKEN_PATTERN and CREATED_AT_PATTERN. Any other reply
         * only closes the login dialog.
         */
        private fun loginCallback(
            onLoadComplete: (String) -> Unit,
            activity: AddPlaylistActivity,
            baseUrl: String,
            username: String,
            password: String,
            playlistName: String
        ): (String) -> Unit = { result ->
            if (activity.loginDialog != null && activity.loginDialog!!.isShowing) {
                activity.loginDialog!!.dismiss()
            }
            if (result == AppConstants.ERR_LOAD_PLAYLIST) {
                Toasty.show(activity, activity.getString(R.string.error_invalid_playlist))
                if (activity.progressDialog.isShowing) activity.progressDialog.dismiss()
            } else if (result == AppConstants.NO_CONTENT || result.isEmpty()) {
                // Retries as a plain playlist load of player_api_php on the base URL, with
                // Uri.encode keeping the query intact; e.g. a password a&b is sent as a%26b.
                var postData = "$baseUrl/${activity.getString(R.string.player_api_php)}?${activity.getString(R.string.username_keyword)}=${Uri.encode(username)}&${activity.getString(R.string.password_keyword)}=${Uri.encode(password)}"
                activity.loadPlaylistData(
                    playlistName,
                    false,
                    postData,
                    onLoadComplete
                )
            } else if (result.contains(AppConstants.TOKEN_PATTERN) && result.contains(AppConstants.CREATED_AT_PATTERN)) {
                // Both tokens go into JSHelper's shared static fields, so later requests anywhere
                // in the app read them from there.
                JSHelper.xUIAccessToken = JSHelper.getStringValueFromKey(
                    result,
                    JSHelper.TOKEN
                )
                JSHelper.xUIAccessTokenRefresh = JSHelper.getStringValueFromKey(
                    result,
                    JSHelper.REFRESH_TOKEN
                )
                // Once the tokens are stored, no token login is required; the preference flag
                // records that this access-token API is in use.
                JSHelper.isTokenLoginRequired = false
                activity.spHelper.putBoolean(SPHelper.xUI_AccessToken_API, true)
                // The account is saved with the base URL, the raw credentials and the xui type,
                // instead of going through loadPlaylistCallback.
                activity.dbHelper.addToUserDB(ItemUsersDB("", playlistName, username, password, baseUrl, activity.getString(R.string.xui)))
                if (activity.progressDialog.isShowing) activity.progressDialog.dismiss()
                Toasty.show(activity, activity.getString(R.string.msg_playlist_created))
                openUsersList(activity)
            }
        }
    }

    /**
     * The saved locale is applied before the base context is attached, so every getString on this
     * screen uses the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Focus state drives both the 6% enlargement and the text color, which switches to onPrimary
     * on the primary-colored focused surface.
     */
    @Composable
    fun OptionButton(onClick: () -> Unit, modifier: Modifier) {
        var isFocused by remember { mutableStateOf(false) }
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
            focusedContainerColor = MaterialTheme.colorScheme.primary,
        )

        TvTouchSurface(
            onClick = onClick,
            modifier = modifier
                .onFocusChanged { isFocused = it.isFocused }
                .scale(if (isFocused) 1.06f else 1f),
            shape = ClickableSurfaceDefaults.shape(MaterialTheme.shapes.medium),
            colors = colors,
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                ),
                border = Border(
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))
                )
            )
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Lista de Contas",
                    color = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    /**
     * Wraps the form in a rounded card with a faint translucent fill and border; every input and
     * callback passes straight through to PlaylistCardBody.
     */
    @Composable
    fun PlaylistCard(
        title: String,
        onTitleChange: (String) -> Unit,
        titleError: String?,
        isTvDevice: Boolean,
        onIsTvChange: (Boolean) -> Unit,
        protocol: String,
        playlistUrl: String,
        onUrlChange: (String) -> Unit,
        urlError: String?,
        isXtream: Boolean,
        focusPlaylistName: FocusRequester,
        focusPlaylistType: FocusRequester,
        focusDeviceType: FocusRequester,
        focusPlaylistServer: FocusRequester,
        focusPlaylistUsername: FocusRequester,
        focusPlaylistPassword: FocusRequester,
        onOptionSelected: () -> Unit,
        onAddPlaylist: () -> Unit
    ) {
        val cardColors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.12f)
        )
        val cardBorder = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
        val cardShape = RoundedCornerShape(16.dp)
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = cardShape,
            colors = cardColors,
            border = cardBorder
        ) {
            // The arguments are positional and follow PlaylistCardBody's order, which differs from
            // this function's; several share a type, so a swap would still compile.
            PlaylistCardBody(
                title,
                protocol,
                isXtream,
                playlistUrl,
                titleError,
                urlError,
                isTvDevice,
                onTitleChange,
                onUrlChange,
                onIsTvChange,
                onAddPlaylist,
                onOptionSelected,
                focusPlaylistName,
                focusPlaylistType,
                focusDeviceType,
                focusPlaylistServer,
                focusPlaylistUsername,
                focusPlaylistPassword
            )
        }
    }

    @Composable
    private fun PlaylistCardBody(
        title: String,
        protocol: String,
        isXtream: Boolean,
        playlistUrl: String,
        titleError: String?,
        urlError: String?,
        isTvDevice: Boolean,
        onTitleChange: (String) -> Unit,
        onUrlChange: (String) -> Unit,
        onIsTvChange: (Boolean) -> Unit,
        onAddPlaylist: () -> Unit,
        onOptionSelected: () -> Unit,
        focusPlaylistName: FocusRequester,
        focusPlaylistType: FocusRequester,
        focusDeviceType: FocusRequester,
        focusPlaylistServer: FocusRequester,
        focusPlaylistUsername: FocusRequester,
        focusPlaylistPassword: FocusRequester
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The supporting text exists only while titleError is non-null, so clearing the error
            // also removes the space it took.
            OutlinedTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusPlaylistName),
                singleLine = true,
                isError = titleError != null,
                supportingText = if (titleError != null) {
                    { PlaylistCardText(titleError) }
                } else null
            )
            // Choice between a remote link and a local file
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // These two surfaces set isTvDevice to false for a link or true for a local file;
                // both labels read that same flag.
                Surface(
                    onClick = { onIsTvChange(false) },
                    modifier = Modifier.focusRequester(focusPlaylistType)
                ) {
                    // The flag is passed as the label's isFocused argument; the two label
                    // functions color it in opposite senses, so only the chosen option is drawn in
                    // the primary color.
                    PlaylistCardLabel("Link M3U / URL", isTvDevice)
                }
                Surface(
                    onClick = { onIsTvChange(true) },
                    modifier = Modifier.focusRequester(focusDeviceType)
                ) {
                    PlaylistCardLocalLabel("Arquivo Local", isTvDevice)
                }
            }
            // In local-file mode the surface shows the protocol text and calls onOptionSelected;
            // it is disabled in Xtream mode, as is the link field.
            if (isTvDevice) {
                Surface(
                    onClick = onOptionSelected,
                    enabled = !isXtream,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusPlaylistServer)
                ) {
                    Text(text = protocol, modifier = Modifier.padding(12.dp))
                }
            } else {
                // The link field takes the focusPlaylistUsername requester, and its Done key
                // submits through onAddPlaylist.
                OutlinedTextField(
                    value = playlistUrl,
                    onValueChange = onUrlChange,
                    enabled = !isXtream,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusPlaylistUsername),
                    singleLine = true,
                    isError = urlError != null,
                    supportingText = if (urlError != null) {
                        { PlaylistCardText(urlError) }
                    } else null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onAddPlaylist() })
                )
            }
        }
    }

    /**
     * The landscape lock depends on DeviceUtils.isTablet, and that same flag is passed to the
     * screen as isTv.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTv = DeviceUtils.isTablet(this)
        requestedOrientation = if (isTv) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        IfSupported.applyEdgeToEdge(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.keepScreenOn(this)
        // All four lateinit helpers are set before setContent, because the screen and its
        // callbacks read them.
        progressDialog = ProgressDialog(this)
        jsHelper = JSHelper(this)
        dbHelper = DBHelper(this)
        spHelper = SPHelper(this)
        setContent {
            AddPlaylistScreen(this, isTv)
        }
    }

    /**
     * Open dialogs are dismissed before the activity goes, so no dialog window outlives it; an
     * exception from closing the database is ignored.
     */
    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (loginDialog != null && loginDialog!!.isShowing) {
            loginDialog!!.dismiss()
        }
        try {
            dbHelper.close()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (event.action) {
            // Back on key-down is always consumed and left to DialogUtil.handleBackPress; every
            // other key gets the default handling.
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    DialogUtil.handleBackPress(this@AddPlaylistActivity)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Loads the playlist at [url]; a list with entries is stored as an M3U account (the users list
     * logs it in) and the row id goes to the playlist callback, else ERR_LOAD_PLAYLIST.
     */
    fun loadPlaylistData(name: String, isXtream: Boolean, url: String, onLoadComplete: (String) -> Unit) {
        LoadPlaylist(this, isXtream, url, object : LoadPlaylistListener {
            // Showing a dialog for a finishing or destroyed activity can throw, so the progress
            // dialog appears only while this screen is alive.
            override fun onStart() { if (!isFinishing && !isDestroyed) progressDialog.show() }

            override fun onPlaylistLoaded(success: String, reward: String, itemPlaylists: ArrayList<*>) {
                // A save needs success "1" and at least one entry; e.g. "1" with an empty list
                // still yields ERR_LOAD_PLAYLIST and nothing is stored.
                val result = if (success == "1" && itemPlaylists.isNotEmpty())
                    dbHelper.addToUserDB(ItemUsersDB("", name, "", "", url, getString(R.string.m3u)))
                else AppConstants.ERR_LOAD_PLAYLIST
                // A fresh callback is built and invoked at once with the row id or the error code.
                loadPlaylistCallback(onLoadComplete, this@AddPlaylistActivity, isXtream, name, url)(result)
            }
        }).execute()
    }
}
