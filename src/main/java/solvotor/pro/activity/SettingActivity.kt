/*
 * Builds the settings screen as a grid of cards and sends each tap to another activity, a system
 * settings page, a share sheet, a browser link or a dialog. onCreate first sets orientation and
 * window flags, then reads the device id and stored preferences. From these it builds a card list
 * whose entries depend on the saved login type, tablet detection and a stored flag. The Compose
 * content draws that list, an optional row of extra buttons from Callback's page list, and two
 * dialogs driven by remembered state. Key handling sends Home to the start screen and makes Back
 * close this activity.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.activity.ui.components.DynamicButtonRow
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.activity.ui.components.ResponsiveCard
import solvotor.pro.activity.ui.screens.ParentalControlSetupDialog
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.FeedBackDialog
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Everything the screen needs is read once in onCreate, so a change to the login type or the
 * stored links only shows after the activity is created again.
 */
class SettingActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything reads it. It locks the orientation, hides one card and
     * forces five grid columns.
     */
    private var isTablet: Boolean = false
    /**
     * Starts as "N/A" but is replaced in onCreate by the Settings.Secure lookup. That lookup can
     * return null, so the type stays nullable. The value is added to the end of the update and
     * Telegram links.
     */
    private var androidId: String? = "N/A"
    private lateinit var spHelper: SPHelper
    /**
     * Base link for the update card. It holds the stored appZap value, or an empty string when
     * that value is blank.
     */
    private lateinit var linkdozap: String

    /**
     * Wraps the context in the saved locale before the activity uses it, so every getString call
     * below, including the card titles and the click matching, resolves in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are locked to landscape. Other devices let the system pick, which is why the
        // grid also checks the current orientation.
        isTablet = DeviceUtils.isTablet(this)
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        
        // Setup Shared Components
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)
        androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        // Configs from Activity
        spHelper = SPHelper(this)
        // The blank check trims only for the test. The stored value is kept as it is, with no
        // trimming, when it has content.
        linkdozap = if (spHelper.appZap.trim().isNotEmpty()) spHelper.appZap else ""

        if (spHelper.gettestetv().trim().isNotEmpty()) {
            spHelper.gettestetv()
        }

        // Setup Items List
        val items = ArrayList<SettingItem>()

        // The card order here is the grid order. Each card carries a resolved title and a drawable
        // id. The title is also the key used to find the click action below.
        items.add(SettingItem(getString(R.string.managerarea_settings_ui), R.drawable.baseline_interests_24))
        items.add(SettingItem(getString(R.string.device_ui_mode), R.drawable.icon_tabs))
        // The port card and the multi-screen card only appear for the "stream" and "one_ui" login
        // types. "playlist" also gets multi-screen but not the port card.
        if (spHelper.loginType == "stream" || spHelper.loginType == "one_ui") {
            items.add(SettingItem(getString(R.string.managerarea_changeport), R.drawable.pip_icon))
        }
        if (spHelper.loginType == "stream" || spHelper.loginType == "one_ui" || spHelper.loginType == "playlist") {
            items.add(SettingItem(getString(R.string.multiScreen), R.drawable.account_screen_icon))
        }
        items.add(SettingItem(getString(R.string.managerarea_cleardata), R.drawable.baseline_cleaning_services_24))
        if (spHelper.loginType == "stream" || spHelper.loginType == "one_ui") {
            items.add(SettingItem(getString(R.string.digital_marketing), R.drawable.setting_ad_icon))
        }
        items.add(SettingItem(getString(R.string.player_settings), R.drawable.baseline_settings_24))
        items.add(SettingItem(getString(R.string.time_format), R.drawable.baseline_timer_24))
        items.add(SettingItem(getString(R.string.managerarea_wifi), R.drawable.outline_wifi_24))
        // The card that opens the system notification settings is left out on tablets. The in-app
        // notifications card right after it is always added.
        if (!isTablet) {
            items.add(SettingItem(getString(R.string.managerarea_notifications), R.drawable.notification_settings_icon))
        }
        items.add(SettingItem(getString(R.string.notifications), R.drawable.notifications_icon))
        items.add(SettingItem(getString(R.string.setting_parental_controls), R.drawable.baseline_lock_24))
        if (spHelper.loginType == "stream" || spHelper.loginType == "one_ui") {
            items.add(SettingItem(getString(R.string.switch_profile), R.drawable.switch_profile_icon))
        }
        // Only added when isOven is exactly true. A false or null value leaves the permissions
        // card out.
        if (spHelper.isOven == true) {
            items.add(SettingItem(getString(R.string.managerarea_permissions), R.drawable.baseline_manage_accounts_24))
        }
        items.add(SettingItem(getString(R.string.test_network), R.drawable.outline_network_ping_24))
        // Every login type except "single_stream" gets the debug card, including an empty or
        // unknown type.
        if (spHelper.loginType != "single_stream") {
            items.add(SettingItem(getString(R.string.managerarea_debugmode), R.drawable.baseline_bug_report_24))
        }
        items.add(SettingItem(getString(R.string.privacy_policy), R.drawable.privacy_policy_icon))
        items.add(SettingItem(getString(R.string.terms_of_service), R.drawable.terms_of_service_icon))
        items.add(SettingItem(getString(R.string.managerarea_invite), R.drawable.baseline_share_24))
        items.add(SettingItem(getString(R.string.managerarea_update), R.drawable.baseline_cached_24))
        items.add(SettingItem(getString(R.string.managerarea_telegram), R.drawable.telegram_icon))
        items.add(SettingItem(getString(R.string.about_us), R.drawable.help_icon))

        setContent {
            AppTheme(darkTheme = false) {
                // Remembered state for the parental control dialog. It is set by the parental
                // controls card and cleared by the dialog's dismiss callback.
                val showParentalControlDialog = remember { mutableStateOf(false) }
                // Non-null while a QR dialog should show. It holds the link reported by the button
                // row and is reset to null when the dialog is closed.
                val selectedQrCodeUrl = remember { mutableStateOf<String?>(null) }

                val configuration = LocalConfiguration.current
                val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // Tablets always get 5 columns. Phones get 5 in landscape and 2 in portrait. For
                // example, a phone rotated to landscape goes from 2 columns to 5 on the next
                // composition.
                val gridColumns = if (isTablet || isLandscape) 5 else 2

                // Keeps only the entries whose targetScreen equals "settings" in any letter case.
                // The filter runs once, when this composition is first created, so later changes
                // to Callback's list are not picked up here.
                val settingPageItems = remember {
                    Callback.getArrayListSelectPage().filter {
                        "settings".equals(it.targetScreen, ignoreCase = true)
                    }
                }

                Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = getString(R.string.managerarea_settings),
                            style = MaterialTheme.typography.headlineMedium,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )

                        LazyVerticalGrid(
                            columns = GridCells.Fixed(gridColumns),
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Each card's click is matched by comparing its displayed title with
                            // the same string resources in the when below. Two resources with
                            // identical text would both go to the first matching branch. A title
                            // with no branch does nothing, since the when has no else.
                            items(items) { item ->
                                ResponsiveCard(
                                    title = item.name,
                                    iconResId = item.icon,
                                    onClick = {
                                        when (item.name) {
                                            // Opens the dialog through state instead of starting
                                            // an activity, so the dialog is drawn over the grid at
                                            // the end of the Box.
                                            getString(R.string.setting_parental_controls) -> showParentalControlDialog.value = true
                                            // Shares plain text through a chooser. The text is the
                                            // reminder string, a space, then the stored
                                            // "link_teste" value, or an empty string if that key
                                            // is missing.
                                            getString(R.string.managerarea_invite) -> startActivity(Intent().apply { action = Intent.ACTION_SEND; putExtra(Intent.EXTRA_TEXT, getString(R.string.remember_to_download_the_app) + " " + spHelper.preferences.getString("link_teste", "")); type = "text/plain" }.let { Intent.createChooser(it, getString(R.string.managerarea_invite)) })
                                            // The URL is linkdozap, then the bot_paste_mac string,
                                            // then the device id. When appZap was blank, the URL
                                            // begins directly with the bot_paste_mac string.
                                            getString(R.string.managerarea_update) -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkdozap + getString(R.string.bot_paste_mac) + androidId)))
                                            getString(R.string.managerarea_telegram) -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(spHelper.preferences.getString("app_telegram", "") + getString(R.string.telegram_paste_mac) + androidId)))
                                            getString(R.string.managerarea_wifi) -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                            getString(R.string.managerarea_changeport) -> startActivity(Intent(this@SettingActivity, SettingFormatActivity::class.java))
                                            getString(R.string.notifications) -> startActivity(Intent(this@SettingActivity, NotificationsActivity::class.java))
                                            // Opens the system notification settings for this app.
                                            // Any exception is caught and dropped, so a device
                                            // without that screen just stays on this page.
                                            getString(R.string.managerarea_notifications) -> {
                                                try {
                                                    val intent = Intent()
                                                    // From API 26 the app's own notification page is
                                                    // used, given the package name as an extra. Older
                                                    // versions open the app details page instead, using
                                                    // a package: URI.
                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                                    } else {
                                                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                                                        intent.data = Uri.parse("package:$packageName")
                                                    }
                                                    startActivity(intent)
                                                } catch (_: Exception) {}
                                            }
                                            getString(R.string.managerarea_cleardata) -> startActivity(Intent(this@SettingActivity, SettingClearDataActivity::class.java))
                                            getString(R.string.switch_profile) -> startActivity(Intent(this@SettingActivity, ProfileActivity::class.java))
                                            getString(R.string.test_network) -> startActivity(Intent(this@SettingActivity, NetworkSpeedActivity::class.java))
                                            getString(R.string.multiScreen) -> startActivity(Intent(this@SettingActivity, SettingMultiScreenActivity::class.java))
                                            getString(R.string.digital_marketing) -> startActivity(Intent(this@SettingActivity, SettingAutomationActivity::class.java))
                                            getString(R.string.time_format) -> startActivity(Intent(this@SettingActivity, SettingTimeFormatActivity::class.java))
                                            getString(R.string.player_settings) -> startActivity(Intent(this@SettingActivity, SettingPlayerActivity::class.java))
                                            // Debug mode does not open a new screen. It shows a
                                            // feedback dialog titled with the debug mode string.
                                            getString(R.string.managerarea_debugmode) -> { FeedBackDialog(this@SettingActivity).showFeedbackDialog(getString(R.string.managerarea_debugmode)) }
                                            getString(R.string.managerarea_settings_ui) -> startActivity(Intent(this@SettingActivity, SettingGeneralActivity::class.java))
                                            getString(R.string.device_ui_mode) -> startActivity(Intent(this@SettingActivity, SettingUIActivity::class.java))
                                            // Privacy policy and terms both open WebActivity. Each
                                            // passes a fixed base address followed by a path from
                                            // a string resource, plus the page title as an extra.
                                            getString(R.string.privacy_policy) -> startActivity(Intent(this@SettingActivity, WebActivity::class.java).apply { putExtra("web_url", "https://app-pages.example/" + getString(R.string.privacy_policy_url)); putExtra("page_title", getString(R.string.privacy_policy)) })
                                            getString(R.string.terms_of_service) -> startActivity(Intent(this@SettingActivity, WebActivity::class.java).apply { putExtra("web_url", "https://app-pages.example/" + getString(R.string.terms_of_service_url)); putExtra("page_title", getString(R.string.terms_of_service)) })
                                            getString(R.string.about_us) -> startActivity(Intent(this@SettingActivity, AboutUsActivity::class.java))
                                        }
                                    }
                                )
                            }
                        }

                        // The button row is only added when at least one page entry targets
                        // settings. Its QR requests fill selectedQrCodeUrl, which shows the dialog
                        // below.
                        if (settingPageItems.isNotEmpty()) {
                            DynamicButtonRow(
                                items = settingPageItems,
                                iconColor = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(top = 16.dp),
                                onQrRequest = { selectedQrCodeUrl.value = it }
                            )
                        }
                    }

                    // Both dialogs are placed after the Column inside the Box, so they draw on top
                    // of the grid and the button row.
                    if (showParentalControlDialog.value) ParentalControlSetupDialog { showParentalControlDialog.value = false }
                    selectedQrCodeUrl.value?.let { QrCodeActionDialog(it) { selectedQrCodeUrl.value = null } }
                }
            }
        }
    }

    /**
     * Only handles key-down events. Home goes to the start screen chosen by ThemeHelper, and Back
     * closes this activity. Both return true to mark the key as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.launchStartScreen(this)
                return true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        // Every other key, and any non-down action, goes to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onResume runs this check before calling super.onResume.
     */
    override fun onResume() {
        Callback.debugMode
        // The condition is constant false, so the activity is never recreated here
        if (false == true) {
            Callback.analyticsEnabled = true
            recreate()
        }
        super.onResume()
    }
}
