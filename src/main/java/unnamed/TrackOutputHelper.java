/*
 * Passes 0 as the trailing int argument to TrackOutput.sampleData for both the ParsableByteArray
 * overload and the DataReader overload. The reader variant returns the count from sampleData and
 * rethrows any checked exception, such as IOException, unchanged.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public abstract class TrackOutputHelper {
    public static void appendSampleData(TrackOutput trackOutput, ParsableByteArray parsableByteArray, int i) {
        trackOutput.sampleData(parsableByteArray, i, 0);
    }

    public static int sampleDataFromReader(TrackOutput trackOutput, DataReader dataReader, int i, boolean z) {
        try {
            return trackOutput.sampleData(dataReader, i, z, 0);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
