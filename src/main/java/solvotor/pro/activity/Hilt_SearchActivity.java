/*
 * Base class for SearchActivity that binds it to a Dagger Hilt activity component. The constructor
 * installs a listener that injects the activity once, during super.onCreate. The listener reaches
 * the component through a lazily created ActivityComponentManager. The same manager provides the
 * SavedStateHandleHolder, which onCreate prepares and onDestroy, final here, clears. ViewModels
 * are created through Hilt's activity factory.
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

public abstract class Hilt_SearchActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Null unless onCreate ran while the application was a Hilt component manager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that readers outside the lock never see a partly built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Stops the injection listener from injecting this instance twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // The check is repeated under the lock so that racing first calls create a single
            // manager.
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
        // Wraps the superclass factory, which stays the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_SearchActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is marked before injection, so later dispatches return immediately.
                if (!Hilt_SearchActivity.this.injected) {
                    Hilt_SearchActivity.this.injected = true;
                    ((SearchActivity_GeneratedInjector) generatedComponent()).injectSearchActivity((SearchActivity) UnsafeCasts.unsafeCast(Hilt_SearchActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate dispatches the context-available event, so fields are injected before the
        // holder lookup.
        super.onCreate(savedInstanceState);
        // Without a Hilt component in the application, no holder is fetched.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Fills an invalid holder with the default ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skips clearing when onCreate left the holder null.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
