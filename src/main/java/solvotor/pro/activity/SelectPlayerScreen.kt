/*
 * Builds the sign-in option screen from the live config state, which comes from the config manager
 * reached through the Hilt DatabaseEntryPoint. Built-in options and panel pages share one lazy
 * grid whose column count follows orientation. Built-in cards get an OptionClickHandler and page
 * cards get a RedirectAction. Each RedirectAction is handed qrDialogUrl, and a non-empty value
 * there shows QrCodeActionDialog until dismissal clears it. The back press and the two bottom
 * buttons all go through LanguageDialogLambda, with modes 0, 2 and 1.
 */
package solvotor.pro.activity

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import dagger.hilt.EntryPoints
import solvotor.pro.activity.ui.components.QrCodeActionDialog
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemSelect
import solvotor.pro.utils.DynamicUIHelper
import unnamed.LanguageDialogLambda

/**
 * Sign-in method menu of SelectPlayerActivity: entries follow the config flags (device ID,
 * activation code, Xui, stream (four entries), playlist, single, the two fixed entries, local
 * storage), then the panel pages that target "select_player"; the QR card shows in stream mode;
 * the two buttons open the language picker and the terms page.
 */
internal class SelectPlayerScreen(val activity: SelectPlayerActivity) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Unkeyed remember, so the entry point lookup runs once while this screen stays in the
        // composition.
        val configManager = remember { EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).configManager() }
        // Each new config value recomposes the screen, which rebuilds items through the keyed
        // remember below.
        val configState by configManager.configState.collectAsState()
        // Keyed on configState, so the list is rebuilt only when config changes, and the order of
        // adds is the grid order. For example, with only stream and local storage enabled and
        // forceLandscape false, it holds 4 + 2 + 1 = 7 entries.
        val items = remember(configState) {
            val list = ArrayList<ItemSelect>()
            if (configState.isDeviceIDSelectionEnabled) list.add(ItemSelect(activity.getString(2131952121), 2131231118, false))
            if (configState.isActivationCodeEnabled) list.add(ItemSelect(activity.getString(2131952120), 2131231375, false))
            if (configState.isXuiSelectionEnabled) list.add(ItemSelect(activity.getString(2131952122), 2131231133, false))
            if (configState.isStreamSelectionEnabled) {
                list.add(ItemSelect(activity.getString(2131952526), 2131231195, false))
                list.add(ItemSelect(activity.getString(2131951652), 2131231393, true))
                list.add(ItemSelect(activity.getString(2131952570), 2131231107, true))
                list.add(ItemSelect(activity.getString(2131952563), 2131231369, true))
            }
            if (configState.isPlaylistSelectionEnabled) list.add(ItemSelect(activity.getString(2131952202), 2131231345, false))
            if (configState.isSingleSelectionEnabled) list.add(ItemSelect(activity.getString(2131952428), 2131231196, false))
            // These two entries are added whatever the flags say, so the list is never empty.
            list.add(ItemSelect(activity.getString(2131952102), 2131231376, true))
            list.add(ItemSelect(activity.getString(2131952539), 2131231396, true))
            // Even with local storage enabled, this entry is left out while
            // activity.forceLandscape is true.
            if (configState.isLocalStorageEnabled && !activity.forceLandscape) list.add(ItemSelect(activity.getString(2131952540), 2131231169, true))
            list
        }
        // Unkeyed, so the page list is filtered once; a page whose targetScreen is null fails the
        // case-insensitive match.
        val pages = remember { Callback.getArrayListSelectPage().filter { "select_player".equals(it.targetScreen, ignoreCase = true) } }
        // An empty string means no QR dialog is shown.
        val qrDialogUrl = remember { mutableStateOf("") }
        // Overrides the default back action with mode 0 of LanguageDialogLambda.
        BackHandler { LanguageDialogLambda(activity, 0).invoke() }
        val qrBitmap = activity.qrCodeBitmap.value
        // The QR block needs both stream mode and a non-null bitmap; if either is missing it is
        // skipped.
        if (configState.isStreamSelectionEnabled && qrBitmap != null) {
            Column { with(QrCodeContent(activity)) { invoke() }; with(DeviceIdRow(activity)) { invoke() } }
        }
        // Landscape gives 4 columns and any other orientation gives 2, so 7 built-in items fill 4
        // rows in portrait and 2 in landscape.
        val columns = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
        // Height is capped at 420dp, and rows past that scroll inside the grid.
        LazyVerticalGrid(GridCells.Fixed(columns), Modifier.fillMaxWidth().heightIn(max = 420.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Built-in options come before the panel pages in the same grid.
            items(items) { item -> activity.OptionGridCard(item, OptionClickHandler(activity, item)) }
            items(pages) { page ->
                activity.DynamicOptionGridCard(page, RedirectAction(context, page, qrDialogUrl))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Button(onClick = { LanguageDialogLambda(activity, 2).invoke() }) { Text(activity.getString(R.string.privacy_terms_title)) }
            Button(onClick = { LanguageDialogLambda(activity, 1).invoke() }) { Text(activity.getString(R.string.select_language_dialog_content)) }
        }
        // The dialog stays shown while the URL is non-empty; dismissing resets it to empty, which
        // removes the dialog on the next recomposition.
        qrDialogUrl.value.takeIf { it.isNotEmpty() }?.let { url -> QrCodeActionDialog(text = url, onDismiss = { qrDialogUrl.value = "" }) }
    }
}
