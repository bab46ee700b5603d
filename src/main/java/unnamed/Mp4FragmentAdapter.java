/*
 * Connects a FragmentedMp4Extractor to two callback interfaces. As a Guava Function it passes each
 * Track through the extractor's modifyTrack. As an SEI consumer it forwards each timestamp and
 * payload buffer, together with the same extractor, to the static FragmentedMp4Extractor.a.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

public final class Mp4FragmentAdapter implements Function, ReorderingSeiMessageQueue.SeiConsumer {
    public final FragmentedMp4Extractor extractor;

    public Mp4FragmentAdapter(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.extractor = fragmentedMp4Extractor;
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        return this.extractor.modifyTrack((Track) obj);
    }

    @Override // androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
    public void consume(long j, ParsableByteArray parsableByteArray) {
        FragmentedMp4Extractor.a(this.extractor, j, parsableByteArray);
    }
}
