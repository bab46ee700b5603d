package solvotor.pro.activity.ui.screens

// --- ProgramClickAction ---

/**
 * Represents the action to be performed when an EPG program item is clicked.
 *
 * Associates a click event with a specific [EpgProgram].
 *
 * @param onSelect A lambda function that takes an [EpgProgram] and returns Unit.
 *                 This is the callback that will be invoked when the program is selected.
 * @param program The [EpgProgram] data object associated with this click action.
 */
internal class ProgramClickAction(
    private val onSelect: (EpgProgram) -> Unit,
    private val program: EpgProgram
) : () -> Unit {

    /**
     * Invokes the click action.
     *
     * This function is called when the associated EPG program item is clicked.
     * It delegates to the provided [onSelect] callback, passing the [program] data.
     */
    override fun invoke() {
        // This class holds both the callback and the program, so one instance can be remembered
        // and passed wherever a plain () -> Unit click handler is expected.
        onSelect(program)
    }
}
