/*
 * Function1 callback bound to one AndroidTextContextMenuToolbarProvider, with the selector
 * choosing the job: run an action on the thread of the handler from the provider's field a,
 * invalidate or refresh the content rect of the provider's ActionMode h, or start observation
 * through the provider's snapshot observer and return a dispose handle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$1$0$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarProviderCallback implements Function1 {
    public final int selector;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ToolbarProviderCallback(AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider, int i) {
        this.selector = i;
        this.provider = androidTextContextMenuToolbarProvider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.selector) {
            case 0:
                // Run the action on the view's handler thread, posting it when called from elsewhere
                Function0 function0 = (Function0) obj;
                AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider = this.provider;
                Handler handler = androidTextContextMenuToolbarProvider.a.getHandler();
                // With no handler the left side is null, so the action runs at once when the
                // calling thread has no Looper either; otherwise control goes to the posting
                // branch.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    function0.invoke();
                } else {
                    Handler handler2 = androidTextContextMenuToolbarProvider.a.getHandler();
                    // If the handler is null at this point, the action is dropped without running.
                    if (handler2 != null) {
                        handler2.post(new ActionRunnable(1, function0));
                    }
                }
                return unit;
            case 1:
                ActionMode actionMode = this.provider.h;
                // When h is null there is nothing to refresh and the call just returns Unit.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return unit;
            case 2:
                ActionMode actionMode2 = this.provider.h;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return unit;
            default:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider2 = this.provider;
                SnapshotStateObserver snapshotStateObserver = androidTextContextMenuToolbarProvider2.e;
                // Stores the result of Snapshot.Companion.d in the observer's field h; the
                // returned onDispose object, not Unit, is what the DisposableEffect keeps for
                // disposal.
                snapshotStateObserver.h = Snapshot.Companion.d(snapshotStateObserver.d);
                return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$1$0$$inlined$onDispose$1(androidTextContextMenuToolbarProvider2);
        }
    }
}
