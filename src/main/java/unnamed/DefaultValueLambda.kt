/*
 * Supplies a fallback value per variant, packing many Compose, lifecycle and serialization default
 * providers into a single Function0. invoke switches on the variant fixed at construction and
 * returns a shared constant, a freshly built object, null or Unit. Some variants throw instead of
 * returning. Any variant above 28 falls through to a zero IntOffset.
 */
package unnamed

import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration_androidKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.AutofillHighlightKt
import androidx.compose.foundation.text.BasicText_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.saveable.SaveableStateRegistryKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt

import solvotor.pro.activity.SettingPlayerActivity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind

/** Default values and default providers, selected by [variant]. */
class DefaultValueLambda(@JvmField val variant: Int) : Function0<Any?> {

    /**
     * Both arguments are ignored and the variant is always 26, so invoking this instance always
     * throws NullPointerException.
     */
    constructor(node: TextFieldCoreModifierNode, ref: Ref.IntRef) : this(26)

    /**
     * The owner argument is dropped; only the variant is kept.
     */
    constructor(owner: Any?, variant: Int) : this(variant)

    // The bare static reads only make sure the holder classes are initialized
    override fun invoke(): Any? {
        // Nothing is cached between calls, so variants that build an object, such as 2, 11, 16, 17
        // and 21, return a new instance each time.
        return when (variant) {
            0 -> Unit
            // Variants 1, 26, 27 and 28 never return a value; each call throws
            // NullPointerException.
            1 -> throw NullPointerException()
            2 -> {
                AutofillHighlightKt.a
                // The packed color integer is passed through unchanged into a new SolidColor
                // brush.
                SolidColor(Color(1308617531))
            }
            3 -> {
                BasicText_androidKt.a
                null
            }
            4 -> {
                CompositionErrorContextKt.a
                null
            }
            5 -> ComposerKt.b("Unexpected call to default provider")
            6 -> {
                DragGestureDetectorKt.a
                Unit
            }
            7 -> {
                DragGestureDetectorKt.a
                true
            }
            8 -> Unit
            // The Int is boxed on return because invoke is declared to return Any?.
            9 -> 3
            10 -> {
                InspectionTablesKt.a
                null
            }
            // Both index arrays hold a single zero, so the new state starts with one entry set to
            // zero in each array.
            11 -> LazyStaggeredGridState(intArrayOf(0), intArrayOf(0))
            12 -> {
                LocalLifecycleOwnerKt.a
                // Variants 12 and 14 have no usable default: reaching them means the named
                // CompositionLocal was read while no value was provided.
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }
            13 -> {
                LocalRetainedValuesStoreKt.a
                // Returns one shared object, so every caller of variant 13 gets the same store.
                ForgetfulRetainedValuesStore
            }
            14 -> {
                LocalSavedStateRegistryOwnerKt.a
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            15 -> {
                LocalViewModelStoreOwner.a
                null
            }
            16 -> {
                // Builds the descriptor for kotlin.Unit as an OBJECT kind with an empty list of
                // element descriptors.
                val descriptors = arrayOf<SerialDescriptor>()
                // Both checks run on fixed inputs: the name is not blank, and OBJECT differs from
                // CLASS, so neither exception is raised here.
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (StructureKind.OBJECT.equals(StructureKind.CLASS)) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = ClassSerialDescriptorBuilder("kotlin.Unit")
                // The element count is taken from the new builder, and the builder itself is
                // passed in with the name, kind and empty descriptor list.
                SerialDescriptorImpl("kotlin.Unit", StructureKind.OBJECT, builder.b.size, descriptors.toList(), builder)
            }
            17 -> {
                OverscrollConfiguration_androidKt.a
                OverscrollConfiguration()
            }
            18 -> {
                PlatformSelectionBehaviors_androidKt.a
                // Returns the shared IO dispatcher rather than creating a new one.
                Dispatchers.IO
            }
            19 -> null
            20 -> {
                SaveableStateRegistryKt.a
                null
            }
            // Each call creates a new ScrollState that starts at scroll position 0.
            21 -> ScrollState(0)
            22 -> {
                SelectionRegistrarKt.a
                null
            }
            23 -> {
                // Reads the activity's stabilityFlags field, discards it, and returns Unit.
                SettingPlayerActivity.stabilityFlags
                Unit
            }
            24 -> SpanStyleKt.d
            25 -> {
                TextContextMenuProviderKt.a
                null
            }
            26 -> throw NullPointerException()
            27 -> throw NullPointerException()
            28 -> throw NullPointerException()
            else -> IntOffset(0, 0)
        }
    }
}
