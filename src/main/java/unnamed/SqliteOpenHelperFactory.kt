/*
 * Opens SQLite databases through the framework factory after rebuilding the incoming configuration
 * on the stored context.
 */
package unnamed

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.airbnb.lottie.network.LottieNetworkCacheProvider

class SqliteOpenHelperFactory(val context: Context) : LottieNetworkCacheProvider, SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)
        // Only fields b and c are carried over from the incoming configuration; all its other
        // settings are dropped, and d and e are forced to true.
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().create(builder.a())
    }
}
