/*
 * Lets the user pick the live stream format, HLS (0) or MPEG-TS (1), stored as the int preference
 * live_format. onCreate reads the saved value once and holds the choice in a Compose state. Only
 * the Save button writes it back, through spHelper.setLiveFormat, so leaving the screen without
 * saving keeps the old value. Each option is a full-width clickable row drawn by
 * selectableFormatRow.
 */
package solvotor.pro.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import solvotor.pro.activity.ui.theme.AppTheme
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.IfSupported
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper

/**
 * Stream format of live channels ("live_format"): the players add .ts for 1 and .m3u8 for any other
 * value. The choice is saved with the Save button, like the other setting screens.
 */
class SettingFormatActivity : AppCompatActivity() {
    lateinit var spHelper: SPHelper

    /**
     * The saved locale is applied before the base context is attached, so the labels built with
     * getString below use it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IfSupported.applyWindowFlags(this)
        spHelper = SPHelper(this)
        // The read defaults to 0, so a fresh install starts on HLS.
        val initial = spHelper.preferences.getInt("live_format", 0)
        setContent {
            AppTheme(darkTheme = false) {
                // Any stored value other than 1 is treated as 0, so exactly one of the two rows is
                // selected. remember keeps the choice across recompositions.
                val formatState = remember { mutableStateOf(if (initial == 1) 1 else 0) }
                Column(
                    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(getString(R.string.managerarea_changeport), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
                    // Tapping a row changes only the on-screen state; nothing is stored yet.
                    selectableFormatRow("HLS (" + getString(R.string.live_format_hls) + ")", formatState.value == 0) { formatState.value = 0 }
                    selectableFormatRow("MPEG-TS (" + getString(R.string.live_format_ts) + ")", formatState.value == 1) { formatState.value = 1 }
                    // Saving writes the current choice and confirms with a toast; pressing it
                    // again simply rewrites the same value.
                    ResponsiveButton(label = getString(R.string.save), onClick = {
                        spHelper.setLiveFormat(formatState.value)
                        Toasty.show(this@SettingFormatActivity, getString(R.string.saved_successfully))
                    })
                }
            }
        }
    }

    @Composable
    fun selectableFormatRow(formatName: String, selected: Boolean, onSelect: () -> Unit) {
        // The whole row is the click target, and because padding comes after clickable, the padded
        // area also responds.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick is null, so the radio button only displays the state and the row's clickable
            // handles selection.
            RadioButton(selected = selected, onClick = null)
            Spacer(Modifier.width(16.dp))
            Text(formatName, color = MaterialTheme.colorScheme.onBackground)
        }
    }
}
