/*
 * Base class for SeriesActivity that ties it to a Dagger Hilt activity component. A lazily built
 * ActivityComponentManager supplies the component. A listener registered in the constructor
 * injects the activity with it once, while super.onCreate runs. The default ViewModel factory is
 * wrapped by Hilt's activity factory. onCreate obtains and prepares a SavedStateHandleHolder from
 * the manager, and onDestroy clears it.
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

public abstract class Hilt_SeriesActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Only assigned when the application is a Hilt component manager; onDestroy relies on it being
     * null otherwise.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile to make the double-checked locking in componentManager publish the manager
     * correctly.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the activity is injected only on the first context-available callback.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // Rechecking inside the lock keeps concurrent first calls from creating separate
            // managers and components.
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
        // The superclass factory is kept as the fallback for ViewModels that Hilt does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_SeriesActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set first so that a repeated callback performs no injection.
                if (!Hilt_SeriesActivity.this.injected) {
                    Hilt_SeriesActivity.this.injected = true;
                    ((SeriesActivity_GeneratedInjector) generatedComponent()).injectSeriesActivity((SeriesActivity) UnsafeCasts.unsafeCast(Hilt_SeriesActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection fires from within super.onCreate, ahead of the holder handling below.
        super.onCreate(savedInstanceState);
        // The holder is used only when the application hosts a Hilt component.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default creation extras of this activity.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped holder setup.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
