/*
 * Filters file names in a directory listing by prefix and ignores the directory argument.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {

    public final int variant;

    public ReportFileFilter(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean accept(File directory, String filename) {
        // Variant 0 keeps names starting with aqs., and variant 1 keeps names starting with event.
        // Other values also drop names ending in an underscore, so event1 passes but event1_ does
        // not.
        switch (this.variant) {
            case 0:
                return filename.startsWith("aqs.");
            case 1:
                return filename.startsWith("event");
            default:
                return filename.startsWith("event") && !filename.endsWith("_");
        }
    }
}
