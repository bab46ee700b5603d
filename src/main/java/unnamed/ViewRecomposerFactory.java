package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class ViewRecomposerFactory implements WindowRecomposerFactory {
    @Override
    public Recomposer createRecomposer(View rootView) {
        WindowRecomposerFactory.Companion companion = WindowRecomposerFactory.Companion;
        // Creation for the given root view is delegated to the companion's LifecycleAware factory.
        return companion.getLifecycleAware().createRecomposer(rootView);
    }
}
