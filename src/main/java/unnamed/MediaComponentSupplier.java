/*
 * Guava Supplier in which variant picks which media3 component each get call produces. Variants 0
 * to 3 each return one component; any other value fails.
 */
package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.session.SimpleBitmapLoader;

import com.google.common.base.Supplier;

public final class MediaComponentSupplier implements Supplier {

    public final int variant;

    public MediaComponentSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return DataSourceBitmapLoader.b();
            case 1:
                return DefaultPlaybackSessionManager.a();
            case 2:
                // A new DefaultLoadControl is created on every get, so callers of variant 2 never
                // share one instance.
                return new DefaultLoadControl();
            case 3:
                return SimpleBitmapLoader.c();
            default:
                // An out-of-range variant is accepted by the constructor and fails only when get
                // is called.
                throw new IllegalStateException();
        }
    }
}
