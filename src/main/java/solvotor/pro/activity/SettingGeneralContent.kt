/*
 * Renders the general settings screen as one vertically scrolling column of text, toggle,
 * download, notification and home-channel rows. Every value shown comes from state holders passed
 * into the constructor, and every edit writes back into the same holder, so the owner sees changes
 * without callbacks. Row widgets are delegated to the activity's own composables, while the column
 * here only decides order, spacing and visibility. The notification row is different: it keeps
 * local state seeded from OneSignal and updates it through a coroutine launched on the supplied
 * scope.
 */
package solvotor.pro.activity

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Text

import com.onesignal.OneSignal

import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveTextField
import solvotor.pro.activity.ui.components.TvTouchSurface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns none of the state it displays: each MutableState belongs to the caller, and Content both
 * reads and mutates it.
 */
class SettingGeneralContent(
    private val showFirstToggle: Boolean,
    private val activity: SettingGeneralActivity,
    private val showSecondToggle: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val showTvChannelItems: Boolean,
    private val userAgentState: MutableState<String>,
    private val firstToggleState: MutableState<Boolean>,
    private val secondToggleState: MutableState<Boolean>,
    private val notificationsHeaderState: MutableState<Boolean>,
    private val animatedIconsState: MutableState<Boolean>,
    private val wifiOnlyState: MutableState<Boolean>,
    private val mobileDataState: MutableState<Boolean>,
    private val moviesChannelAction: MutableState<() -> Unit>,
    private val moviesChannelState: MutableState<Int>,
    private val favoritesChannelAction: MutableState<() -> Unit>,
    private val favoritesChannelState: MutableState<Int>
) {
    @Composable
    fun BoxScope.Content() {
        // The 16dp spacing applies between every direct child, so each Spacer below adds to it
        // rather than replacing it.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text("User Agent", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                // Every keystroke is written straight into userAgentState, with no trimming or
                // validation here.
                ResponsiveTextField(userAgentState.value, { userAgentState.value = it })
            }
            // Together with the 16dp arrangement spacing on both sides, this produces a 36dp gap
            // (16 + 4 + 16) between the user agent block and the first toggle.
            Spacer(modifier = Modifier.height(4.dp))
            // When showFirstToggle is false, the row is skipped but firstToggleState keeps
            // whatever value it already held; the same holds for the second toggle.
            if (showFirstToggle) activity.GeneralToggleRow(activity.getString(R.string.autoCategoriaTitulo), firstToggleState.value) { firstToggleState.value = it }
            if (showSecondToggle) activity.GeneralToggleRow(activity.getString(R.string.autoCategoria), secondToggleState.value) { secondToggleState.value = it }
            // This header toggle only flips notificationsHeaderState and is independent of the
            // OneSignal permission row further down.
            activity.GeneralToggleRow(activity.getString(R.string.notifications), notificationsHeaderState.value) { notificationsHeaderState.value = it }
            activity.GeneralToggleRow("Pausar todos os icones animados", animatedIconsState.value) { animatedIconsState.value = it }
            
            Spacer(modifier = Modifier.height(8.dp))
            Text(activity.getString(R.string.downloads_settings_desc) ?: "Rede e Downloads", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(vertical = 8.dp))
            
            // The Wi-Fi-only and mobile-data switches write to separate states, and nothing here
            // stops both being on or both being off.
            activity.DownloadSettingsRow(activity.getString(R.string.downloads_network_wifi_only) ?: "Baixar apenas via Wi-Fi", activity.getString(R.string.downloads_network_wifi_only_desc) ?: "Pausa downloads na rede móvel", wifiOnlyState.value) { wifiOnlyState.value = it }
            activity.DownloadSettingsRow(activity.getString(R.string.downloads_allow_mobile) ?: "Permitir dados móveis", activity.getString(R.string.downloads_allow_mobile_desc) ?: "Permite baixar usando redes 3G/4G/5G", mobileDataState.value) { mobileDataState.value = it }

            Spacer(modifier = Modifier.height(8.dp))
            Text("Notificações", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(vertical = 8.dp))
            
            // Seeded once from OneSignal's current permission and then remembered, so a permission
            // change made outside this screen is not reflected until the composable leaves and
            // re-enters composition.
            val notifyEnabledState = remember { mutableStateOf(OneSignal.Notifications.permission) }
            activity.DownloadSettingsRow(
                "Receber Alertas de Lançamentos",
                "Ativar notificações de novos conteúdos (VOD e Live)",
                notifyEnabledState.value
            ) {
                // Launched on the caller's scope because request suspends while the system dialog
                // is shown, and it must not block composition.
                scope.launch {
                    NotificationPermissionAction(context, notifyEnabledState).request()
                }
            }

            // The home-screen channel rows are shown only on Android 8.0 (API 26) and above; older
            // devices skip the whole section, header included.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Spacer(modifier = Modifier.height(8.dp))
                Text("Canais da Tela Inicial", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(vertical = 8.dp))
                // All three channel rows share one permission launcher and differ only in the
                // channel id read from spHelper.
                activity.ChannelRequestRow(
                    title = "Adicionar Canal de Filmes Recentes",
                    desc = "Exibe os últimos filmes recomendados na vitrine da tela inicial",
                    channelId = activity.spHelper.moviesChannelId,
                    permissionLauncher = permissionLauncher,
                    context = context
                )
                activity.ChannelRequestRow(
                    title = "Adicionar Canal de Séries Recentes",
                    desc = "Exibe as últimas séries recomendadas na vitrine da tela inicial",
                    channelId = activity.spHelper.seriesChannelId,
                    permissionLauncher = permissionLauncher,
                    context = context
                )
                activity.ChannelRequestRow(
                    title = "Adicionar Canal de Canais Favoritos",
                    desc = "Exibe seus canais favoritos na vitrine da tela inicial",
                    channelId = activity.spHelper.favoritesChannelId,
                    permissionLauncher = permissionLauncher,
                    context = context
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            // When showTvChannelItems is false, neither surface is built, and the movie and
            // favorites actions are never reachable from this screen.
            if (showTvChannelItems) {
                TvTouchSurface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
                    colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent, focusedContainerColor = Color.White.copy(alpha = 0.15f)),
                    border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
                    onClick = { moviesChannelAction.value() }
                ) { MovieCountLambda(activity, moviesChannelState)() }
                TvTouchSurface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.medium),
                    colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent, focusedContainerColor = Color.White.copy(alpha = 0.15f)),
                    border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary))),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
                    onClick = { favoritesChannelAction.value() }
                ) { LiveCountLambda(activity, favoritesChannelState)() }
            }
        }
    }
}
