package solvotor.pro.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Title above a group of rows of the general settings. */
@Composable
fun SettingsSectionHeader(title: String) {
    Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
}

/** Labelled text field of the general settings (the profile name). */
@Composable
fun JetflixTextField(value: String, onValueChange: (String) -> Unit, label: String, singleLine: Boolean = true) {
    OutlinedTextField(value = value, onValueChange = onValueChange, label = { Text(label) },
        singleLine = singleLine, modifier = Modifier.fillMaxWidth())
}

/** Page background of the UI settings: the theme's background colour behind the content. */
@Composable
fun UnifiedPageBackground(content: @Composable () -> Unit) {
    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) { content() }
}

/** Frame of the UI settings page. */
@Composable
fun AppScaffold(content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(Modifier.fillMaxSize(), color = Color.Transparent) { content() }
}

/** Top bar with a back button (left out on tablets, which use the remote's BACK) and the title. */
@Composable
fun TopAppBar(title: @Composable () -> Unit, onBack: () -> Unit, isTablet: Boolean) {
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        if (!isTablet) {
            androidx.compose.material3.IconButton(onClick = onBack) {
                androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(solvotor.pro.R.drawable.round_menu_ab_back_24), "Back", tint = MaterialTheme.colorScheme.onBackground)
            }
        }
        title()
    }
}

@Composable
fun PageTitle(text: String) {
    Text(text, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
}

/** A short hint on a tinted card. */
@Composable
fun InfoCard(message: String) {
    androidx.compose.material3.Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(message, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(12.dp))
    }
}

@Composable
fun AppButton(onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    androidx.compose.material3.Button(onClick = onClick, content = content)
}
