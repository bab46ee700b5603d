/*
 * Implements CmcdConfiguration.Factory by passing each MediaItem to the static a method of
 * androidx.media3.exoplayer.upstream.b and returning its result.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

public final class CmcdConfigurationFactoryImpl implements CmcdConfiguration.Factory {
   public CmcdConfiguration createCmcdConfiguration(MediaItem item) {
      return androidx.media3.exoplayer.upstream.b.a(item);
   }
}
