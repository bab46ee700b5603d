/*
 * Static wrappers over android.net.http UrlRequest.Builder. allowDirectExecutor returns the
 * builder, but every other wrapper returns void. As a result, only that call can start a chain,
 * and the others must be called on a builder the caller keeps.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class UrlRequestBuilderUtil {

    public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    /**
     * The header name is fixed and the value is passed through verbatim.
     */
    public static void addUserAgentHeader(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }

    /**
     * The caller supplies the full header value in HTTP Range syntax, for example "bytes=0-499".
     */
    public static void addRangeHeader(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    /**
     * Passes the provider and the executor for its callbacks to the builder together in one call.
     */
    public static void setUploadProvider(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }
}
