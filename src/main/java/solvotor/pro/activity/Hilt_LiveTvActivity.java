/*
 * Base class for LiveTvActivity that ties it to a Dagger Hilt activity component. The constructor
 * registers a one-time injection callback that runs during super.onCreate. That callback reaches
 * the component through a lazily built ActivityComponentManager. The same manager later provides
 * the SavedStateHandleHolder, which onCreate fills in and onDestroy clears. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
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

public abstract class Hilt_LiveTvActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null unless onCreate finds that the application is a Hilt component manager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that a manager published inside the lock is seen correctly by the unlocked read.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Records that injection has run, so it is never repeated for this instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // The lock with its inner recheck ensures that concurrent first calls create exactly
            // one ActivityComponentManager.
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
        // Hilt-provided ViewModels are built by Hilt; all others fall back to the superclass
        // factory passed here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_LiveTvActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is flipped first, so a repeated context-available dispatch skips
                // injection.
                if (!Hilt_LiveTvActivity.this.injected) {
                    Hilt_LiveTvActivity.this.injected = true;
                    ((LiveTvActivity_GeneratedInjector) generatedComponent()).injectLiveTvActivity((LiveTvActivity) UnsafeCasts.unsafeCast(Hilt_LiveTvActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling super.onCreate first triggers the injection listener before the holder is read.
        super.onCreate(savedInstanceState);
        // Applications that are not Hilt component managers leave the holder unset.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Supplies the default creation extras when the holder is marked invalid.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never assigned a holder.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
