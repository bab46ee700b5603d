/*
 * A Runnable that reports an IOException to a SearchIntelligentActivity. It first turns the
 * activity's loading state off, then shows a connection-error message ending with the exception's
 * message. Both kind branches run the same steps, so kind does not change the result.
 */
package unnamed;

import solvotor.pro.activity.SearchIntelligentActivity;

import java.io.IOException;

import okhttp3.MediaType;

public final class ConnectionErrorReporter implements Runnable {
    public final IOException exception;
    public final SearchIntelligentActivity activity;
    public final int kind;

    public ConnectionErrorReporter(SearchIntelligentActivity searchIntelligentActivity, IOException iOException, int kind) {
        this.kind = kind;
        this.activity = searchIntelligentActivity;
        this.exception = iOException;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        IOException iOException = this.exception;
        SearchIntelligentActivity searchIntelligentActivity = this.activity;
        switch (kind) {
            case 0:
                MediaType mediaType = SearchIntelligentActivity.MEDIA_TYPE;
                searchIntelligentActivity.setLoading(false);
                // getMessage may return null, and string concatenation then appends the text
                // "null".
                searchIntelligentActivity.showMessage("❌ Erro de conex\u00e3o: " + iOException.getMessage());
                return;
            default:
                MediaType mediaType2 = SearchIntelligentActivity.MEDIA_TYPE;
                searchIntelligentActivity.setLoading(false);
                searchIntelligentActivity.showMessage("❌ Erro de conex\u00e3o: " + iOException.getMessage());
                return;
        }
    }
}
