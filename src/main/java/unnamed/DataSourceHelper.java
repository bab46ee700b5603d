/*
 * A static bridge that asks a media3 HTTP data source factory for one new data source and adds no
 * settings of its own.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;

public abstract class DataSourceHelper {

	public static DataSource createHttpDataSource(HttpDataSource.Factory dataSourceFactory) {
		// Returns whatever createDataSource gives, unchanged.
		return dataSourceFactory.createDataSource();
	}
}
