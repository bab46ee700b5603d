package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import solvotor.pro.item.ItemChannel

// Focus-change callback for a channel entry: mirrors the focus flag into [focusState] and,
// while focused, reports the channel's stream icon. Case 0 serves FilterActivity, any other
// case FilterPlaylistActivity.
class FocusStreamIconListener(
    private val onStreamSelected: (Any?) -> Any?,
    private val channel: ItemChannel,
    private val focusState: MutableState<Boolean>,
    private val caseId: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(state: FocusState) {
        // Both branches run the same code; caseId only tells apart the two calling screens.
        when (caseId) {
            0 -> {
                val isFocused = state.isFocused
                // The flag is written on every focus change, so it clears again when focus leaves.
                focusState.value = isFocused
                // The icon is reported only while focused, never on losing focus.
                if (state.isFocused) {
                    onStreamSelected.invoke(channel.streamIcon)
                }
            }
            else -> {
                val isFocused = state.isFocused
                focusState.value = isFocused
                if (state.isFocused) {
                    onStreamSelected.invoke(channel.streamIcon)
                }
            }
        }
    }
}
