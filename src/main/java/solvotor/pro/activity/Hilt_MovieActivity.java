/*
 * Base class for MovieActivity that connects it to a Dagger Hilt activity component. A lazily
 * built ActivityComponentManager owns that component. A context-available listener added in the
 * constructor injects the activity through it once, during super.onCreate. Hilt's activity factory
 * wraps the default ViewModel factory. onCreate fetches a SavedStateHandleHolder from the manager
 * and onDestroy clears it.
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

public abstract class Hilt_MovieActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Assigned in onCreate only for applications that host a Hilt component, and null otherwise.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, which is required for the double-checked locking in componentManager to publish
     * the manager correctly.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection if the listener is called more than once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // The null check is repeated under the lock, so two threads that both saw null still
            // create only one manager.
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
        // The superclass factory serves as the fallback for ViewModels that Hilt does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_MovieActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Setting the flag before injecting makes the callback a no-op on any later call.
                if (!Hilt_MovieActivity.this.injected) {
                    Hilt_MovieActivity.this.injected = true;
                    ((MovieActivity_GeneratedInjector) generatedComponent()).injectMovieActivity((MovieActivity) UnsafeCasts.unsafeCast(Hilt_MovieActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs inside super.onCreate through the context-available dispatch, before the
        // holder code below.
        super.onCreate(savedInstanceState);
        // The holder is only used when the application is a Hilt component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the activity's default ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null if the application check in onCreate failed.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
