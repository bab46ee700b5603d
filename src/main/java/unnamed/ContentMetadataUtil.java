/*
 * Reads two cached values from ContentMetadata. The length under "exo_len" defaults to -1 when
 * absent. The redirect under "exo_redir" is parsed into a Uri, and null is returned when no value
 * is stored.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.cache.ContentMetadata;

public abstract class ContentMetadataUtil {
    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get("exo_len", -1L);
    }

    public static Uri getRedirectUri(ContentMetadata contentMetadata) {
        String str = contentMetadata.get("exo_redir", (String) null);
        if (str == null) {
            return null;
        }
        return Uri.parse(str);
    }
}
