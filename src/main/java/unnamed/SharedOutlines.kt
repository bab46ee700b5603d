package unnamed

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp

// Small builders shared by the inspector and path lambdas.
object SharedOutlines {
    /** Adds [label] = [value] dp to [properties] of [info] and returns them for the next property. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun putDpProperty(value: Float, properties: ValueElementSequence, label: String, info: InspectorInfo): ValueElementSequence {
        properties.set(label, Dp(value))
        return properties
    }
}
