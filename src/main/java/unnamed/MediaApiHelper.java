/*
 * Static pass-throughs to Android media, routing and process APIs. Each one forwards its arguments
 * unchanged to a single platform call and adds no state of its own.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.media.MediaParser;
import android.media.RouteDiscoveryPreference;

import java.util.ArrayList;

public abstract class MediaApiHelper {
    /**
     * Returns the reader's own result, which for MediaParser.InputReader is the number of bytes
     * read, or -1 at the end of input.
     */
    public static int readInput(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws java.io.IOException {
        return inputReader.read(buffer, offset, length);
    }

    /**
     * MediaParser.InputReader reports -1 when the input length is unknown, so callers must not
     * treat the result as a size without checking.
     */
    public static long getInputLength(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    public static MediaParser.InputReader castInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(ArrayList<String> arrayList, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(arrayList, activeScan);
    }

    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }
}
