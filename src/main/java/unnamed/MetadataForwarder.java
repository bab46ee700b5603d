/*
 * Receives metadata as a MetadataOutput and passes each Metadata to one static method fixed by
 * kind: 0 selects DefaultRendererCapabilitiesList.Factory.a, and any other value selects
 * DownloadHelper.f.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;

public final class MetadataForwarder implements MetadataOutput {
   public final int kind;

   public MetadataForwarder(int kind) {
      this.kind = kind;
   }

   public final void onMetadata(Metadata metadata) {
      switch (this.kind) {
         case 0:
            DefaultRendererCapabilitiesList.Factory.a(metadata);
            break;
         default:
            DownloadHelper.f(metadata);
      }

   }
}
