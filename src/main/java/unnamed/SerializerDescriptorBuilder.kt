/*
 * Declares a two-element class descriptor: kind 0 names the elements key and value, and any other
 * kind names them first and second. The elements are added in call order, so they get indices 0
 * and 1, each described by its own serializer's descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class SerializerDescriptorBuilder(
    private val keySerializer: KSerializer<*>,
    private val valueSerializer: KSerializer<*>,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(arg0: Any) {
        val docs = arg0 as ClassSerialDescriptorBuilder
        when (kind) {
            0 -> { // key/value entry
                docs.element("key", this.keySerializer.descriptor)
                docs.element("value", this.valueSerializer.descriptor)
            }
            else -> { // first/second pair
                docs.element("first", this.keySerializer.descriptor)
                docs.element("second", this.valueSerializer.descriptor)
            }
        }
    }
}
