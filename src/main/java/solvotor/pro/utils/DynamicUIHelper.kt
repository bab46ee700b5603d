/*
 * Turns menu item data into UI and navigation: a key string becomes a drawable painter, a hex
 * string becomes a packed Compose color, and a SelectPageItem becomes an external link, a QR-code
 * callback, an in-app activity or a web page. handleRedirect works in a fixed order: it builds the
 * URL with an optional device id, checks the TV QR-code case, then switches on the redirect type,
 * so every later step sees the final URL. It returns true once it has handed the item off and
 * false when nothing matched or launching threw. No state is kept between calls.
 */
package solvotor.pro.utils

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import solvotor.pro.R
import solvotor.pro.activity.AboutUsActivity
import solvotor.pro.activity.AddPlaylistActivity
import solvotor.pro.activity.AddSingleURLActivity
import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.DownloadActivity
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.MultipleScreenActivity
import solvotor.pro.activity.NetworkSpeedActivity
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.activity.SettingActivity
import solvotor.pro.activity.SettingGeneralActivity
import solvotor.pro.activity.SignInActivity
import solvotor.pro.activity.SignInCodeActivity
import solvotor.pro.activity.SignInDeviceActivity
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.activity.TrialAccountActivity
import solvotor.pro.activity.UsersListActivity
import solvotor.pro.activity.WebActivity
import solvotor.pro.item.SelectPageItem
import java.util.Locale
import android.graphics.Color as AndroidColor

object DynamicUIHelper {

    // --- 1. MAPA DE ÍCONES ---
    @JvmStatic
    @Composable
    fun iconForKey(key: String?): Painter {
        // Null becomes an empty key, which no branch lists, so it gets ic_default, as does any
        // unknown key. Locale.ROOT keeps the lowercasing the same whatever the device language, so
        // "MOVIE" or "Filme" still match; spaces are not trimmed, so " movie" falls to the
        // default.
        val cleanKey = key?.lowercase(Locale.ROOT) ?: ""
        // painterResource is itself composable, which is why this function carries @Composable and
        // can only run during composition, not from ordinary Java code or click handlers.
        return painterResource(
            id = when (cleanKey) {
                "tv", "devices" -> R.drawable.ic_devices
                "movie", "filme" -> R.drawable.ic_movie
                "series" -> R.drawable.ic_series
                "player", "play" -> R.drawable.ic_player
                "premium", "vip", "diamond" -> R.drawable.ic_premium
                "settings", "config" -> R.drawable.ic_settings
                "telegram" -> R.drawable.ic_telegram
                "whatsapp", "zap" -> R.drawable.ic_whatsapp
                "help", "info", "sobre" -> R.drawable.ic_info
                "m3u", "playlist" -> R.drawable.ic_playlist
                "star", "favorito" -> R.drawable.ic_star
                "feedback", "bug" -> R.drawable.ic_feedback
                "agenda", "schedule", "calendar" -> R.drawable.ic_agenda
                "suporte", "support", "phone" -> R.drawable.ic_phone
                "recent", "history" -> R.drawable.ic_recent
                "profile", "user" -> R.drawable.ic_profile
                "vpn", "security" -> R.drawable.ic_vpn
                "speed", "internet" -> R.drawable.ic_speed
                "downloads" -> R.drawable.ic_download
                else -> R.drawable.ic_default
            }
        )
    }

    // --- 2. CONVERSÃO DE CORES ---
    /**
     * Converte o hex de forma segura e retorna o valor numérico do Jetpack Compose (ULong).
     */
    @JvmStatic
    fun parseColor(colorHex: String?): ULong {
        // Índigo padrão se não houver cor
        var finalColor = Color(0xFF6366F1).value

        // Only values beginning with # reach the parser; "6366F1" without the sign, null or empty
        // all keep the indigo default. Android's parser takes #RRGGBB or #AARRGGBB, so "#FF0000"
        // gives opaque red and "#80FF0000" half-transparent red; a malformed hex such as "#12"
        // throws and is caught below.
        if (colorHex != null && colorHex.startsWith("#")) {
            try {
                // Usa o parser nativo do Android de forma segura
                val nativeColor = AndroidColor.parseColor(colorHex)
                // Converte para a cor do Compose e captura o Long
                finalColor = Color(nativeColor).value
            } catch (e: Exception) {
                // Erro no hex, mantém a cor padrão
            }
        }
        // The result is Compose's packed ULong, not an Android ARGB Int, so callers rebuild it
        // with Color(value) rather than pass it to View APIs.
        return finalColor
    }

