/*
 * Adapts a four-argument Kotlin function to SQLiteDatabase.CursorFactory, so cursor creation can
 * be supplied as a lambda; each argument is forwarded unchanged and may be null.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

/** Cursor factory that delegates cursor creation to a function. */
class FunctionCursorFactory(
    @JvmField val cursorFunction: Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // Anything the function throws propagates to the query that asked for the cursor.
        return cursorFunction.invoke(database, driver, editTable, query)
    }
}
