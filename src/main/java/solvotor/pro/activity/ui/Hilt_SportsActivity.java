/*
 * Base activity that wires Hilt injection into SportsActivity. The constructor registers a
 * context-available listener, and that listener injects through generatedComponent(), which lazily
 * creates one ActivityComponentManager per instance. onCreate fetches the saved-state holder from
 * that manager only when the application hosts a Hilt component, and onDestroy clears it.
 * getDefaultViewModelProviderFactory routes view-model creation through Hilt's activity factory,
 * with the superclass factory as its fallback.
 */
package solvotor.pro.activity.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SportsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built manager; it is
     * written only while holding componentManagerLock.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SportsActivity() {
        super();
        // The cast throws ClassCastException unless the concrete class is a SportsActivity.
        addOnContextAvailableListener(new Hilt_SportsActivity$1((SportsActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read skips locking once the manager is set, and the second check inside the
        // lock stops two threads from each building one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(Hilt_SportsActivity.this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application the holder stays null, and onDestroy checks for that before
        // clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
