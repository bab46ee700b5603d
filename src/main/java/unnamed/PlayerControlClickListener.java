/*
 * A click listener for DefaultPlayerUiController controls. controlId, set at construction, picks
 * which of six static controller methods receives the controller and the clicked view. One class
 * serves every button, and each instance differs only in its id.
 */
package unnamed;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * 0 through 4 map to d, e, b, f and a in that order. Any other value, including negatives,
     * goes to c.
     */
    public final int controlId;
    public final DefaultPlayerUiController controller;

    /**
     * The controller comes first and the id second, the reverse of the field declaration order.
     */
    public PlayerControlClickListener(DefaultPlayerUiController defaultPlayerUiController, int controlId) {
        this.controlId = controlId;
        this.controller = defaultPlayerUiController;
    }

    public final void onClick(View view) {
        int i = this.controlId;
        DefaultPlayerUiController defaultPlayerUiController = this.controller;
        switch (i) {
            case 0:
                // Each branch returns right after its call, so exactly one controller method runs
                // per click.
                DefaultPlayerUiController.d(defaultPlayerUiController, view);
                return;
            case 1:
                DefaultPlayerUiController.e(defaultPlayerUiController, view);
                return;
            case 2:
                DefaultPlayerUiController.b(defaultPlayerUiController, view);
                return;
            case 3:
                DefaultPlayerUiController.f(defaultPlayerUiController, view);
                return;
            case 4:
                DefaultPlayerUiController.a(defaultPlayerUiController, view);
                return;
            default:
                DefaultPlayerUiController.c(defaultPlayerUiController, view);
                return;
        }
    }
}
