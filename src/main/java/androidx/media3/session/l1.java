/*
 * Wraps a MediaLibraryServiceLegacyStub as a Guava AsyncFunction. It casts each incoming value to
 * LibraryResult and chains to one of two stub helpers chosen by the int field.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class l1 implements AsyncFunction {
    /**
     * A value of 0 selects l; every other value selects n.
     */
    public final int a;
    public final MediaLibraryServiceLegacyStub b;

    public l1(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, int i) {
        this.a = i;
        this.b = mediaLibraryServiceLegacyStub;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        switch (this.a) {
            case 0:
                // The cast throws ClassCastException if the previous future's value is not a
                // LibraryResult.
                return MediaLibraryServiceLegacyStub.l(this.b, (LibraryResult) obj);
            default:
                return MediaLibraryServiceLegacyStub.n(this.b, (LibraryResult) obj);
        }
    }
}
