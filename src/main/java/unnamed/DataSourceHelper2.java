/*
 * Reports response headers for a data source as the shared immutable empty map, whatever source is
 * passed, null included.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceHelper2 {
    public static Map getResponseHeaders(DataSource dataSource) {
        return Collections.EMPTY_MAP;
    }
}
