/*
 * Stand-in for androidx.tvprovider (not served by the registry): publishes, updates and deletes
 * preview channels and programs through the ContentResolver and android.media.tv.TvContract.
 * Where no TV provider answers (insert gives no row), the publish calls return -1.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /**
     * Inserts the channel and copies its logo, if one was set; returns the new row id or -1. A logo
     * that can't be copied leaves the channel without one.
     */
    public long publishChannel(PreviewChannel channel) {
        Uri row = context.getContentResolver().insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (row == null) {
            return -1L;
        }
        long channelId = ContentUris.parseId(row);
        if (channel.logoUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(channel.logoUri);
                 OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
                if (in != null && out != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                // the channel stays, without a logo
            }
        }
        return channelId;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel channel) {
        context.getContentResolver().update(TvContract.buildChannelUri(channelId), channel.toContentValues(), null, null);
    }

    public void deletePreviewChannel(long channelId) {
        context.getContentResolver().delete(TvContract.buildChannelUri(channelId), null, null);
    }

    /** Inserts the program; returns the new row id or -1. */
    public long publishPreviewProgram(PreviewProgram program) {
        Uri row = context.getContentResolver().insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues());
        return row == null ? -1L : ContentUris.parseId(row);
    }
}
