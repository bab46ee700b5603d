/*
 * Shows a welcome screen where the user picks a sign-in method, then sends each pick to a sign-in
 * activity or to a helper. onCreate narrows the select-page items from Callback to those aimed at
 * welcome screens. It draws a background, logo, titles and one button per item, and goes straight
 * to device sign-in when no item matches. Each button calls navigateByRedirect, which maps the
 * item to an activity or passes it to DynamicUIHelper. The two callback fields, set during
 * composition, carry the helper's QR text into the Compose state behind the dialog.
 */
package solvotor.pro.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint
import solvotor.pro.R
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.activity.ui.components.ResponsiveAndroidView
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.ConfigManager
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper
import javax.inject.Inject

@AndroidEntryPoint
class WelcomeSelectionActivity : Hilt_WelcomeSelectionActivity() {

    /**
     * Read only inside setContent. Its configState supplies the background URL, logo URL, title
     * and subtitle.
     */
    @Inject lateinit var configManager: ConfigManager
    /**
     * Set on every composition of setContent and null before the first one. A redirect that fires
     * earlier is dropped by the safe-call invoke.
     */
    var onDialogVisibleChange: ((Boolean) -> Unit)? = null
    var onQrValueChange: ((String) -> Unit)? = null

    companion object {
        /**
         * Both strings are lowercased and trimmed before matching. The branches are checked in
         * order (xtream, device, code, trial) and the first match wins. For example, pageData "
         * Action_Login_Code " becomes "action_login_code", which contains that action, so
         * SignInCodeActivity opens. pageData "action_login_device+action_trial" opens
         * SignInDeviceActivity, because the device branch is tested before trial.
         */
        fun navigateByRedirect(activity: WelcomeSelectionActivity, item: SelectPageItem) {
            val pageData = item.pageData.lowercase().trim()
            val redirectType = item.redirectType.lowercase().trim()
            
            var nextIntent: Intent? = null
            // For pageData, the "action_" form is a substring test, while the bare form must match
            // exactly. So "x_action_login_xtream" matches, but "login_xtream_x" does not.
            // redirectType must equal either form exactly.
            if (redirectType == "action_login_xtream" || pageData.contains("action_login_xtream") || pageData == "login_xtream" || redirectType == "login_xtream") {
                nextIntent = Intent(activity, SignInActivity::class.java)
            } else if (redirectType == "action_login_device" || pageData.contains("action_login_device") || pageData == "login_device" || redirectType == "login_device") {
                nextIntent = Intent(activity, SignInDeviceActivity::class.java)
            } else if (redirectType == "action_login_code" || pageData.contains("action_login_code") || pageData == "login_code" || redirectType == "login_code") {
                nextIntent = Intent(activity, SignInCodeActivity::class.java)
            } else if (redirectType == "action_trial" || pageData.contains("action_trial") || pageData == "trial" || redirectType == "trial") {
                nextIntent = Intent(activity, TrialAccountActivity::class.java)
            }

            nextIntent?.let {
                // This activity is not finished here, unlike the empty-list path in onCreate, so
                // it can remain below the started activity.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(it)
            } ?: run {
                // Unknown redirects are handled by the helper, which may ask for the QR dialog
                DynamicUIHelper.handleRedirect(activity, item) { qrText ->
                    activity.onQrValueChange?.invoke(qrText)
                    // The QR text is pushed before the dialog is shown, so the dialog opens with
                    // the new value rather than the previous one.
                    activity.onDialogVisibleChange?.invoke(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPHelper(this)
        // The requested orientation depends only on whether DeviceUtils reports a TV box.
        requestedOrientation = if (DeviceUtils.isTvBox(this)) 0 else -1
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        IfSupported.keepScreenOn(this)
        IfSupported.makeBarsTransparent(this)
        
        setContent {
            AppTheme(false) {
                val context = LocalContext.current
                val orientation = LocalConfiguration.current.orientation
                // Read from the current configuration, so rotating the screen recomposes with the
                // other layout. This flag chooses Row or Column and the logo size.
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                
                // Collected as state, so any new config emission recomposes the background, logo
                // and texts.
                val configState by configManager.configState.collectAsState()
                // Kept with remember, which holds it across recompositions but not across activity
                // recreation. After a rotation that recreates the activity, the dialog starts
                // hidden again.
                val showQrDialog = remember { mutableStateOf(false) }
                val qrValue = remember { mutableStateOf("") }
                
                // Reassigned on every recomposition. Each lambda writes to the same remembered
                // state objects, so repeated assignment changes nothing.
                onDialogVisibleChange = { showQrDialog.value = it }
                onQrValueChange = { qrValue.value = it }
                
                // Read once and remembered. Later changes to the list in Callback are not picked
                // up while this composition lives.
                val allItems = remember { Callback.getArrayListSelectPage() }
                val selectionItems = remember {
                    // Keeps items whose targetScreen equals one of the three names, ignoring case.
                    // "Welcome" is kept, but "welcome2" or " welcome" is not, since there is no
                    // trim here.
                    allItems.filter { 
                        it.targetScreen.equals("welcome", ignoreCase = true) || 
                        it.targetScreen.equals("welcome_selection", ignoreCase = true) ||
                        it.targetScreen.equals("dynamic_login", ignoreCase = true)
                    }
                }

                // REDIRECIONAMENTO INTELIGENTE: Se não houver itens de seleção, segue para login direto
                LaunchedEffect(selectionItems) {
                    // The effect is keyed on a remembered list, so it runs once per composition.
                    // NEW_TASK with CLEAR_TASK empties the task before device sign-in starts, and
                    // finish() closes this screen too.
                    if (selectionItems.isEmpty()) {
                        val intent = Intent(this@WelcomeSelectionActivity, SignInDeviceActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Back always closes this screen. It never falls through to other default
                // handling.
                BackHandler { finish() }

                // A result of 0 means no theme layout, which sends the background to the
                // fixed-color fallback.
                val themeRes = remember { ThemeHelper.getThemeStyleRes(this@WelcomeSelectionActivity) }
                
                Box(modifier = Modifier.fillMaxSize()) {
                    // Background precedence is the config URL, then the theme resource, then a
                    // solid color. A blank or whitespace URL is still not empty, so it is passed
                    // to the image loader.
                    if (configState.welcomeBackgroundUrl.isNotEmpty()) {
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(configState.welcomeBackgroundUrl).crossfade(true).build(),
                            contentDescription = "Background",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else if (themeRes != 0) {
                        ResponsiveAndroidView(themeResId = themeRes, modifier = Modifier.fillMaxSize())
                    } else {
                        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF03091E)))
                    }

                    // Drawn after the background and before the content, so the translucent black
                    // layer sits between them and keeps the white text readable on any image.
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))

                    // verticalScroll lets a long list of buttons scroll on short screens. The
                    // centered arrangement only shows when the content fits.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Sizes are in dp: 90 in landscape and 70 in portrait, used for both the
                        // remote and the bundled logo.
                        val logoSize = if (isLandscape) 90 else 70
                        if (configState.welcomeLogoUrl.isNotEmpty()) {
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(configState.welcomeLogoUrl).crossfade(true).build(),
                                contentDescription = "Logo",
                                modifier = Modifier.size(logoSize.dp).clip(CircleShape),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            Image(painter = painterResource(id = R.drawable.logo), contentDescription = "Logo", modifier = Modifier.size(logoSize.dp).clip(CircleShape))
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                        
                        // An empty config title falls back to a string resource, and an empty
                        // subtitle falls back to fixed text.
                        val welcomeTitle = configState.welcomeTitle.ifEmpty { getString(R.string.welcome_to_epi) }
                        Text(welcomeTitle, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                        
                        Spacer(modifier = Modifier.height(8.dp))
                        val subtitle = configState.welcomeSubtitle.ifEmpty { "Selecione o seu método de login" }
                        Text(subtitle, color = Color.White.copy(alpha = 0.7f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)

                        Spacer(modifier = Modifier.height(32.dp))

                        // In landscape, each button sizes to its content in a single Row. In
                        // portrait, each button fills a column that is 90% of the width.
                        if (isLandscape) {
                            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                                selectionItems.forEach { item ->
                                    DynamicSelectionButton(item = item) { 
                                        // Passes this activity so the companion function can start
                                        // activities and reach the two callback fields.
                                        navigateByRedirect(this@WelcomeSelectionActivity, item)
                                    }
                                }
                            }
                        } else {
                            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth(0.9f)) {
                                selectionItems.forEach { item ->
                                    DynamicSelectionButton(item = item, modifier = Modifier.fillMaxWidth()) { 
                                        navigateByRedirect(this@WelcomeSelectionActivity, item)
                                    }
                                }
                            }
                        }
                    }

                    // Composed last in the Box, so the dialog draws above everything. Dismissing
                    // it only hides it; qrValue keeps the old text until the next redirect.
                    if (showQrDialog.value) {
                        QrCodeActionDialog(text = qrValue.value, onDismiss = { showQrDialog.value = false })
                    }
                }
            }
        }
    }

    /**
     * The button shows a translucent version of the item's color when idle and the full color with
     * a thicker white border when focused. It also grows slightly while focused, which makes D-pad
     * focus visible on TV.
     */
    @Composable
    fun DynamicSelectionButton(item: SelectPageItem, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // Parsed once per button instance and kept across recompositions, as is the derived Color
        // below.
        val colorValue = remember { DynamicUIHelper.parseColor(item.buttonColor) }
        val baseColor = remember { Color(colorValue) }
        // Updated by onFocusChanged. It drives the 1.05 scale, which enlarges the surface and its
        // border together.
        var isFocused by remember { mutableStateOf(false) }
        
        TvTouchSurface(
            onClick = onClick,
            colors = ClickableSurfaceDefaults.colors(
                containerColor = baseColor.copy(alpha = 0.25f),
                focusedContainerColor = baseColor
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = androidx.compose.foundation.BorderStroke(1.dp, Color.White.copy(alpha = 0.15f))
                ),
                focusedBorder = Border(
                    border = androidx.compose.foundation.BorderStroke(2.dp, Color.White)
                )
            ),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            modifier = modifier.onFocusChanged { isFocused = it.isFocused }.scale(if (isFocused) 1.05f else 1f)
        ) {
            Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Looked up on every recomposition from the item's icon name. Its title doubles as
                // the icon's content description.
                val icon = DynamicUIHelper.iconForKey(item.iconName)
                Icon(painter = icon, contentDescription = item.title, modifier = Modifier.size(22.dp), tint = Color.White)
                
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = item.title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            }
        }
    }
}
