package unnamed;

import androidx.media3.datasource.DataSpec;

/** Provides utility functions for {@link DataSpec}. */
public abstract class DataSpecKeys {
    /** Get the cache key from a {@link DataSpec}. */
    public static String getCacheKey(DataSpec dataSpec) {
        // An explicit key wins. Otherwise the URI string is used, so keyless specs with equal URIs
        // get the same key.
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
