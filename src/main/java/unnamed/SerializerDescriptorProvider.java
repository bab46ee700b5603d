/*
 * Supplies values derived from a PluginGeneratedSerialDescriptor when invoked as a no-argument
 * Kotlin function, and the stored type picks which value is computed. Types 0 and 1 read the
 * descriptor's generated serializer b and fall back when it is null. Any other type builds its
 * result from the array held in the descriptor's lazy j.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerializerDescriptorProvider implements Function0 {
    public final int type;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerializerDescriptorProvider(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.type = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        PluginGeneratedSerialDescriptor descriptor = this.descriptor;
        switch (i) {
            // When b is null, the shared PluginHelperInterfacesKt.a value is returned instead of
            // calling b.b().
            case 0:
                GeneratedSerializer generatedSerializer = descriptor.b;
                return generatedSerializer != null ? generatedSerializer.b() : PluginHelperInterfacesKt.a;
            case 1:
                GeneratedSerializer generatedSerializer2 = descriptor.b;
                ArrayList arrayList = null;
                // Maps every serializer from b.a() to its c() result in array order, in a list
                // presized to the array length. With a null b the list stays null, and
                // Platform_commonKt.b receives null.
                if (generatedSerializer2 != null) {
                    KSerializer[] serializers = generatedSerializer2.a();
                    ArrayList arrayList2 = new ArrayList(serializers.length);
                    int length = serializers.length;
                    int i2 = 0;
                    while (i2 < length) {
                        KSerializer serializer = serializers[i2];
                        i2++;
                        arrayList2.add(serializer.c());
                    }
                    arrayList = arrayList2;
                }
                return Platform_commonKt.b(arrayList);
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                // Reading j through Lazy.getValue computes it on first use. Its value must be a
                // SerialDescriptor array or the cast throws.
                return PluginGeneratedSerialDescriptorKt.a(pluginGeneratedSerialDescriptor, (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor.j).getValue());
        }
    }
}
