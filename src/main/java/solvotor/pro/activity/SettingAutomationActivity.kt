package solvotor.pro.activity

import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R

/**
 * TV Material icon whose tint follows the theme's onBackground colour; no size is set here.
 */
private val settingAutomationLambda: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Automatic catalogue updates: the per-type switches that LoadData reads (auto_update_live,
 * auto_update_movies, auto_update_series) and the period of the background catalogue sync
 * (CatalogSyncWorker), scheduled on Save.
 */
class SettingAutomationActivity : androidx.appcompat.app.AppCompatActivity() {
    lateinit var spHelper: solvotor.pro.utils.helper.SPHelper

    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(solvotor.pro.utils.helper.LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        spHelper = solvotor.pro.utils.helper.SPHelper(this)
        val prefs = spHelper.preferences
        setContent {
            solvotor.pro.activity.ui.theme.AppTheme(darkTheme = false) {
                val keys = listOf("auto_update_live" to R.string.live_tv, "auto_update_movies" to R.string.movies, "auto_update_series" to R.string.series)
                val switches = keys.map { androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(prefs.getBoolean(it.first, true)) } }
                val hours = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(prefs.getInt("auto_update_hours", 24)) }
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
                ) {
                    androidx.tv.material3.Text(getString(R.string.digital_marketing), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
                    keys.forEachIndexed { i, key -> AutomationToggleRow(getString(key.second), switches[i].value) { switches[i].value = it } }
                    listOf(6, 12, 24).forEach { h -> SelectableHourRow("$h h", hours.value == h) { hours.value = h } }
                    solvotor.pro.activity.ui.components.ResponsiveButton(label = getString(R.string.save), onClick = {
                        val editor = prefs.edit()
                        keys.forEachIndexed { i, key -> editor.putBoolean(key.first, switches[i].value) }
                        editor.putInt("auto_update_hours", hours.value).apply()
                        solvotor.pro.work.CatalogSyncWorker.schedule(this@SettingAutomationActivity, hours.value.toLong())
                        solvotor.pro.essenciais.material.Toasty.show(this@SettingAutomationActivity, getString(R.string.saved_successfully))
                    })
                }
            }
        }
    }

    @Composable
    fun AutomationToggleRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            androidx.tv.material3.Text(label, color = MaterialTheme.colorScheme.onBackground, modifier = androidx.compose.ui.Modifier.weight(1f))
            androidx.compose.material3.Switch(checked = checked, onCheckedChange = null)
        }
    }

    @Composable
    fun SelectableHourRow(label: String, selected: Boolean, onClick: () -> Unit) {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            androidx.compose.material3.RadioButton(selected = selected, onClick = null)
            androidx.tv.material3.Text(label, color = MaterialTheme.colorScheme.onBackground, modifier = androidx.compose.ui.Modifier.padding(start = 16.dp))
        }
    }
}
