/*
 * Emits the header of a subtitle settings list into a LazyListScope as four items in fixed order:
 * title, font size row, color row and outline row. Every item gets the same preferences, dismiss
 * callback and four MutableState objects, so all rows work on one shared set of track, style and
 * colour state.
 */
package solvotor.pro.activity.ui.screens

import android.content.SharedPreferences

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import solvotor.pro.data.model.SubtitleModel

class SubtitlesHeaderBuilder(
    private val preferences: SharedPreferences,
    private val onDismiss: () -> Unit,
    private val selectedTrack: MutableState<SubtitleModel?>,
    private val selectedStyle: MutableState<String>,
    private val textColor: MutableState<Color>,
    private val outlineColor: MutableState<Color>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            SubtitlesHeaderTitle(
                preferences,
                onDismiss,
                selectedTrack,
                selectedStyle,
                textColor,
                outlineColor
            )
        }
        lazyListScope.item {
            // Argument order differs per row (selectedStyle third here, textColor and outlineColor
            // third below), so each call must match its composable's own parameter order.
            SubtitlesFontSizeRow(
                preferences, onDismiss, selectedStyle, selectedTrack, textColor, outlineColor
            )
        }
        lazyListScope.item {
            SubtitlesColorRow(
                preferences, onDismiss, textColor, selectedTrack, selectedStyle, outlineColor
            )
        }
        lazyListScope.item {
            SubtitlesOutlineRow(
                preferences, onDismiss, outlineColor, selectedTrack, selectedStyle, textColor
            )
        }
    }
}
