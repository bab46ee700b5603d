/*
 * Composes the device sign-in screen from helpers on SignInDeviceActivity: a panel with the QR
 * card and option buttons, and a list of synced accounts. The two sit side by side in landscape
 * and are stacked otherwise. Account data flows from activity.performSync into a snapshot state
 * list, with a loading flag toggled through a callback. AccountsContainerContent then renders
 * either a spinner or one clickable row per account. A sync runs once when the screen first
 * composes and again on each Sincronizar press.
 */
package solvotor.pro.activity

import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import solvotor.pro.item.ItemUsers
import solvotor.pro.utils.helper.RoomDbBridge

/**
 * Device sign-in: shows this device's ID (ANDROID_ID) with its QR card, syncs the accounts the
 * panel holds for it (get_device_user) on open and on demand, logs in the account clicked, and
 * offers the device trial, VPN, privacy page and the way back to the method menu.
 */
@Composable
fun SignInDeviceScreen(activity: SignInDeviceActivity, isLandscape: Boolean) {
    // remember keeps one repository and one device ID for the life of this composition instead of
    // rebuilding them on each recomposition.
    val repository = remember { RoomDbBridge.provideRepository(activity) }
    // A null ANDROID_ID becomes an empty string.
    val deviceId = remember { Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: "" }
    // This is a snapshot state list, so changes made by performSync recompose the account list.
    val accounts = remember { mutableStateListOf<ItemUsers>() }
    val loading = remember { mutableStateOf(false) }
    val firstAccount = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // The sync is launched in the composition's scope, so a running sync is cancelled when the
    // screen leaves composition. The trailing empty lambda ignores that callback.
    val sync: () -> Unit = { scope.launch { activity.performSync(repository, deviceId, accounts, { loading.value = it }, {}) } }
    // Keyed on Unit, so the initial sync runs once and not on every recomposition.
    LaunchedEffect(Unit) { sync() }
    val panel = @Composable {
        activity.QRCodeContainer(activity.spHelper.appLinkTv + deviceId, "", "", deviceId, deviceId, false)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            activity.OptionButton("Sincronizar", sync)
            activity.OptionButton("Teste", { scope.launch { activity.fetchTrialLoginData({ loading.value = it }, activity, repository) } })
            // The VPN button appears only when spHelper.VPN() returns true.
            if (activity.spHelper.VPN()) activity.OptionButton("VPN", { activity.openVpnActivity() })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            activity.OptionButton("Voltar", { activity.openSelectPlayer() })
            activity.OptionButton("Privacidade", { activity.openWebPage() })
        }
    }
    val list = @Composable {
        activity.AccountsContainer(accounts, loading.value, firstAccount) { activity.loadLogin(repository, it) }
    }
    Column(Modifier.fillMaxSize().background(Color(0xFF03091E)).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // In landscape, the list's weight(1f) gives it all the width the panel leaves.
        if (isLandscape) Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) { Column { panel() }; Column(Modifier.weight(1f)) { list() } }
        else { panel(); list() }
    }
}

/** Accounts the panel holds for this device: a spinner while syncing, else one row per account. */
@Composable
fun AccountsContainerContent(loading: Boolean, accounts: List<ItemUsers>, firstItemFocusRequester: FocusRequester, onAccountClick: (ItemUsers) -> Unit) {
    // The early return hides the list entirely while loading, whatever accounts already holds.
    if (loading) {
        CircularProgressIndicator(Modifier.padding(16.dp))
        return
    }
    LazyColumn(Modifier.fillMaxWidth().padding(8.dp)) {
        itemsIndexed(accounts) { index, user ->
            val modifier = if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier
            Text(user.userName + "  ·  " + user.dnsBase, color = Color.White,
                modifier = modifier.fillMaxWidth().clickable { onAccountClick(user) }.padding(12.dp))
        }
    }
}
