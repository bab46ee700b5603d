/*
 * Abstract Hilt base for DataSyncActivity that connects injection to the activity lifecycle.
 * Construction registers a one-time injection listener, componentManager lazily creates the shared
 * manager behind generatedComponent, and onCreate obtains the saved-state holder only when the
 * application is a GeneratedComponentManager. onDestroy clears that holder, and it is final here,
 * so subclasses cannot override it.
 */
package solvotor.pro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DataSyncActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked initialization in componentManager never lets another
     * thread see a partly constructed manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock;
    /**
     * Guards injection: the listener sets it to true before injecting, so the work runs at most
     * once.
     */
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DataSyncActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is registered during construction so it is already attached when the
        // context becomes available.
        addOnContextAvailableListener(new DataSyncActivityInjectionListener((DataSyncActivity) this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking on later calls; the second, under
        // componentManagerLock, ensures only one manager is ever created.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the factory the superclass provides, so view models for
        // this activity can be built with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only inside a Hilt-generated application; otherwise
        // savedStateHandleHolder remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are set only on an invalid holder, leaving one that is already valid
            // untouched.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clearing when onCreate never fetched a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
