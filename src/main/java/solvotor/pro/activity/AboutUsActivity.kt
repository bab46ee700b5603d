/*
 * Reads the saved app details and the installed version name, then draws them once as a scrolling
 * Compose column. The column holds a heading, a name-and-version line, and one line for each
 * detail that is not blank. Nothing here observes the preferences, so changes saved while the
 * screen is open appear only when it is opened again.
 */
package solvotor.pro.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper

/**
 * "About us": the app details that the panel sends with app_details (saved by
 * SPHelper.saveAppInfo; the panel's app name is stored under link_compartilhar) and the installed
 * version. Empty values are not shown.
 */
class AboutUsActivity : AppCompatActivity() {
    /**
     * The saved locale wraps the base context here so that every getString in onCreate resolves in
     * that locale. Resources are first read after this point, which is why it has to happen this
     * early.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = SPHelper(this).preferences
        // Any exception from the package lookup, and a null versionName, both give "", so the
        // title line still renders without a version.
        val version = try { packageManager.getPackageInfo(packageName, 0).versionName ?: "" } catch (e: Exception) { "" }
        // orEmpty turns a null preference into "", and ifEmpty then falls back to the app_name
        // string resource.
        val name = prefs.getString("link_compartilhar", "").orEmpty().ifEmpty { getString(R.string.app_name) }
        // The key order fixes the display order. isNotBlank also drops values that hold only
        // spaces, so if only app_email is set, exactly one row appears.
        val rows = listOf("app_description", "app_author", "app_developedBy", "app_email", "app_contact", "app_website")
            .map { prefs.getString(it, "").orEmpty() }.filter { it.isNotBlank() }
        setContent {
            // darkTheme = false forces the light scheme whatever the system setting is.
            AppTheme(darkTheme = false) {
                Column(
                    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(getString(R.string.about_us), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
                    // trim removes the joining space when the version is "": "Name " becomes
                    // "Name".
                    Text("$name $version".trim(), style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
                    rows.forEach { Text(it, color = MaterialTheme.colorScheme.onBackground) }
                }
            }
        }
    }
}
