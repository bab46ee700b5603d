/*
 * Base class for LauncherActivity that connects it to a Dagger Hilt activity component. An
 * ActivityComponentManager is created lazily and supplies that component. A listener registered in
 * the constructor uses the component to inject the activity once, while super.onCreate runs.
 * ViewModel creation goes through Hilt's activity factory. onCreate then takes a
 * SavedStateHandleHolder from the same manager, and onDestroy clears it.
 */
package solvotor.pro.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LauncherActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Set only in onCreate, and only when the application hosts a Hilt component; otherwise it
     * stays null, which onDestroy checks for.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run per instance if the context-available callback fires again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // Double-checked locking: the second check under the lock stops two racing first calls
            // from building two managers, so every caller shares one component.
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the fallback for ViewModels that Hilt does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_LauncherActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before injecting, so the callback does nothing on later
                // dispatches.
                if (!Hilt_LauncherActivity.this.injected) {
                    Hilt_LauncherActivity.this.injected = true;
                    ((LauncherActivity_GeneratedInjector) generatedComponent()).injectLauncherActivity((LauncherActivity) UnsafeCasts.unsafeCast(Hilt_LauncherActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate dispatches onContextAvailable, so injection has already happened by the
        // time the holder is requested below.
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so it is cleared only if present.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
