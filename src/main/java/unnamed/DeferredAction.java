/*
 * A no-argument callback whose behaviour is chosen by a variant number, with four untyped captured
 * objects that each branch casts to its own types. Variant 0 opens an audio file picker once the
 * storage or media permission for the running SDK is granted, and otherwise requests that
 * permission. Variant 1 runs f0 on a movable content reference while the composer temporarily uses
 * a given change list and slot reader, then restores everything through nested finally blocks. Any
 * other variant rebuilds an infinite transition's animation when its start or end value has
 * changed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.ComposerChangeListWriter;
import androidx.core.content.ContextCompat;

import solvotor.pro.activity.AddPlaylistActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Each branch casts these four objects to different types. A wrong argument order therefore
     * only fails, with ClassCastException, when the callback is invoked.
     */
    public DeferredAction(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.variant) {
            case 0:
                Context context = (Context) this.primary;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.secondary;
                ManagedActivityResultLauncher permissionLauncher = (ManagedActivityResultLauncher) this.tertiary;
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.quaternary;
                // SDK 33 and later check READ_MEDIA_AUDIO, 29 to 32 check READ_EXTERNAL_STORAGE,
                // and older versions check WRITE_EXTERNAL_STORAGE. On SDK 30, for example, the
                // read storage permission is used.
                int i = Build.VERSION.SDK_INT;
                if (i >= 33) {
                    str = "android.permission.READ_MEDIA_AUDIO";
                } else if (i >= 29) {
                    str = "android.permission.READ_EXTERNAL_STORAGE";
                } else {
                    str = "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Otherwise only the
                // permission request is launched, with the same string, and no picker opens in
                // this call.
                if (ContextCompat.checkSelfPermission(context, str) == 0) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType(addPlaylistActivity.getString(2131951675));
                    // The single type string from resources is combined with the activity's array
                    // of accepted types.
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, addPlaylistActivity.mimeTypes);
                    managedActivityResultLauncher.launch(intent);
                } else {
                    permissionLauncher.launch(str);
                }
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composerImpl = (ComposerImpl) this.primary;
                ChangeList changeList = (ChangeList) this.secondary;
                SlotReader slotReader = (SlotReader) this.tertiary;
                MovableContentStateReference movableContentStateReference = (MovableContentStateReference) this.quaternary;
                // Every replaced value is saved first and put back in a finally block, innermost
                // first, so the composer is restored even if f0 throws.
                ComposerChangeListWriter composerChangeListWriter = composerImpl.M;
                ChangeList previousChangeList = composerChangeListWriter.b;
                try {
                    composerChangeListWriter.b = changeList;
                    SlotReader previousReader = composerImpl.G;
                    int[] previousNodeCounts = composerImpl.o;
                    MutableIntObjectMap previousProviderUpdates = composerImpl.v;
                    // These two fields stay null only while the call runs; the saved copies are
                    // restored afterwards.
                    composerImpl.o = null;
                    composerImpl.v = null;
                    try {
                        composerImpl.G = slotReader;
                        boolean savedFlag = composerChangeListWriter.e;
                        try {
                            // The writer's flag e is false only around the call to f0, and is then
                            // set back to its saved value.
                            composerChangeListWriter.e = false;
                            composerImpl.f0(movableContentStateReference.a, movableContentStateReference.g, movableContentStateReference.b);
                        } finally {
                            composerChangeListWriter.e = savedFlag;
                        }
                    } finally {
                        composerImpl.G = previousReader;
                        composerImpl.o = previousNodeCounts;
                        composerImpl.v = previousProviderUpdates;
                    }
                } finally {
                    composerChangeListWriter.b = previousChangeList;
                }
                return Unit.INSTANCE;
            default:
                Number initialValue = (Number) this.primary;
                InfiniteTransition.TransitionAnimationState transitionAnimationState = (InfiniteTransition.TransitionAnimationState) this.secondary;
                Number targetValue = (Number) this.tertiary;
                InfiniteRepeatableSpec spec = (InfiniteRepeatableSpec) this.quaternary;
                // Nothing happens unless an endpoint differs from the stored s or y, so repeated
                // calls with equal numbers leave the running animation alone. For example, 0 to 1
                // invoked twice rebuilds the animation only once.
                if (!initialValue.equals(transitionAnimationState.s) || !targetValue.equals(transitionAnimationState.y)) {
                    transitionAnimationState.s = initialValue;
                    transitionAnimationState.y = targetValue;
                    Objects.requireNonNull(transitionAnimationState);
                    // The new animation replaces the previous one and is built from the spec, the
                    // state's z and the new endpoints.
                    transitionAnimationState.C = new TargetBasedAnimation(spec, transitionAnimationState.z, initialValue, targetValue, null);
                    ((SnapshotMutableStateImpl) transitionAnimationState.this$0.b).setValue(Boolean.TRUE);
                    transitionAnimationState.D = false;
                    transitionAnimationState.E = true;
                }
                return Unit.INSTANCE;
        }
    }
}
