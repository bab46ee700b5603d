/*
 * Provides the usual cursor position tests and moves for a DownloadCursor, built only from
 * getCount, getPosition and moveToPosition. The position -1 means before the first row, and the
 * position count means after the last one.
 */
package unnamed;

import androidx.media3.exoplayer.offline.DownloadCursor;

public abstract class DownloadCursorUtil {
    public static boolean isAfterLast(final DownloadCursor downloadCursor) {
        // An empty cursor counts as both before first and after last; with 3 rows, position 3 is
        // after last.
        return downloadCursor.getCount() == 0 || downloadCursor.getPosition() == downloadCursor.getCount();
    }

    public static boolean isBeforeFirst(final DownloadCursor downloadCursor) {
        return downloadCursor.getCount() == 0 || downloadCursor.getPosition() == -1;
    }

    public static boolean isFirst(final DownloadCursor downloadCursor) {
        // The count check stops an empty cursor at position 0 from reporting first.
        return downloadCursor.getPosition() == 0 && downloadCursor.getCount() != 0;
    }

    public static boolean isLast(final DownloadCursor downloadCursor) {
        final int count = downloadCursor.getCount();
        // With count 0, count - 1 is -1, the before-first position, so count != 0 is needed to
        // reject it.
        return downloadCursor.getPosition() == count - 1 && count != 0;
    }

    public static boolean moveToFirst(final DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(0);
    }

    public static boolean moveToLast(final DownloadCursor downloadCursor) {
        // On an empty cursor this asks for position -1, and the outcome is left to moveToPosition.
        return downloadCursor.moveToPosition(downloadCursor.getCount() - 1);
    }

    public static boolean moveToNext(final DownloadCursor downloadCursor) {
        // Moves are relative to the current position, and moveToPosition enforces the range
        // limits.
        return downloadCursor.moveToPosition(downloadCursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(final DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(downloadCursor.getPosition() - 1);
    }
}
