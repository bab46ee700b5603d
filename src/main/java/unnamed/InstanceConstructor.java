/*
 * construct chooses between two static ConstructorConstructor helpers by kind, 0 for g and any
 * other value for i, passing the stored creator and type to either.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

// An InstanceCreator lifted to an ObjectConstructor.
public final class InstanceConstructor implements ObjectConstructor {
    public final int kind;
    public final InstanceCreator creator;
    /**
     * Target type handed to the helper together with the creator on every construct call.
     */
    public final Type type;

    public InstanceConstructor(InstanceCreator creator, Type type, int kind) {
        this.kind = kind;
        this.creator = creator;
        this.type = type;
    }

    @Override
    public java.lang.Object construct() {
        if (this.kind != 0) {
            return ConstructorConstructor.i(this.creator, this.type);
        }
        return ConstructorConstructor.g(this.creator, this.type);
    }
}
