package solvotor.pro.activity

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Inner Box fills the caller's box and centres the icon, so the arrow stays centred whatever size
 * the outer box is.
 */
private val notificationsLambda1: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Tint is fixed to white rather than taken from the theme, unlike the label below.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
/**
 * RowScope receiver, so this label only fits a Row slot; its colour follows the theme's onSurface.
 */
private val notificationsLambda2: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "Voltar ao Início",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Inbox: the panel's notification_data (Callback.historyItems) and the local notifications that
 * SPHelper.addLocalNotification keeps ("eventType_millis|title|body|expiryDate", texts Uri-encoded), newest first.
 * A card opens its full text.
 */
class NotificationsActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(solvotor.pro.utils.helper.LocaleHelper.applySavedLocale(newBase))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val items = loadNotifications(solvotor.pro.utils.helper.SPHelper(this))
        setContent {
            solvotor.pro.activity.ui.theme.AppTheme(darkTheme = false) {
                val opened = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<solvotor.pro.item.ItemNotification?>(null) }
                androidx.compose.foundation.layout.Column(Modifier.fillMaxSize().padding(24.dp)) {
                    androidx.compose.material3.Text(getString(R.string.notifications), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
                    emptyStateView(items.isEmpty())
                    androidx.compose.foundation.lazy.LazyColumn(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                        items(items.size) { i -> NotificationCard(items[i]) { opened.value = items[i] } }
                    }
                }
                opened.value?.let { item ->
                    androidx.compose.material3.AlertDialog(
                        onDismissRequest = { opened.value = null },
                        confirmButton = { androidx.compose.material3.TextButton(onClick = { opened.value = null }) { androidx.compose.material3.Text("OK") } },
                        title = { androidx.compose.material3.Text(item.title.orEmpty()) },
                        text = { androidx.compose.material3.Text(item.description.orEmpty().ifEmpty { item.msg.orEmpty() }) }
                    )
                }
            }
        }
    }

    @Composable
    fun NotificationCard(item: solvotor.pro.item.ItemNotification, onClick: () -> Unit) {
        androidx.compose.material3.Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
                androidx.compose.material3.Text(item.title.orEmpty(), fontWeight = FontWeight.Bold)
                androidx.compose.material3.Text(item.msg.orEmpty())
                androidx.compose.material3.Text(item.date.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    @Composable
    fun emptyStateView(show: Boolean) {
        if (show) androidx.compose.material3.Text(getString(R.string.no_data_found), color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.padding(vertical = 24.dp))
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /** Panel and local notifications together, newest first (dates that don't parse go last). */
        @JvmStatic
        fun loadNotifications(sp: solvotor.pro.utils.helper.SPHelper): List<solvotor.pro.item.ItemNotification> {
            val format = java.text.SimpleDateFormat(DATE_FORMAT, java.util.Locale.US)
            val list = ArrayList<solvotor.pro.item.ItemNotification>()
            solvotor.pro.callback.Callback.getHistoryItems().forEach { if (it is solvotor.pro.item.ItemNotification) list.add(it) }
            for (entry in sp.preferences.getStringSet("local_notifications", emptySet()).orEmpty()) {
                val parts = entry.split("|").map(android.net.Uri::decode)
                val head = parts[0]
                val millis = head.substringAfterLast('_').toLongOrNull() ?: 0L
                list.add(solvotor.pro.item.ItemNotification(head, parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" }, parts.getOrElse(2) { "" }, format.format(java.util.Date(millis))))
            }
            fun time(item: solvotor.pro.item.ItemNotification) = try { format.parse(item.date.orEmpty())?.time ?: 0L } catch (e: Exception) { 0L }
            return list.sortedByDescending { time(it) }
        }
    }
}
