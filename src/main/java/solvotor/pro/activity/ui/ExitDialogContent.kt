/*
 * Renders a modal exit confirmation: a dimmed full-size scrim holds a card with a title, a
 * question and two TV surfaces for confirm and cancel. A scrim click or the cancel button
 * dismisses the dialog by writing false to exitDialogState, while confirm ends the activity's
 * task. Focus changes on each button write a local highlight flag, which that button's label reads
 * to pick its text color. KeyPressHandler handles the Back key on the card, sharing
 * dialogVisibleState and exitDialogState with the caller. The focusRequester on cancel lets the
 * caller move initial focus there.
 */
package solvotor.pro.activity.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface

@Composable
internal fun BoxScope.ExitDialogContent(
    exitDialogState: MutableState<Boolean>,
    dialogVisibleState: MutableState<Boolean>,
    activity: AppCompatActivity,
    accentColor: Long,
    focusRequester: FocusRequester
) {
    // The scrim covers the whole parent BoxScope, so clicking anywhere on it closes the dialog by
    // clearing exitDialogState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { exitDialogState.value = false },
        contentAlignment = Alignment.Center
    ) {
        // These flags are remembered inside the dialog content. Both start false each time the
        // dialog enters composition and survive recompositions while it stays.
        val confirmHighlightState = remember { mutableStateOf(false) }
        val cancelHighlightState = remember { mutableStateOf(false) }
        
        // The key listener sits on the card, so key events from either focused button bubble up to
        // it. Back is consumed there, while other keys pass on to normal D-pad navigation.
        Column(
            modifier = Modifier
                .width(400.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF141722))
                .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                // Disabled click handler on the dialog card
                .clickable(enabled = false) { }
                .padding(24.dp)
                .onKeyEvent(KeyPressHandler(dialogVisibleState, exitDialogState)),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Sair do Aplicativo",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = "Tem certeza de que deseja sair do solvotor?",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                 // finishAffinity closes this activity and the ones below it in the same task. If
                 // it throws, the code falls back to finishing only this activity.
                 TvTouchSurface(
                    onClick = { 
                        try { activity.finishAffinity() } catch (e: Exception) { activity.finish() }
                    },
                    modifier = Modifier.weight(1f).height(48.dp).onFocusChanged { confirmHighlightState.value = it.isFocused },
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.08f),
                        focusedContainerColor = Color(0xFFFF3B30)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp))
                ) {
                    // Passing the flag in keeps the label's text color in step with this surface's
                    // focus.
                    ExitButtonLabel(confirmHighlightState)
                }
                // Cancel carries the passed focusRequester, so a caller can put focus on the
                // non-destructive choice when the dialog opens. When focused, it takes the accent
                // color, read as a packed ARGB value.
                TvTouchSurface(
                    onClick = { exitDialogState.value = false },
                    modifier = Modifier.weight(1f).height(48.dp).focusRequester(focusRequester).onFocusChanged { cancelHighlightState.value = it.isFocused },
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.08f),
                        focusedContainerColor = Color(accentColor)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp))
                ) {
                    CancelButtonLabel(cancelHighlightState)
                }
            }
        }
    }
}
