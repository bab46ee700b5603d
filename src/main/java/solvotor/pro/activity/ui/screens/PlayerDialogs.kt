/*
 * Builds the player's modal dialogs in Jetpack Compose: a video quality picker, an audio/subtitle
 * track picker, a parental control PIN prompt and a PIN setup dialog. Each dialog remembers one
 * FocusRequester and attaches it to the first list row or passes it to the PIN content. A
 * LaunchedEffect then requests focus so input starts inside the dialog, and any failure of that
 * request is caught and printed. Choices go back to the caller through callbacks. The PIN dialogs
 * read the stored adult password from SPHelper once and hand it, with remembered state holders, to
 * content builders.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import solvotor.pro.activity.ui.components.TvTouchSurface
import solvotor.pro.utils.helper.SPHelper
import java.util.ArrayList
import java.util.Locale

/**
 * Video Quality Selection Dialog
 */
@Composable
fun VideoQualityDialog(
    qualities: List<PlayerTrackOption>,
    onQualitySelected: (PlayerTrackOption) -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered so that the instance attached to row 0 in VideoQualityContent is the same one
    // asked for focus below.
    val focusRequester = remember { FocusRequester() }
    
    // Auto-focus first item when dialog opens
    LaunchedEffect(qualities) {
        // With an empty list no row carries the requester, so there is nothing to focus. The
        // effect is keyed on the list and runs again when a different list is passed.
        if (qualities.isNotEmpty()) {
            // requestFocus throws when the requester is not yet attached to a node, so the error
            // is only printed and the dialog still opens.
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    // Turning off the platform default width lets the dialog content size itself instead of taking
    // the window's standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // onDismiss is passed in so that picking a quality also closes the dialog.
        VideoQualityContent(focusRequester, qualities, onDismiss, onQualitySelected)
    }
}



/**
 * Audio/Subtitle Selection Dialog
 */
@Composable
fun AudioSubtitleDialog(
    title: String,
    options: ArrayList<PlayerTrackOption>,
    onTrackSelected: (PlayerTrackOption) -> Unit,
    onDismiss: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    
    // Auto-focus first item when dialog opens
    LaunchedEffect(options) {
        // Same guard as in the quality dialog: only a non-empty list has a first row carrying the
        // requester.
        if (options.isNotEmpty()) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(text = title, style = MaterialTheme.typography.titleLarge)
                LazyColumn {
                    // The index is used only to attach the focus requester to the first row.
                    itemsIndexed(options) { index, option ->
                        val isSelected = option.isSelected
                        // Each row keeps its own remembered focus flag, set by onFocusChanged
                        // below and read by all three colour choices in the row.
                        val isFocused = remember { mutableStateOf(false) }
                        TvTouchSurface(
                            onClick = { onTrackSelected(option) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                                .onFocusChanged { isFocused.value = it.isFocused }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column {
                                    val language = option.language
                                    // Focus takes priority over selection. A row that is both
                                    // selected and focused draws its label in surface, not
                                    // primary, while keeping the bold weight from isSelected.
                                    val textColor = when {
                                        isFocused.value -> MaterialTheme.colorScheme.surface
                                        isSelected -> MaterialTheme.colorScheme.primary
                                        else -> MaterialTheme.colorScheme.onSurface
                                    }
                                    Text(
                                        text = option.label,
                                        color = textColor,
                                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    // The language line is hidden when the value is null, empty or
                                    // exactly "Unknown". A value such as "eng" is shown as "ENG"
                                    // at 60% alpha.
                                    if (!language.isNullOrEmpty() && language != "Unknown") {
                                        val languageColor = if (isFocused.value) {
                                            MaterialTheme.colorScheme.surface
                                        } else {
                                            MaterialTheme.colorScheme.onSurface
                                        }
                                        // Locale.ROOT makes the uppercasing independent of the
                                        // device locale, so letters like 'i' do not change under
                                        // locale-specific rules.
                                        Text(
                                            text = language.uppercase(Locale.ROOT),
                                            color = languageColor.copy(alpha = 0.6f),
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                }
                                // Only the selected row shows the check icon. Its tint follows the
                                // same focus-first rule as the label.
                                if (isSelected) {
                                    val iconTint = if (isFocused.value) {
                                        MaterialTheme.colorScheme.surface
                                    } else {
                                        MaterialTheme.colorScheme.primary
                                    }
                                    Icon(
                                        painter = painterResource(2131231107),
                                        contentDescription = "Selected",
                                        modifier = Modifier.size(18.dp),
                                        tint = iconTint
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}



/**
 * Parental Control Password Dialog
 */
@Composable
fun ParentalControlDialog(
    onPinValidated: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val spHelper = remember { SPHelper(context) }
    // The stored PIN is read once per dialog instance, so a password change made while the dialog
    // is open is not seen here.
    val storedPin = remember { spHelper.adultPassword }
    var info = remember { mutableStateOf("") }
    var errorVisible = remember { mutableStateOf(false) }
    var focusRequester = remember { FocusRequester() }
    
    // If no PIN stored, unlock directly
    LaunchedEffect(storedPin) {
        // With no PIN stored, the caller is told the PIN was validated and then told to dismiss,
        // in that order, without any prompt being shown.
        if (storedPin.isEmpty()) {
            onPinValidated()
            onDismiss()
        }
    }
    
    LaunchedEffect(Unit) {
        // Focus is requested only when a prompt will actually be composed. With no PIN the
        // function returns before the Dialog exists.
        if (storedPin.isNotEmpty()) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    // The early return keeps the dialog from flashing on the first frame, before the effect above
    // has unlocked and dismissed.
    if (storedPin.isEmpty()) {
        return
    }
    
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The builder receives the state holders by reference along with the stored PIN, and the
        // composable it returns is invoked at once inside the Dialog.
        ParentalControlDialogContent(
            onDismiss,
            errorVisible,
            info,
            focusRequester,
            onPinValidated,
            storedPin
        )()
    }
}

/**
 * Shows the PIN setup form. It reads any existing adult password once and keeps three PIN text
 * states, each with its own nullable error message, then passes all of them to a content builder.
 */
@Composable
fun ParentalControlSetupDialog(
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val spHelper = remember { SPHelper(context) }
    val existingPin = remember { spHelper.adultPassword }
    // This is recomputed on each recomposition, but from the remembered PIN, so it stays fixed for
    // the life of the dialog.
    val isPinAlreadySet = existingPin.isNotEmpty()

    var currentPin = remember { mutableStateOf("") }
    var newPin = remember { mutableStateOf("") }
    var confirmPin = remember { mutableStateOf("") }
    // A null error means that field currently has no message to show.
    var currentPinError = remember { mutableStateOf<String?>(null) }
    var newPinError = remember { mutableStateOf<String?>(null) }
    var confirmPinError = remember { mutableStateOf<String?>(null) }

    var focusRequester = remember { FocusRequester() }

    // Unlike the PIN prompt, this requests focus unconditionally, because the setup form is always
    // composed.
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // SPHelper and the context are passed along with the state holders, so the builder works
        // on the same instances this function created.
        ParentalControlSetupLambda(
            onDismiss,
            isPinAlreadySet,
            focusRequester,
            currentPin,
            currentPinError,
            newPin,
            newPinError,
            confirmPin,
            confirmPinError,
            spHelper,
            context,
            existingPin)
    }
}

/** The quality list of [VideoQualityDialog]; the first row takes the focus. */
@Composable
private fun VideoQualityContent(
    focusRequester: FocusRequester,
    qualities: List<PlayerTrackOption>,
    onDismiss: () -> Unit,
    onQualitySelected: (PlayerTrackOption) -> Unit
) {
    // The padding sits on the LazyColumn, so it scrolls with the list inside the Surface.
    Surface {
        LazyColumn(modifier = Modifier.padding(24.dp)) {
            itemsIndexed(qualities) { index, option ->
                TvTouchSurface(
                    onClick = { onQualitySelected(option); onDismiss() },
                    modifier = Modifier.fillMaxWidth().then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                ) {
                    Text(text = option.label, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                }
            }
        }
    }
}
