/*
 * Stand-in for androidx.tvprovider (not served by the registry): a preview channel row of the TV
 * provider, held as the ContentValues of android.media.tv.TvContract.Channels columns.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;
import android.net.Uri;

public final class PreviewChannel {
    final ContentValues values;
    final Uri logoUri;

    PreviewChannel(ContentValues values, Uri logoUri) {
        this.values = values;
        this.logoUri = logoUri;
    }

    /** Reads every column of the cursor's current row. */
    public static PreviewChannel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new PreviewChannel(values, null);
    }

    /** The row id, or -1 for a channel not read from the provider. */
    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1L : id;
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values;
        private Uri logoUri;

        public Builder() {
            values = new ContentValues();
            values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
            logoUri = other.logoUri;
        }

        public Builder setDisplayName(CharSequence displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setLogoUri(Uri logoUri) {
            this.logoUri = logoUri;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(values), logoUri);
        }
    }
}
