/*
 * Wraps an activity in a no-argument Kotlin function that closes it when invoked. The id chosen at
 * construction picks the call: 0 uses finish(), and 1 or any other value uses finishAffinity().
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    public final int id;
    public final AppCompatActivity activity;

    public ActivityFinisher(AppCompatActivity appCompatActivity, int i) {
        this.id = i;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id other than 0, negatives included, falls through to finishAffinity. Only 0 closes
        // just this activity.
        switch (this.id) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                this.activity.finishAffinity();
                return Unit.INSTANCE;
            default:
                this.activity.finishAffinity();
                return Unit.INSTANCE;
        }
    }
}
