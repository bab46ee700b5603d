/*
 * Applies the app theme around the general settings screen. The constructor stores the activity
 * and ten initial setting values. invoke() hands them, unchanged and in the same order, to
 * SettingGeneralActivityOnCreateContent and renders that content inside AppTheme.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

class SettingGeneralActivityOnCreate(
    private val activity: SettingGeneralActivity,
    private val userAgent: String?,
    private val firstToggle: Boolean,
    private val secondToggle: Boolean,
    private val nullableFlag: Boolean?,
    private val thirdToggle: Boolean,
    private val firstLimit: Int,
    private val secondLimit: Int,
    private val fourthToggle: Boolean,
    private val fifthToggle: Boolean
) {

    /**
     * This is composable, so it can only be called from a composition. Each call builds a new
     * content object from the stored values; that object's remembered state keeps its first values
     * across recompositions.
     */
    @Composable
    operator fun invoke() {
        AppTheme(false) {
            SettingGeneralActivityOnCreateContent(
                activity,
                userAgent,
                firstToggle,
                secondToggle,
                nullableFlag,
                thirdToggle,
                firstLimit,
                secondLimit,
                fourthToggle,
                fifthToggle
            ).invoke()
        }
    }
}
