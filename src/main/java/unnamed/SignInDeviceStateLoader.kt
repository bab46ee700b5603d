/*
 * Loads four values from the activity's spHelper into the four Compose states each time it is
 * invoked, with the suffix appended to the third. The branch value picks one of three arms, but
 * every arm makes the same four reads in the same order, so the result never depends on the
 * branch.
 */
package unnamed

import androidx.compose.runtime.MutableState

import solvotor.pro.activity.SignInDeviceActivity

/**
 * Fills the four states from the activity's stored settings; missing values become empty strings.
 */
class SignInDeviceStateLoader(
    private val activity: SignInDeviceActivity,
    private val suffix: String,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val thirdState: MutableState<String>,
    private val fourthState: MutableState<String>,
    private val branch: Int,
) : Function0<Unit> {
    /**
     * Reads the app zap, TV link, app name and share link in that order and writes each one
     * straight into its own state.
     */
    override fun invoke() {
        when (branch) {
            0 -> {
                val register = activity

                firstState.value = register.spHelper.getAppZap() ?: ""
                secondState.value = register.spHelper.getAppLinkTv() ?: ""
                // The parentheses make the elvis apply before the plus, so a missing name yields
                // the suffix alone; a name "Box" with suffix " TV" gives "Box TV".
                thirdState.value = (register.spHelper.getAppName()
                    ?: "") + suffix
                fourthState.value = register.spHelper.getShareLink() ?: ""


            }

            // Same reads and writes as branch 0.
            1 -> {
                val register = activity

                firstState.value = register.spHelper.getAppZap() ?: ""
                secondState.value = register.spHelper.getAppLinkTv() ?: ""
                thirdState.value = (register.spHelper.getAppName()
                    ?: "") + suffix
                fourthState.value = register.spHelper.getShareLink() ?: ""

            }

            else -> {
                // Any branch other than 0 or 1 lands here and fills the states exactly as the
                // other arms do.
                val register = activity

                firstState.value = register.spHelper.getAppZap() ?: ""
                secondState.value = register.spHelper.getAppLinkTv() ?: ""
                thirdState.value = (register.spHelper.getAppName()
                    ?: "") + suffix
                fourthState.value = register.spHelper.getShareLink() ?: ""
            }
        }
    }
}
