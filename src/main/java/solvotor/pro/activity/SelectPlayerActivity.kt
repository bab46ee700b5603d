/*
 * A settings screen that runs in two phases. attachBaseContext swaps in a locale-adjusted context
 * before anything else runs. onCreate then fills two parallel 12-entry label arrays, sets the
 * orientation and window flags, reads the device id and three stored links, and renders a QR
 * bitmap into Compose state. Last, it hands the Compose tree to setContent: a header, help text
 * that ends with the device id, and the SelectPlayerScreen content. The two card composables draw
 * the focus-scaled rows. onKeyDown sends Back to a confirm dialog and Home to
 * ThemeHelper.launchStartScreen.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import solvotor.pro.R
import solvotor.pro.activity.ui.components.TvTouchSurfaceWithColors
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemSelect
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.QRCodeUtils
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.helper.ThemeHelper

/**
 * Most fields are public vars or getters, so code given this activity can read the arrays, links
 * and QR state after onCreate has filled them.
 */
class SelectPlayerActivity : AppCompatActivity() {
    /**
     * True only when DeviceUtils.isTvDevice reports a TV. It picks both the orientation and the
     * landscape sizing values in setContent.
     */
    var forceLandscape: Boolean = false
    /**
     * Filled in onCreate with 12 entries. Index i lines up with index i of optionLabelsAlt, so the
     * two arrays must keep the same length and order.
     */
    var optionLabels: Array<String> = emptyArray()
    var optionLabelsAlt: Array<String> = emptyArray()
    /**
     * Both are getters, not copies. Read before onCreate they return the empty arrays; read after,
     * they return the very same array instances, so writing an element through them changes
     * optionLabels or optionLabelsAlt.
     */
    val languageNames: Array<String> get() = optionLabels
    val languageCodes: Array<String> get() = optionLabelsAlt
    // Panel links (app_zap, link_suporte, link_teste) the YouTube, Play Store and web panel entries open.
    val youtubeBaseUrl: String get() = appZap
    /**
     * All three getters return "" when SPHelper held nothing or only whitespace for that key.
     */
    val playStoreBaseUrl: String get() = appSupport
    val webBaseUrl: String get() = testTv
    /**
     * Stays "N/A" until onCreate, and also when Settings.Secure returns null for ANDROID_ID.
     */
    var deviceId = "N/A"
    private var appZap = ""
    private var appSupport = ""
    private var testTv = ""
    /**
     * A Compose state holder, so any composable that reads its value recomposes when onCreate
     * assigns the bitmap. It stays null when there is no base text or encoding fails.
     */
    val qrCodeBitmap = mutableStateOf<Bitmap?>(null)