    // --- 3. REDIRECIONAMENTOS (Mapeamento de Activities) ---
    @JvmStatic
    fun handleRedirect(context: Context, item: SelectPageItem, onShowQrCode: (String) -> Unit): Boolean {
        // Everything that can throw, such as startActivity when no app handles the intent or the
        // context rejects the launch, is inside this try; a failure shows a toast and falls
        // through to return false.
        try {
            // 1. Identificação Única de Hardware
            @SuppressLint("HardwareIds")
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "N/A"

            // 2. Preparação da URL (Append Device ID se necessário)
            var url = item.pageData
            // The device id is ANDROID_ID, or "N/A" when the system returns null. With
            // appendDeviceId "1" it becomes a query parameter, and the separator depends on
            // whether a ? is already present: "page" becomes "page?device_id=abc" and "page?a=1"
            // becomes "page?a=1&device_id=abc". Any other value, including "true", leaves the URL
            // unchanged.
            if ("1" == item.appendDeviceId) {
                url += if (url.contains("?")) "&device_id=$deviceId" else "?device_id=$deviceId"
            }

            // 3. Detecção de Modo TV e QR Code
            var isTv = false
            // If the service is missing or the cast fails, isTv stays false, so the QR-code branch
            // applies only to devices reporting television UI mode.
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                isTv = true
            }

            // On a TV with isQrcode "1", the URL, which already carries any device id, is passed
            // to the caller to show as a QR code and nothing is launched. On other devices the
            // same item goes on to the switch below.
            if (isTv && "1" == item.isQrcode) {
                 onShowQrCode(url)
                 return true
            }

            // 4. Execução do Redirecionamento
            val type = item.redirectType.lowercase(Locale.ROOT).trim()
            
            // The type is lowercased with Locale.ROOT and trimmed before matching, so "
            // Route_Movies " selects route_movies. Each named branch launches one activity and
            // returns true; only the else branch can leave the switch without returning.
            when (type) {
                "external", "telegram", "whatsapp" -> {
                    // These three types open url with ACTION_VIEW in whichever app claims it;
                    // CATEGORY_BROWSABLE restricts the match to activities that accept links
                    // opened from a browser.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // NEW_TASK, set on every launch here, lets startActivity work from a
                    // non-Activity context such as the application context, which otherwise
                    // throws.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "login_xtream", "action_login_xtream" -> {
                    // The login, trial and single-stream branches add CLEAR_TOP: if that activity
                    // already sits in the task, the activities above it are finished and it is
                    // brought forward, so repeated taps do not stack sign-in screens. The route
                    // branches below use NEW_TASK alone.
                    val intent = Intent(context, SignInActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    return true
                }
                "login_device", "action_login_device" -> {
                    val intent = Intent(context, SignInDeviceActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    return true
                }
                "login_code", "action_login_code" -> {
                    val intent = Intent(context, SignInCodeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    return true
                }
                "action_trial", "trial" -> {
                    val intent = Intent(context, TrialAccountActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    return true
                }
                "action_login_single_stream" -> {
                    val intent = Intent(context, SingleStreamActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    return true
                }
                "route_live_tv" -> {
                    val intent = Intent(context, LiveTvActivity::class.java)
                    // Only live TV and movies receive pageType "online"; the other route branches
                    // pass no extras.
                    intent.putExtra("pageType", "online")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_movies" -> {
                    val intent = Intent(context, MovieActivity::class.java)
                    intent.putExtra("pageType", "online")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_series" -> {
                    val intent = Intent(context, SeriesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_search" -> {
                    val intent = Intent(context, SearchActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_add_playlist" -> {
                    val intent = Intent(context, AddPlaylistActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_add_single_url" -> {
                    val intent = Intent(context, AddSingleURLActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_playlist" -> {
                    val intent = Intent(context, PlaylistActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_sports_schedule" -> {
                    val intent = Intent(context, GamesTodayActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_downloads" -> {
                    // Redirect types use the route_ prefix and are a separate set from the icon
                    // keys in iconForKey, so the icon key "downloads" does not match here.
                    val intent = Intent(context, DownloadActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_speed_test" -> {
                    val intent = Intent(context, NetworkSpeedActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_settings" -> {
                    val intent = Intent(context, SettingActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_settings_general" -> {
                    val intent = Intent(context, SettingGeneralActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_users" -> {
                    val intent = Intent(context, UsersListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_epg_one" -> {
                    val intent = Intent(context, EPGOneActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_epg_two" -> {
                    val intent = Intent(context, EPGTwoActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_catchup_epg" -> {
                    val intent = Intent(context, CatchUpEpgActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_catchup" -> {
                    val intent = Intent(context, CatchUpActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_radio" -> {
                    val intent = Intent(context, RadioActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_search_intelligent" -> {
                    val intent = Intent(context, SearchIntelligentActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_multiscreen" -> {
                    val intent = Intent(context, MultipleScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                "route_about_us" -> {
                    val intent = Intent(context, AboutUsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    return true
                }
                else -> {
                    // Deep Link Genérico (WebActivity)
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("web_url", url)
                        intent.putExtra("page_title", item.title)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        return true
                    }
                }
            }

        } catch (e: Exception) {
            // Showing the toast is guarded too, since Toast.makeText throws when called from a
            // thread without a Looper; that second failure is ignored.
            try {
                Toast.makeText(context, "Erro ao abrir link", Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) { }
        }
        // Reached after a caught exception or an unmatched type without an http(s) URL; callers
        // cannot tell the two apart.
        return false
    }

}
