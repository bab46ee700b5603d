/*
 * Builds the general settings screen for SettingGeneralActivity. invoke() creates one remembered
 * mutable state for each constructor value and uses the login type to decide which sections to
 * show. It then lays out a header row, a settings surface and up to two limit-picker dialogs. The
 * same state objects go to SettingGeneralToggleLauncher, the header button's action, and to
 * SettingGeneralActivityOnCreateSurfaceContent, the surface body, so both work on one shared set
 * of values. showTvChannelItems swaps the button for a spinner. showFirstToggle and
 * showSecondToggle control whether the two dialogs are composed.
 */
package solvotor.pro.activity

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import solvotor.pro.R
import solvotor.pro.activity.ui.components.ResponsiveButton
import unnamed.ContextCallback
import unnamed.LimitSelectCallback
import unnamed.ModifierUtils
import unnamed.StateAction

class SettingGeneralActivityOnCreateContent(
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

    @Composable
    operator fun invoke() {
        // Both pickers offer this one list of options.
        val limitOptions = listOf(10, 20, 30, 40, 50, 55)
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // The launcher must be registered during composition, which is why it is created here. It
        // is only passed into the surface content. Its result goes to ContextCallback.
        val permissionLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ContextCallback(context, 6))
        // A null userAgent becomes an empty string, so the state always holds a non-null String.
        // Each remember here runs its initializer only on the first composition, so later
        // recompositions do not reset edited values back to the constructor arguments.
        val userAgentState = remember { mutableStateOf(userAgent ?: "") }
        val firstToggleState = remember { mutableStateOf(firstToggle) }
        val secondToggleState = remember { mutableStateOf(secondToggle) }
        // The explicit Boolean? type keeps a null initial value as null instead of forcing it to
        // true or false.
        val nullableFlagState = remember { mutableStateOf<Boolean?>(nullableFlag) }
        val thirdToggleState = remember { mutableStateOf(thirdToggle) }
        val firstLimitState = remember { mutableStateOf(firstLimit) }
        val secondLimitState = remember { mutableStateOf(secondLimit) }
        val fourthToggleState = remember { mutableStateOf(fourthToggle) }
        val fifthToggleState = remember { mutableStateOf(fifthToggle) }
        // Starts false, so the button shows first. The launcher receives this state as `show`;
        // while it is true, the header shows a progress indicator instead of the button.
        val showTvChannelItems = remember { mutableStateOf(false) }

        // These visibility flags start false, so no dialog is composed at first. The surface
        // content receives both flags and can set them to open a picker.
        val showFirstToggle = remember { mutableStateOf(false) }
        val showSecondToggle = remember { mutableStateOf(false) }
        // The login type is read again on every recomposition and is not remembered.
        val loginType = activity.spHelper.getLoginType()
        // For "playlist" the result is showFirst = false, showSecond = false, showThird = true.
        // For "single_stream" all three are false. Any other value makes all three true.
        val showFirst = loginType != "playlist" && loginType != "single_stream"
        // This uses the same condition as showFirst but is passed separately to the surface
        // content.
        val showSecond = loginType != "playlist" && loginType != "single_stream"
        val showThird = loginType != "single_stream"

        // The dialogs come after the Column inside this Box, so they are composed on top of the
        // settings layout.
        Box(
            modifier =
                Modifier.Companion
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
        ) {
            Column(
                modifier =
                    Modifier.Companion
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // The back button appears only when the activity is not on a tablet. Tapping
                    // it calls finish(). It reuses the settings icon.
                    if (!activity.isTablet) {
                        IconButton(
                            onClick = {
                                activity.finish()
                            },
                            modifier = Modifier.Companion.padding(end = 8.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_settings),
                                contentDescription = "General Settings Icon",
                            )
                        }
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_settings),
                        contentDescription = "General Settings Icon",
                        modifier =
                            Modifier.Companion
                                .size(32.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    Spacer(
                        modifier =
                            Modifier.Companion
                                .width(12.dp)
                    )
                    // weight(1f) lets the title take all the width left over, which pushes the
                    // button or spinner to the end of the row. The text comes from a string
                    // resource id.
                    Text(
                        text = activity.getString(2131952015),
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        modifier =
                            Modifier.Companion.weight(1f)
                    )
                    // Only one of the two is composed at a time, so the button cannot be tapped
                    // again while the indicator shows.
                    if (showTvChannelItems.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.Companion.size(28.dp),
                            color = MaterialTheme.colorScheme.primary
                        )
                    } else {
                        // The click handler is an object that holds every setting state plus
                        // showFirst. It does not receive showSecond or showThird.
                        ResponsiveButton(
                            text = activity.getString(2131952472),
                            onClick =
                                SettingGeneralToggleLauncher(
                                    coroutineScope = coroutineScope,
                                    show = showTvChannelItems,
                                    activity = activity,
                                    showFirst = showFirst,
                                    context = context,
                                    firstToggle = firstToggleState,
                                    secondToggle = secondToggleState,
                                    thirdToggle = thirdToggleState,
                                    fourthToggle = fourthToggleState,
                                    fifthToggle = fifthToggleState,
                                    tvChannelLimit = nullableFlagState,
                                    firstLimit = firstLimitState,
                                    secondLimit = secondLimitState,
                                    userAgent = userAgentState
                                )
                        )
                    }
                }
                // The surface content takes eighteen positional arguments. Their order must match
                // the constructor of SettingGeneralActivityOnCreateSurfaceContent, because several
                // neighbours share a type, such as the Boolean flags and the MutableState values.
                Surface(
                    modifier = ModifierUtils.withFactor(Modifier.Companion.fillMaxWidth(), 1f),
                    shape = MaterialTheme.shapes.medium,
                    colors =
                        SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.surface),
                    content =
                        SettingGeneralActivityOnCreateSurfaceContent(
                            showFirst,
                            activity,
                            showThird,
                            coroutineScope,
                            context,
                            permissionLauncher,
                            showSecond,
                            userAgentState,
                            firstToggleState,
                            secondToggleState,
                            nullableFlagState,
                            thirdToggleState,
                            fourthToggleState,
                            fifthToggleState,
                            showFirstToggle,
                            firstLimitState,
                            showSecondToggle,
                            secondLimitState
                        )
                )
            }
            // The dialog exists only while showFirstToggle is true. onSelect receives
            // firstLimitState and showFirstToggle, and onDismiss receives showFirstToggle, so both
            // callbacks work on this dialog's own state.
            if (showFirstToggle.value) {
                activity.LimitPickerDialog(
                    title = activity.getString(2131952484) ?: "Selecione o limite",
                    options = limitOptions,
                    unit = " ${activity.getString(2131952253) ?: ""}",
                    selectedValue = firstLimitState.value,
                    onSelect =
                        LimitSelectCallback(
                            context,
                            activity,
                            firstLimitState,
                            showFirstToggle,
                            0
                        ),
                    onDismiss = StateAction(5, showFirstToggle)
                )
            }

            // This mirrors the first dialog but is bound to secondLimitState and showSecondToggle.
            // It uses a different unit string, and the trailing values for LimitSelectCallback and
            // StateAction also differ from the first dialog.
            if (showSecondToggle.value) {
                activity.LimitPickerDialog(
                    title = activity.getString(2131952484) ?: "Selecione o limite",
                    options = limitOptions,
                    unit = " ${activity.getString(2131952109) ?: ""}",
                    selectedValue = secondLimitState.value,
                    onSelect =
                        LimitSelectCallback(
                            context,
                            activity,
                            secondLimitState,
                            showSecondToggle,
                            1
                        ),
                    onDismiss = StateAction(6, showSecondToggle)
                )
            }
        }
    }
}
