/*
 * Wraps the settings screen in AppTheme with darkTheme forced to false and passes the page type
 * and all nine initial values, in the same order, to SettingUIActivityOnCreate11, which draws the
 * screen.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

internal class SettingUIActivityOnCreate1(
    private val activity: SettingUIActivity,
    private val pageType: Int,
    private val initialStateOne: Boolean?,
    private val initialStateTwo: Boolean?,
    private val initialStateThree: Boolean,
    private val initialStateFour: Boolean,
    private val initialStateFive: Boolean,
    private val initialStateSix: Boolean?,
    private val initialStateSeven: Boolean,
    private val initialStateEight: Boolean,
    private val initialStateNine: Int
) {
    @Composable
    operator fun invoke() {
        // These two locals only alias the eighth and ninth values, which are passed in the same
        // positions as before.
        val isDefaultFavorite = initialStateEight
        val defaultSection = initialStateNine
        AppTheme(darkTheme = false) {
            SettingUIActivityOnCreate11(activity, pageType, initialStateOne, initialStateTwo, initialStateThree, initialStateFour, initialStateFive, initialStateSix, initialStateSeven, isDefaultFavorite, defaultSection)()
        }
    }
}
