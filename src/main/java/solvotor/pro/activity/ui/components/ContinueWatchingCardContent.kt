/*
 * Defines a BoxScope extension composable, so it can be called only inside a Box's content lambda.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.ContinueWatchingCardContent() {
}
