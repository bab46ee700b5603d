package solvotor.pro.activity.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// --- EpgTimelineItemContent ---

/**
 * Content of a single EPG (Electronic Program Guide) timeline item in a lazy list.
 *
 * @param programs The list of [EpgProgram] objects to display in the timeline.
 * @param onProgramClick A callback function invoked when an [EpgItemCard] is clicked.
 * @param index Position of this item in [programs].
 */
@Composable
fun LazyItemScope.EpgTimelineItemContent(
    programs: List<EpgProgram>,
    onProgramClick: (EpgProgram) -> Unit,
    index: Int
) {
    // index must be a valid position in programs, or this throws IndexOutOfBoundsException.
    val currentProgram = programs[index]

    // The click action is recreated only when the callback or the program changes.
    val onClick = remember(onProgramClick, currentProgram) {
        // Between changes the card gets the same handler instance on every recomposition, instead
        // of a new lambda each time.
        ProgramClickAction(onProgramClick, currentProgram)
    }

    // Compose the EpgItemCard for the individual program.
    EpgItemCard(
        currentProgram, // The program data
        onClick, // The click handler
        Modifier
    )
}
