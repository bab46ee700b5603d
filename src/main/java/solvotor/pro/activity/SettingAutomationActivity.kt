package solvotor.pro.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import solvotor.pro.R

/**
 * TV Material icon whose tint follows the theme's onBackground colour; no size is set here.
 */
private val settingAutomationLambda: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_left_line),
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground
    )
}
