/*
 * Click listener that toggles a FadeViewHelper's visibility on each click.
 */
package unnamed;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper;

public final class FadeToggleClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * The helper is held for the listener's lifetime, and every click acts on this same instance.
     */
    public final FadeViewHelper fadeViewHelper;

    public FadeToggleClickListener(FadeViewHelper fadeViewHelper, int i) {
        this.variant = i;
        this.fadeViewHelper = fadeViewHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches call toggleVisibility, so the variant stored at construction does not
        // change behavior.
        switch (this.variant) {
            case 0:
                this.fadeViewHelper.toggleVisibility();
                return;
            default:
                this.fadeViewHelper.toggleVisibility();
                return;
        }
    }
}
