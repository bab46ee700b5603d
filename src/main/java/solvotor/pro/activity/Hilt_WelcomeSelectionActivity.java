/*
 * Base class for WelcomeSelectionActivity that connects it to a Dagger Hilt activity component.
 * The constructor adds a listener that injects the activity once through the component during
 * super.onCreate. The component is created lazily by an ActivityComponentManager. That manager
 * also yields the SavedStateHandleHolder, which onCreate prepares and the final onDestroy clears.
 * The default ViewModel factory is wrapped by Hilt's activity factory.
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

public abstract class Hilt_WelcomeSelectionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Left null when the application is not a Hilt component manager, which is why onDestroy tests
     * it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the first, unlocked null test in componentManager is sound.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Tracks whether injection has already happened for this instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // A second null check under the lock ensures that only one manager, and thus one
            // component, exists per activity.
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
        // Passes the superclass factory to Hilt as the fallback for ViewModels it does not create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_WelcomeSelectionActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before injecting, so any further callback returns without
                // injecting again.
                if (!Hilt_WelcomeSelectionActivity.this.injected) {
                    Hilt_WelcomeSelectionActivity.this.injected = true;
                    ((WelcomeSelectionActivity_GeneratedInjector) generatedComponent()).injectWelcomeSelectionActivity((WelcomeSelectionActivity) UnsafeCasts.unsafeCast(Hilt_WelcomeSelectionActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate triggers the context-available listener, so injection precedes the holder
        // work.
        super.onCreate(savedInstanceState);
        // The holder is obtained only when the application is a Hilt component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder is invalid, it receives the activity's default ViewModel creation
            // extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Avoids clearing a holder that onCreate never set.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
