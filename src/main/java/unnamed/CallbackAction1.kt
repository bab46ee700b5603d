package unnamed

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

/**
 * Kinds 0 to 6 return Unit whatever the callback gives back; any other kind returns the callback
 * result, which must be an Offset.
 */
class CallbackAction1(
    val kind: Int,
    val callback: () -> Any?
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            // Runs the callback only when the state reports focus
            3 -> if ((p0 as FocusState).isFocused) callback()
            4 -> callback()
            5 -> callback()
            6 -> callback()
            // Returns the offset supplied by the callback
            else -> return callback() as Offset
        }
        return Unit
    }
}
