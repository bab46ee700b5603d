/*
 * Supplies a fixed value on each get call according to mode: mode 0 gives Collections.EMPTY_SET, a
 * shared immutable empty Set, and every other mode gives null.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import java.util.Collections;

public final class FirebaseMessagingProvider implements Provider {
    public final int mode;

    public FirebaseMessagingProvider(int mode) {
        this.mode = mode;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (mode) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                Store store = FirebaseMessaging.l;
                return null;
            default:
                return null;
        }
    }
}
