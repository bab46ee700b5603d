/*
 * Draws a 28 dp AndroidView centred in a box that fills its BoxScope parent. The view is built
 * once, then bound through an update callback that carries the position and a shared nullable Int
 * state.
 */
package solvotor.pro.activity.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.ComposeLambdaDispatcher2
import unnamed.ListContentLambda

class DashboardTopBarIcon(
    private val position: Int,
    private val sharedState: androidx.compose.runtime.MutableState<Int?>
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.layout.BoxScope.invoke() {
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            androidx.compose.ui.viewinterop.AndroidView(
                factory = remember { ComposeLambdaDispatcher2(17) },
                update = remember(position) { ListContentLambda(position, sharedState, 3) },
                modifier = Modifier.size(28.dp)
            )
        }
    }
}
