/*
 * Builds a string key for the item at a given index of a paged list held in a
 * ContentState.Success. The item is read by reflection, taking seriesId first, then streamId, then
 * the item's hash code. When there is no item or no usable id, the key falls back to an
 * index-based placeholder. Kind 0 uses the landscape placeholder prefix and any other kind the
 * portrait one; apart from that the two branches are identical.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.paging.ItemSnapshotList;

import solvotor.pro.activity.ui.components.ContentState;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class ItemIdResolver implements Function1 {
    public final int kind;
    public final ContentState state;

    public ItemIdResolver(ContentState contentState, int i) {
        this.kind = i;
        this.state = contentState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0: {
                int intValue = ((Integer) obj).intValue();
                result = null;
                // The state must already be ContentState.Success, or this cast throws
                // ClassCastException. The index goes straight to the snapshot list's get, so an
                // out-of-range index is not handled here, while a null item takes the placeholder
                // path below.
                Object item = ((ItemSnapshotList) ((SnapshotMutableStateImpl) ((ContentState.Success) this.state).items.d).getValue()).get(intValue);
                if (item != null) {
                    // Prefer the item's seriesId, then its streamId, then its hash code
                    try {
                        // getDeclaredField searches only the item's own class, not its
                        // superclasses, so an inherited seriesId is not found and the streamId
                        // path is taken.
                        Field declaredField = item.getClass().getDeclaredField("seriesId");
                        declaredField.setAccessible(true);
                        Object id = declaredField.get(item);
                        // If seriesId exists but holds null, the key stays null and streamId is
                        // not tried.
                        if (id != null) {
                            String text = id.toString();
                            if (text != null) {
                                result = text;
                            }
                        }
                    } catch (Exception unused) {
                        try {
                            // Reached whenever reading seriesId or converting it to text throws.
                            // Any failure here in turn falls back to the hash code.
                            Field declaredField = item.getClass().getDeclaredField("streamId");
                            declaredField.setAccessible(true);
                            Object id = declaredField.get(item);
                            if (id != null) {
                                String text = id.toString();
                                if (text != null) {
                                    result = text;
                                }
                            }
                        } catch (Exception unused2) {
                            // The hash code is used as is, so two distinct items with equal hashes
                            // get the same key.
                            result = String.valueOf(item.hashCode());
                        }
                    }
                    // A null item, or a null seriesId or streamId, gets the placeholder key below.
                    if (result != null) {
                        break;
                    }
                }
                // Example: a null item at index 7 gets a key that ComposeUtils.concatInt builds
                // from 7 and the landscape prefix.
                result = ComposeUtils.concatInt(intValue, "empty_landscape_");
                break;
            }
            default: {
                int intValue = ((Integer) obj).intValue();
                result = null;
                Object item = ((ItemSnapshotList) ((SnapshotMutableStateImpl) ((ContentState.Success) this.state).items.d).getValue()).get(intValue);
                if (item != null) {
                    try {
                        Field declaredField = item.getClass().getDeclaredField("seriesId");
                        declaredField.setAccessible(true);
                        Object id = declaredField.get(item);
                        if (id != null) {
                            String text = id.toString();
                            if (text != null) {
                                result = text;
                            }
                        }
                    } catch (Exception unused) {
                        try {
                            Field declaredField = item.getClass().getDeclaredField("streamId");
                            declaredField.setAccessible(true);
                            Object id = declaredField.get(item);
                            if (id != null) {
                                String text = id.toString();
                                if (text != null) {
                                    result = text;
                                }
                            }
                        } catch (Exception unused2) {
                            result = String.valueOf(item.hashCode());
                        }
                    }
                    if (result != null) {
                        break;
                    }
                }
                // Same fallback as kind 0 but with the portrait prefix, so the two layouts get
                // distinct placeholder keys for the same index.
                result = ComposeUtils.concatInt(intValue, "empty_portrait_");
                break;
            }
        }
        return result;
    }
}