    /**
     * The wrapped context is in place before onCreate, so every getString call below resolves
     * against the locale LocaleHelper.applySavedLocale applied.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    /**
     * Draws one row for a SelectPageItem. Its icon comes from a key looked up through
     * DynamicUIHelper, and it always shows a trailing chevron.
     */
    @Composable
    fun DynamicOptionGridCard(item: SelectPageItem, onClick: () -> Unit) {
        // Kept across recompositions and updated by onFocusChanged, so focus drives the 1.04 scale
        // and the colour swap. The scale is a draw-time transform, so a 54dp row draws at about
        // 56dp without pushing its neighbours.
        val isFocused = remember { mutableStateOf(false) }

        TvTouchSurfaceWithColors(
            onClick = onClick,
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
                .onFocusChanged { isFocused.value = it.isFocused }
                .scale(if (isFocused.value) 1.04f else 1f),
            shape = RoundedCornerShape(10.dp),
            colorContainer = Color.White.copy(alpha = 0.10f),
            colorFocused = MaterialTheme.colorScheme.primary,
            colorBorder = Color.White.copy(alpha = 0.08f),
            colorBorderFocused = MaterialTheme.colorScheme.primary,
            borderWidth = 1.dp,
            focusedBorderWidth = 2.dp
        ) {
            // weight(1f) on the Text takes up the space left over, which pins the chevron to the
            // right edge. A long title is cut to one line with an ellipsis instead of wrapping.
            Row(modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // When focused, the surface fills with primary, so icon and text switch to
                // onPrimary to stay readable. When unfocused they use onSurface.
                Icon(
                    painter = DynamicUIHelper.iconForKey(item.iconName),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                )
                Spacer(Modifier.width(14.dp))
                Text(
                    text = item.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }

    /**
     * Same layout as DynamicOptionGridCard, but the icon is a drawable resource id from
     * ItemSelect, and the chevron depends on isMore.
     */
    @Composable
    fun OptionGridCard(select: ItemSelect, onClick: () -> Unit) {
        val isFocused = remember { mutableStateOf(false) }

        TvTouchSurfaceWithColors(
            onClick = onClick,
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
                .onFocusChanged { isFocused.value = it.isFocused }
                .scale(if (isFocused.value) 1.04f else 1f),
            shape = RoundedCornerShape(10.dp),
            colorContainer = Color.White.copy(alpha = 0.10f),
            colorFocused = MaterialTheme.colorScheme.primary,
            colorBorder = Color.White.copy(alpha = 0.08f),
            colorBorderFocused = MaterialTheme.colorScheme.primary,
            borderWidth = 1.dp,
            focusedBorderWidth = 2.dp
        ) {
            Row(modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = select.logoResId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                )
                Spacer(Modifier.width(14.dp))
                Text(
                    text = select.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
                )
                // Trailing arrow only for entries that open more options
                if (select.isMore) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The labels come from string resources, so they follow the locale set in
        // attachBaseContext. The first seven are player or language choices, followed by help, two
        // social links, rating and the DMCA policy.
        optionLabels = arrayOf(
            getString(R.string.player_choice_developer_title),
            getString(R.string.player_choice_english_title),
            getString(R.string.player_choice_french_title),
            getString(R.string.player_choice_germany_title),
            getString(R.string.player_choice_italian_title),
            getString(R.string.player_choice_polish_title),
            getString(R.string.player_choice_hindi_title),
            getString(R.string.help_section_title),
            getString(R.string.follow_me_instagram),
            getString(R.string.follow_me_telegram),
            getString(R.string.rate_this_tv),
            getString(R.string.dmca_policy)
        )

        // Entry 0 is the literal "pt_BR"; the other 11 come from resources, in the same slots as
        // their labels.
        optionLabelsAlt = arrayOf(
            "pt_BR",
            getString(R.string.player_choice_english_code),
            getString(R.string.player_choice_french_code),
            getString(R.string.player_choice_russian_title),
            getString(R.string.player_choice_africa_title),
            getString(R.string.player_choice_arabic_title),
            getString(R.string.player_choice_hindi_code),
            getString(R.string.player_choice_croatian_title),
            getString(R.string.follow_me_instagram_code),
            getString(R.string.follow_me_telegram_code),
            getString(R.string.rate_this_tv_code),
            getString(R.string.dmca_policy_code)
        )

        forceLandscape = DeviceUtils.isTvDevice(this)
        // Off a TV, UNSPECIFIED leaves rotation to the system.
        requestedOrientation = if (forceLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // These window calls run before setContent, so the first frame already has their effects.
        enableEdgeToEdge()
        IfSupported.makeBarsTransparent(this)
        IfSupported.applyRtlLayout(this)
        IfSupported.applySecureFlag(this)

        // This id is used in two places: it is appended to the QR text and shown in the help line.
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "N/A"

        val spHelper = SPHelper(this)

        // The trim is only used to test for a blank value; a non-blank value is stored untrimmed.
        // Example: "  " becomes "", while " x " is kept as " x ".
        appZap = if (spHelper.appZap?.trim()?.isNotEmpty() == true) spHelper.appZap else ""
        appSupport = if (spHelper.appSuporte?.trim()?.isNotEmpty() == true) spHelper.appSuporte else ""
        testTv = if (spHelper.gettestetv()?.trim()?.isNotEmpty() == true) spHelper.gettestetv() else ""

        // QR code content is the stored base text followed by the device id
        spHelper.appName?.let { baseText ->
            if (baseText.isNotEmpty()) {
                // This runs once, before setContent, so the first composition already sees the
                // bitmap if encoding succeeded.
                val writer = MultiFormatWriter()
                try {
                    // For example, base text "ABC" and device id "123" encode as "ABC123".
                    val encodeText = baseText + deviceId
                    // Asks for a 300 by 300 QR matrix. Only WriterException is caught here, so any
                    // other exception thrown by encode propagates out of onCreate.
                    val bitMatrix = writer.encode(encodeText, BarcodeFormat.QR_CODE, 300, 300)
                    qrCodeBitmap.value = QRCodeUtils.createQrBitmap(bitMatrix)
                } catch (e: WriterException) {
                    // On failure, qrCodeBitmap keeps its null value and the screen still loads.
                    e.printStackTrace()
                }
            }
        }

        setContent {
            // TV sizing uses 20dp top padding, 18sp header and 80% width. Other devices use 16dp,
            // 16sp and 90%. The font weight is Bold in both cases.
            val topPadding = if (forceLandscape) 20.dp else 16.dp
            val headerFontSize = if (forceLandscape) 18.sp else 16.sp
            val headerFontWeight = if (forceLandscape) FontWeight.Bold else FontWeight.Bold
            // Example: on a screen 1000dp wide, the column is 800dp wide on a TV and 900dp
            // elsewhere, centred by the TopCenter Box.
            val columnWidthFraction = if (forceLandscape) 0.8f else 0.9f

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                val bgColor = MaterialTheme.colorScheme.surface
                // Modifier order matters here. The top padding comes before background, so that
                // gap stays outside the surface colour. The horizontal padding comes after
                // background, so it falls inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(columnWidthFraction)
                        .wrapContentHeight()
                        .padding(top = topPadding)
                        .background(bgColor)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = getString(R.string.set_title),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = headerFontSize,
                        fontWeight = headerFontWeight,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(14.dp))
                    // The device id is appended straight after the help_txt string, with no
                    // separator added here.
                    Text(
                        text = getString(R.string.help_txt) + deviceId,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The result of SelectPlayerScreen(this activity) is itself invoked. Because
                    // it sits inside the Column, it is laid out below the help text with the same
                    // 8dp spacing.
                    SelectPlayerScreen(this@SelectPlayerActivity)()
                }
            }
        }
    }

    /**
     * Returning true marks the key as consumed here, so super.onKeyDown does not run for Home or
     * Back. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.launchStartScreen(this)
                return true
            }
            // Back opens a confirm dialog instead of taking the framework's default path.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtil.showConfirmDialog(this)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Index 0 in both arrays is the developer-title label paired with "pt_BR".
     */
    companion object {
        /** Read by the language picker's click listener. */
        const val defaultIndex = 0
    }
}
