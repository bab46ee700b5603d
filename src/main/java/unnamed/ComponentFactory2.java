/*
 * Supplies Firebase objects lazily through Provider.get, with the kind code choosing among three
 * sources. Kind 0 loads and instantiates a registrar by class name, kind 1 returns a registrar
 * given up front, and any other kind builds a new IidStore for the held FirebaseApp. The target
 * field is untyped, so its real type must match the kind.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class ComponentFactory2 implements Provider {
    public final int kind;
    public final Object target;

    public ComponentFactory2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                String str = (String) this.target;
                try {
                    // The assignability check runs before any constructor is called, so no object
                    // of an unrelated class is ever created.
                    Class<?> cls = Class.forName(str);
                    if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
                        throw new InvalidRegistrarException("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // Needs a no-argument constructor that can be invoked from here. The
                    // reflection failures below are wrapped with the class name, while a class
                    // that cannot be found yields null instead.
                    return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException unused) {
                    // A registrar class that is not on the classpath is skipped
                    return null;
                } catch (IllegalAccessException e) {
                    throw new InvalidRegistrarException(ComposeUtils.concat("Could not instantiate ", str, "."), e);
                } catch (InstantiationException e) {
                    throw new InvalidRegistrarException(ComposeUtils.concat("Could not instantiate ", str, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new InvalidRegistrarException(ComposeHelpers2.concat("Could not instantiate ", str), e);
                } catch (InvocationTargetException e) {
                    throw new InvalidRegistrarException(ComposeHelpers2.concat("Could not instantiate ", str), e);
                }
            case 1:
                return (ComponentRegistrar) this.target;
            default:
                Object installations = FirebaseInstallations.m;
                // Each call creates a fresh IidStore, so this provider never hands out a shared
                // instance.
                return new IidStore((FirebaseApp) this.target);
        }
    }
}
