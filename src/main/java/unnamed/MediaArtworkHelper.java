/*
 * Starts loading artwork for media metadata and returns the bitmap loader's future, preferring
 * embedded bytes over a URI.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class MediaArtworkHelper {

	public static ListenableFuture loadArtwork(BitmapLoader bitmapLoader, MediaMetadata mediaMetadata) {
		byte[] artworkData = mediaMetadata.artworkData;
		// Embedded bytes win even when a URI is also set.
		if (artworkData != null) {
			return bitmapLoader.decodeBitmap(artworkData);
		}
		Uri artworkUri = mediaMetadata.artworkUri;
		if (artworkUri != null) {
			return bitmapLoader.loadBitmap(artworkUri);
		}
		// Returns null when both the bytes and the URI are missing, so callers must check the
		// result before waiting on it.
		return null;
	}
}
