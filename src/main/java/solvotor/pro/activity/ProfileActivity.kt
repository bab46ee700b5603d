/*
 * Shows the stored Xtream account as text rows built from SPHelper values, with a progress bar
 * under the expiry row for how much of the plan period has passed. onCreate must set spHelper
 * before setContent, because every composable here reads it. Dates arrive as strings and pass
 * through toMillis before the bar and formatDate use them. The switch button opens the account
 * list by class name, and OK just finishes.
 */
package solvotor.pro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in Xtream account (user, status, connections, plan period from created_at to
 * exp_date) and "switch profile", which opens the list of saved accounts.
 */
class ProfileActivity : AppCompatActivity() {
    lateinit var spHelper: SPHelper

    /**
     * Wrapping the base context with the saved locale makes every getString on this screen use the
     * language the user chose.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = SPHelper(this)
        setContent { ProfileContent(false) }
    }

    /** Opens the saved accounts (UsersListActivity) to sign in with another one. */
    fun handleProfileAction() {
        // The target is named by a string, so a renamed or removed class only fails at run time,
        // with ActivityNotFoundException from startActivity.
        startActivity(Intent().setClassName(this, "solvotor.pro.activity.UsersListActivity"))
    }

    @Composable
    fun ProfileContent(darkTheme: Boolean) {
        AppTheme(darkTheme = darkTheme) {
            Column(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(getString(R.string.switch_profile), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
                ProfileDetails(darkTheme)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    actionButton(Modifier, getString(R.string.switch_profile)) { handleProfileAction() }
                    actionButton(Modifier, "OK") { finish() }
                }
            }
        }
    }

    @Composable
    fun ProfileDetails(darkTheme: Boolean) {
        val start = toMillis(spHelper.getCreatedAt())
        val end = toMillis(spHelper.getExpDate())
        val now = System.currentTimeMillis()
        // A value of 9999 is shown as unlimited instead of a date, as the expiry row checks below.
        val days = spHelper.getDaysRemaining()
        // Passing 0L for all three times keeps these rows text-only, since infoRow draws a bar
        // only when startTime is positive.
        infoRow("User", spHelper.getUsername(), true, Modifier, 0L, 0L, 0L)
        infoRow("Status", spHelper.getStatus(), true, Modifier, 0L, 0L, 0L)
        // Missing keys fall back to "0", so an account without connection data shows "0 / 0".
        infoRow("Connections", spHelper.getSecurePrefs().getString("active_cons", "0") + " / " + spHelper.getSecurePrefs().getString("max_connections", "0"), true, Modifier, 0L, 0L, 0L)
        // elapsed is now minus start, so the bar fills as time passes. If exp_date is unreadable,
        // end is 0 and the date shows as "-".
        infoRow(getString(R.string.expires_in_days), if (days == 9999L) getString(R.string.unlimited) else formatDate(end) + " (" + days + ")", true, Modifier, start, end, now - start)
    }

    /** One label/value line; when endTime > startTime a bar shows how much of that period has passed. */
    @Composable
    fun infoRow(title: String, message: String, isVisible: Boolean, modifier: Modifier, startTime: Long, endTime: Long, elapsed: Long) {
        if (!isVisible) return
        Column(modifier = modifier.fillMaxWidth()) {
            Text("$title: $message", color = MaterialTheme.colorScheme.onBackground)
            // Example: startTime 1000, endTime 3000 and elapsed 500 give 500 / 2000 = 0.25.
            // coerceIn holds an elapsed time past the end at 1 and a negative one at 0.
            if (endTime > startTime && startTime > 0L) {
                LinearProgressIndicator(progress = { (elapsed.toFloat() / (endTime - startTime)).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth().padding(top = 4.dp))
            }
        }
    }

    @Composable
    fun actionButton(modifier: Modifier, label: String, onClick: () -> Unit) {
        ResponsiveButton(label = label, onClick = onClick, modifier = modifier)
    }

    /** Xtream dates are unix seconds (10 digits or fewer) or milliseconds; anything else is 0. */
    private fun toMillis(value: String?): Long {
        // Null, blank or non-numeric input returns 0, which later hides the bar and prints "-".
        val v = value?.trim()?.toLongOrNull() ?: return 0L
        // Example: "1700000000" has 10 characters and becomes 1700000000000 ms, while a 13-digit
        // value is already in milliseconds and is kept.
        return if (value.trim().length <= 10) v * 1000L else v
    }

    /**
     * Formats as day/month/year in the device's default locale and time zone.
     */
    private fun formatDate(millis: Long): String =
        if (millis <= 0L) "-" else SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(millis))
}
