/*
 * Base activity that gives VUIActivity Hilt injection. A listener added in the constructor
 * triggers injection through generatedComponent(), which builds the ActivityComponentManager on
 * first use and reuses it afterwards. When the application is a Hilt component manager, onCreate
 * takes the saved-state holder and fills in its extras if it is invalid, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the superclass factory in Hilt's activity factory.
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

public abstract class Hilt_VUIActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked read in componentManager() never sees a partly constructed
     * manager; it is assigned only under componentManagerLock.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VUIActivity() {
        super();
        // Throws ClassCastException if the runtime class is not a VUIActivity.
        addOnContextAvailableListener(new Hilt_VUIActivity$1((VUIActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock after the first call, and the
        // inner one ensures only a single manager is created.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(Hilt_VUIActivity.this);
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
        // Other applications skip this, which leaves the holder null for onDestroy.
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
