/*
 * Packs two deferred actions into one zero-argument function, chosen by the constructor used. One
 * builds an array of object descriptors, one per enum entry; the other calls an episode callback
 * with an episode and its number. tag, number, source and target are set once and recovered with
 * casts in invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import solvotor.pro.item.ItemEpisodes
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class SerialDescriptorLambda : Function0<Any> {
    val tag: Int
    val number: Int
    val source: Any
    val target: Any

    /**
     * number is the entry count, and serialName is the prefix for every entry's serial name.
     */
    constructor(number: Int, serialName: String, descriptor: EnumDescriptor) {
        tag = 0
        this.number = number
        source = serialName
        target = descriptor
    }

    constructor(callback: Function2<ItemEpisodes, Int, Any?>, episode: ItemEpisodes, number: Int) {
        tag = 1
        source = callback
        target = episode
        this.number = number
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (tag) {

            // Builds one OBJECT descriptor per enum entry
            0 -> {
                val serialNamePrefix = source as String
                val descriptor: PluginGeneratedSerialDescriptor = target as EnumDescriptor
                val count = number
                // Slot i takes its name from element i of the enum descriptor. Example: prefix
                // "Color" with entries RED and GREEN yields "Color.RED" and "Color.GREEN".
                val descriptors = arrayOfNulls<SerialDescriptor>(count)
                for (i in 0 until count) {
                    val serialName = serialNamePrefix + "." + descriptor.getElementName(i)
                    val typeParameters = arrayOf<SerialDescriptor>()
                    if (serialName.isBlank()) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    val kind: StructureKind = StructureKind.OBJECT
                    if (kind == StructureKind.CLASS) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    // A fresh builder with no elements is used, so each descriptor reports zero
                    // elements and no type parameters.
                    val builder = ClassSerialDescriptorBuilder(serialName)
                    descriptors[i] = SerialDescriptorImpl(
                        serialName,
                        kind,
                        builder.elementNames.size,
                        typeParameters.toList(),
                        builder
                    )
                }
                descriptors
            }

            // Passes the episode and its number to the callback
            else -> {
                (source as Function2<ItemEpisodes, Int, Any?>).invoke(target as ItemEpisodes, number)
                // The callback's own result is dropped, and this branch always returns Unit.
                Unit
            }
        }
    }
}
