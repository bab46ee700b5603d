/*
 * Serves as one `(Any?) -> Unit` callback whose `kind` chooses how the argument is written into
 * `state`. Focus kinds set `state` to null when the watched element gains focus. Value kinds store
 * a nullable or non-null string, an int, a movie's stream icon or a series cover. The remaining
 * kinds, including any kind above 28, pass the focus state and `state` to
 * `FocusStateUtils.syncFocusState`. Many kinds share identical bodies, so callers tell them apart
 * only by the number they pass.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import solvotor.pro.activity.MovieActivity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity

/** Writes focus or value changes into [state]; [kind] selects which callback runs. */
class StateUpdater(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Only gaining focus clears the value; losing focus leaves it as it was.
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            1 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            2 -> {
                // A nullable cast, so null is stored as is.
                state.value = p0 as String?
            }
            3 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            4 -> {
                state.value = p0 as String?
            }
            5 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            6 -> {
                // Stores the movie's stream icon, not the entity itself.
                state.value = ((p0 as MovieEntity).streamIcon)
            }
            7 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            8 -> {
                // Stores the series cover field from the entity.
                state.value = ((p0 as SeriesEntity).cover)
            }
            9 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            10 -> {
                state.value = p0 as String?
            }
            11 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            12 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            13 -> {
                // A non-null cast, so a null argument throws instead of being stored.
                state.value = p0 as Int
            }
            14 -> {
                // Hands the focus state, the literal name `"it"` and the shared state to
                // `syncFocusState`.
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            15 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            16 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            17 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            18 -> {
                if ((p0 as FocusState).hasFocus) state.value = null
            }
            19 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            20 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            21 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            22 -> {
                val focusState = p0 as FocusState?
                MovieActivity.INITIAL_PAGE
                FocusStateUtils.syncFocusState(focusState, "it", state)
            }
            23 -> {
                // Unlike kinds 2, 4 and 10, this cast does not accept null and throws on a null
                // argument.
                state.value = (p0 as String)
            }
            24 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            25 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            26 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            27 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            28 -> {
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
            else -> {
                // Every kind above 28 falls through to this same sync call.
                FocusStateUtils.syncFocusState(p0 as FocusState?, "it", state)
            }
        }
    }
}
