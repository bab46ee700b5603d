/*
 * A Media3 data source factory backed by one shared placeholder object. Callers that create
 * several sources all receive that same object, and nothing is allocated per call.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

/**
 * Every source it creates is PlaceholderDataSource.INSTANCE.
 */
public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.INSTANCE;
    }
}
