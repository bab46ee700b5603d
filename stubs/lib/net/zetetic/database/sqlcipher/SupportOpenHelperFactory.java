/*
 * Stand-in for net.zetetic:sqlcipher-android, whose SQLite is an Android-only native library that
 * can't run on the JVM under Robolectric. It hands on to androidx.sqlite's framework SQLite
 * (FrameworkSQLiteOpenHelperFactory), so the passphrase is taken but not applied: the database file
 * is not encrypted.
 */
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
