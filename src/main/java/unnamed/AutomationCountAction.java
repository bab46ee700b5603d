/*
 * A no-argument callback that, when run, stores a fixed count into one Compose state, sets a
 * second state to false, and shows a toast built around that count. Everything is captured at
 * construction, so each invocation repeats exactly the same effect.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.SettingAutomationActivity;
import solvotor.pro.essenciais.material.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AutomationCountAction implements Function0 {
    public final int count;
    public final SettingAutomationActivity activity;
    public final Context context;
    public final MutableState countState;
    public final MutableState enabledState;

    public AutomationCountAction(int count, SettingAutomationActivity settingAutomationActivity, Context context, MutableState countState, MutableState enabledState) {
        this.count = count;
        this.activity = settingAutomationActivity;
        this.context = context;
        this.countState = countState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke() {
        this.countState.setValue(Integer.valueOf(this.count));
        this.enabledState.setValue(Boolean.FALSE);
        // The two strings come from the activity's resources, but the toast is shown on the
        // separately captured context.
        Context activityContext = this.activity;
        // The toast reads as resource A, then the count, a space, resource B and a closing
        // parenthesis. For count 3 that is A + "3 " + B + ")".
        String str = this.count + " " + activityContext.getString(2131952030);
        StringBuilder sb = new StringBuilder();
        sb.append(activityContext.getString(2131951782));
        sb.append(str);
        sb.append(")");
        Toasty.show(this.context, sb.toString());
        return Unit.INSTANCE;
    }
}
