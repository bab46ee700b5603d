/*
 * Provider that produces a component's instance on demand, passing its factory a container limited
 * to that component.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class ComponentInstanceProvider implements Provider {
    public final Component component;
    public final ComponentRuntime runtime;

    public ComponentInstanceProvider(ComponentRuntime runtime, Component component) {
        this.runtime = runtime;
        this.component = component;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Every get builds a fresh RestrictedComponentContainer from the component and runtime and
        // passes it to component.f.c, so any caching is left to that call.
        return this.component.f.c(new RestrictedComponentContainer(this.component, this.runtime));
    }
}
