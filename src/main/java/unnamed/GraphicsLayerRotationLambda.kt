/*
 * Sets rotation around the X axis and camera distance on a graphics layer, and both kinds do the
 * same. rotationX is read from the state on each call and must hold a Number. cameraDistance is
 * twelve times the screen density, so a density of 2.75 gives 33.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.DetailsSeriesActivity

class GraphicsLayerRotationLambda(
    private val density: Density,
    private val rotationState: State<*>,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(arg0: Any) {
        val docs = arg0 as GraphicsLayerScope
        when (kind) {
            0 -> { // DetailsMovieActivity
                val num = DetailsMovieActivity.DEFAULT_INDEX
                docs.rotationX = (this.rotationState.value as Number).toFloat()
                docs.cameraDistance = this.density.density * 12.0f
            }
            else -> { // DetailsSeriesActivity
                val num = DetailsSeriesActivity.DEFAULT_INDEX
                docs.rotationX = (this.rotationState.value as Number).toFloat()
                docs.cameraDistance = this.density.density * 12.0f
            }
        }
    }
}
