package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class ComposeViewPoolListener implements PoolingContainerListener {
    public final AbstractComposeView composeView;

    public ComposeViewPoolListener(AbstractComposeView abstractComposeView) {
        this.composeView = abstractComposeView;
    }

    /**
     * Called when the pooling container releases the view; disposes composeView's composition, as
     * DisposeOnDetachedFromWindowOrReleasedFromPool does.
     */
    @Override
    public final void onRelease() {
        this.composeView.disposeComposition();
    }
}
