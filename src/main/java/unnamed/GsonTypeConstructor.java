/*
 * Gson ObjectConstructor that builds an instance for a stored Type by delegating to one of two
 * ConstructorConstructor static methods.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class GsonTypeConstructor implements ObjectConstructor {
    // Selects which constructor factory is used
    public final int kind;
    public final Type type;

    /**
     * kind 0 selects ConstructorConstructor.m and every other value selects
     * ConstructorConstructor.f; type is passed unchanged to whichever is chosen.
     */
    public GsonTypeConstructor(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.m(this.type);
            default:
                return ConstructorConstructor.f(this.type);
        }
    }
}
