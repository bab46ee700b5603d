/*
 * Application base class that owns the Dagger Hilt singleton component and injects MyApplication
 * from it. An ApplicationComponentManager holds a supplier that builds the component from an
 * AppModule and an ApplicationContextModule wrapping this application. onCreate injects the
 * application once, before running the superclass onCreate.
 */
package solvotor.pro.activity;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import solvotor.pro.di.AppModule;

public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set in onCreate so that the application is injected at most once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // The manager is created at field initialisation, so it is available even before onCreate.
        return this.applicationComponentManager;
    }

    /**
     * The manager calls this supplier to build the singleton component when it is first requested.
     */
    public final ApplicationComponentManager applicationComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            DaggerMyApplication_HiltComponents_SingletonC.Builder builder = new DaggerMyApplication_HiltComponents_SingletonC.Builder();
            ApplicationContextModule module = new ApplicationContextModule(Hilt_MyApplication.this);
            // A newly created builder has no appModule, so a default AppModule is used.
            if (builder.appModule == null) {
                builder.appModule = new AppModule();
            }
            return new DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl(builder.appModule, module, 0);
        }
    });

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected members are ready when subclass code
        // after super.onCreate runs.
        if (!this.injected) {
            this.injected = true;
            ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication((MyApplication) UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }
}
