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
     * Called when the pooling container releases the view; hands composeView to
     * DisposeOnDetachedFromWindowOrReleasedFromPool.a.
     */
    @Override
    public final void onRelease() {
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.a(this.composeView);
    }
}
