/*
 * MediaCodecSelector that passes the MIME type and both boolean flags unchanged to
 * MediaCodecUtil.getDecoderInfos and returns its list.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

/** A {@link MediaCodecSelector} using {@link MediaCodecUtil#getDecoderInfos}. */
public final class MediaCodecUtilSelector implements MediaCodecSelector {

    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecSelector
    public final List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(str, z, z2);
    }
}
