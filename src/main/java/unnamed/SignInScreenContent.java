/*
 * Holds the arguments of one qrCodeContainer call so Compose can restart it. invoke casts the
 * stored activity to SignInCodeActivity in mode 0, or to SignInDeviceActivity in any other mode.
 * It then calls that activity's qrCodeContainer with the five strings, the enabled flag, the
 * Composer and a fixed change mask. The activity must match the mode, or the cast throws
 * ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.SignInCodeActivity;
import solvotor.pro.activity.SignInDeviceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignInScreenContent implements Function2 {
    public final AppCompatActivity activity;
    public final int mode;
    /**
     * The five strings become qrCodeContainer's first five arguments in field order, primary
     * through quinary, followed by enabled.
     */
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final String quaternaryText;
    public final String quinaryText;
    public final boolean enabled;

    public SignInScreenContent(AppCompatActivity appCompatActivity, String str, String str2, String str3, String str4, String str5, boolean z, int i, int i2) {
        this.mode = i2;
        this.activity = appCompatActivity;
        this.primaryText = str;
        this.secondaryText = str2;
        this.tertiaryText = str3;
        this.quaternaryText = str4;
        this.quinaryText = str5;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        AppCompatActivity appCompatActivity = this.activity;
        switch (this.mode) {
            case 0:
                SignInCodeActivity signInCodeActivity = (SignInCodeActivity) appCompatActivity;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = SignInCodeActivity.DEFAULT_FLAG;
                // 3073 goes through updateChangedFlags on every restart instead of the mask handed
                // to invoke, so both branches send identical flags.
                signInCodeActivity.qrCodeContainer(this.primaryText, this.secondaryText, this.tertiaryText, this.quaternaryText, this.quinaryText, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) appCompatActivity;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = SignInDeviceActivity.ZERO;
                signInDeviceActivity.qrCodeContainer(this.primaryText, this.secondaryText, this.tertiaryText, this.quaternaryText, this.quinaryText, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
        }
    }
}
