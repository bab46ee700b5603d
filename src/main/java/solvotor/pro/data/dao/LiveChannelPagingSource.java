/*
 * Room paging source that turns a limit/offset query over live channel rows into pages of
 * LiveChannelEntity. The base class runs the query for each page and passes that page's cursor to
 * convertRows.
 */
package solvotor.pro.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import solvotor.pro.data.entity.LiveChannelEntity;

import java.util.ArrayList;

class LiveChannelPagingSource extends LimitOffsetPagingSource<LiveChannelEntity> {
    // Maps each row of the current page to a LiveChannelEntity.
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Column indexes are looked up by name once per page, and a missing column throws rather
        // than reading the wrong field.
        int streamIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int streamIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
        int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        int epgChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
        // The list is sized to the page's row count.
        ArrayList channels = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // streamId is read as a plain int, while the four text columns keep SQL NULL as null.
            int streamId = cursor.getInt(streamIdIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String streamIcon = cursor.isNull(streamIconIndex) ? null : cursor.getString(streamIconIndex);
            channels.add(new LiveChannelEntity(streamId, name, streamIcon, cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex), cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex)));
        }
        return channels;
    }

    /**
     * tables names the tables Room watches to invalidate this source.
     */
    public LiveChannelPagingSource(RoomSQLiteQuery query, RoomDatabase database, String[] tables) {
        super(query, database, tables);
    }
}
