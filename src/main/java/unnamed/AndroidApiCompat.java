/*
 * Gathers stateless static helpers, each forwarding to a single Android framework, java.nio,
 * stream or collection call and returning that call's result unchanged, so they can be called in
 * any order. The channel helpers declare IOException, except readChannel, which passes every
 * failure through rethrow so a checked exception reaches the caller undeclared. checkCommonPool is
 * the only helper that tests a condition of its own, and noOpVoidA and noOpVoidB have empty
 * bodies.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.media.DrmInitData;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextPaint;
import android.view.inputmethod.InputConnection;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public abstract class AndroidApiCompat {
    public static Class decoratedCustomViewStyleClass() {
        return Notification.DecoratedCustomViewStyle.class;
    }

    public static Class messagingStyleClass() {
        return Notification.MessagingStyle.class;
    }

    public static Notification.Builder recoverNotificationBuilder(Context context, Notification notification) {
        return Notification.Builder.recoverBuilder(context, notification);
    }

    public static int getRouteDeviceType(MediaRouter.RouteInfo routeInfo) {
        return routeInfo.getDeviceType();
    }

    public static LocaleList getTextLocales(TextPaint textPaint) {
        return textPaint.getTextLocales();
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentUpdateDelay(j);
    }

    public static void setTriggerMaxDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentMaxDelay(j);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static void registerDefaultNetCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static String getSchemeMimeType(DrmInitData.SchemeInitData schemeInitData) {
        // Reads the public field directly, so the caller gets the same array object the
        // SchemeInitData holds, and writing into it changes that instance.
        return schemeInitData.mimeType;
    }

    public static byte[] getSchemeData(DrmInitData.SchemeInitData schemeInitData) {
        return schemeInitData.data;
    }

    public static Handler getConnectionHandler(InputConnection inputConnection) {
        return inputConnection.getHandler();
    }

    public static void closeInputConnection(InputConnection inputConnection) {
        inputConnection.closeConnection();
    }

    public static boolean deleteSurroundingCodePoints(InputConnection inputConnection, int i, int i2) {
        // Both counts are in code points, so a surrogate pair counts as one; the boolean is
        // whatever the input connection reports.
        return inputConnection.deleteSurroundingTextInCodePoints(i, i2);
    }

    /**
     * Reads from the channel's current position into the buffer and returns the byte count, or -1
     * at end of stream. Any failure, a checked IOException included, leaves through rethrow
     * without being declared, so a caller that wants to handle it must catch Exception or
     * Throwable, because javac rejects a catch of IOException around this call.
     */
    public static int readChannel(SeekableByteChannel seekableByteChannel, ByteBuffer byteBuffer) {
        try {
            return seekableByteChannel.read(byteBuffer);
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw in front of its call tells the compiler that
            // this path ends here.
            throw rethrow(thrown);
        }
    }

    public static void closeChannel(SeekableByteChannel seekableByteChannel) throws IOException {
        seekableByteChannel.close();
    }

    public static long getChannelPosition(SeekableByteChannel seekableByteChannel) throws IOException {
        return seekableByteChannel.position();
    }

    public static void setChannelPosition(SeekableByteChannel seekableByteChannel, long j) throws IOException {
        seekableByteChannel.position(j);
    }

    public static long channelSize(SeekableByteChannel seekableByteChannel) throws IOException {
        return seekableByteChannel.size();
    }

    public static UncheckedIOException wrapUncheckedIo(IOException cause) {
        return new UncheckedIOException(cause);
    }

    public static void noOpVoidA() {}

    public static void noOpVoidB() {}

    /**
     * Each surrogate pair becomes one int, and an unpaired surrogate comes through as its own char
     * value.
     */
    public static IntStream codePointStream(CharSequence charSequence) {
        return charSequence.codePoints();
    }

    /**
     * anyMatch is terminal and short-circuits, so the stream cannot be reused afterwards; an empty
     * stream yields false.
     */
    public static boolean streamAnyMatch(Stream stream, MatchPredicate predicate) {
        return stream.anyMatch(predicate);
    }

    public static boolean streamAnyMatchAlt(Stream stream, MatchPredicate predicate) {
        return stream.anyMatch(predicate);
    }

    /**
     * ArrayList.sort works in place and is stable, so equal elements keep their order; both sort
     * helpers make the same call.
     */
    public static void sortArrayList(ArrayList arrayList, SortComparator comparator) {
        arrayList.sort(comparator);
    }

    public static void sortArrayListInPlace(ArrayList arrayList, SortComparator comparator) {
        arrayList.sort(comparator);
    }

    public static Object applyFunction(Object obj, Function function) {
        return function.apply(obj);
    }

    /**
     * Returns normally only when SDK_INT is above 23 and the executor is ForkJoinPool.commonPool()
     * by identity. For example, on SDK 23, or with any other executor, throw null raises a
     * NullPointerException.
     */
    public static void checkCommonPool(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            throw null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown as it is. At the call site
        // T is inferred as RuntimeException, which is why that call site needs no throws clause.
        throw (T) thrown;
    }
}
