/*
 * Lets a CrashlyticsCore step that needs a SettingsController be handed around as a Runnable. The
 * controller is captured at construction and used whenever run executes. Both branches call
 * a(controller) on the stored core, so kind has no effect.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final /* synthetic */ class CrashlyticsSettingsRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CrashlyticsCore core;
    public final /* synthetic */ SettingsController controller;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.core.a(this.controller);
                return;
            }
            case 0: {
                this.core.a(this.controller);
                return;
            }
        }
    }

    public /* synthetic */ CrashlyticsSettingsRunnable(final CrashlyticsCore core, final SettingsController controller, final int kind) {
        this.kind = kind;
        this.core = core;
        this.controller = controller;
    }
}
