/*
 * No-argument callback that, when invoked, hands one of three lock-screen coroutine blocks to
 * BuildersKt.c with the given scope and the IO scheduler. Each block is built from the same
 * context, activity and SPHelper. The id passed to the constructor decides which block runs, and
 * invoke always returns Unit.
 */
package solvotor.pro.activity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class SubscriptionLockAction implements Function0 {

    public final Context context;
    public final SPHelper helper;
    public final AppCompatActivity activity;
    // selects which lock-screen action runs in invoke()
    public final int variant;
    public final CoroutineScope scope;

    public SubscriptionLockAction(CoroutineScope scope, Context context, SPHelper helper, AppCompatActivity activity, int id) {
        // Stored as given: 0 and 1 pick specific blocks, and any other value falls to the default
        // branch.
        this.variant = id;
        this.scope = scope;
        this.context = context;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        // Unit is the value a Function0 must return; Kotlin callers treat it as no result.
        Unit unit = Unit.INSTANCE;
        AppCompatActivity activity = this.activity;
        SPHelper helper = this.helper;
        Context context = this.context;
        CoroutineScope scope = this.scope;
        // Each branch builds a fresh block object from the same three values, so no state carries
        // over between invocations.
        switch (i) {
            // Variant 0 runs the ResellerExpiredScreen block.
            case 0: {
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.INSTANCE, null,
                        new SubscriptionLockScreenKt$ResellerExpiredScreen$3$1$3$1$1(context, activity, helper, null), 2);
                return unit;
            }
            case 1: {
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.INSTANCE, null,
                        new SubscriptionLockScreenKt$SubscriptionLockScreen$4$2$3$1$1(context, activity, helper, null), 2);
                return unit;
            }
            // Every variant other than 0 and 1, negatives included, lands here.
            default: {
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.INSTANCE, null,
                        new SubscriptionLockScreenKt$SubscriptionLockScreen$4$1$1$1$1$1$1(context, activity, helper, null), 2);
                return unit;
            }
        }
    }
}
