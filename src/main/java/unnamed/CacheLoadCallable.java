/*
 * Bundles several background jobs into one Callable, and kind decides how owner and argument are
 * cast and used. Kinds 1 and 2 pass a byte array or a Uri to DataSourceBitmapLoader helpers, and
 * kind 3 builds a Lottie composition for a named asset. Kind 4 writes a protobuf message to a file
 * held by a ProtoStorageClient, and the default branch reads one back with a Parser. Both file
 * paths lock the same ProtoStorageClient, so on one client a write and a read never overlap.
 * Checked exceptions leave call unwrapped through rethrow.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CacheLoadCallable implements Callable {
    /**
     * The casts in call depend on this value: if a kind is paired with owner or argument objects
     * of the wrong types, call throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public CacheLoadCallable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    /**
     * Holds the client's monitor while the bytes from f() are written to the stream opened through
     * field a with name b and mode 0. Returns the same message object it was given.
     */
    private final Object writeProtoToFile() throws IOException {
        ProtoStorageClient protoStorageClient = (ProtoStorageClient) this.owner;
        AbstractMessageLite abstractMessageLite = (AbstractMessageLite) this.argument;
        synchronized (protoStorageClient) {
            FileOutputStream openFileOutput = protoStorageClient.a.openFileOutput(protoStorageClient.b, 0);
            try {
                openFileOutput.write(abstractMessageLite.f());
            } catch (Throwable error) {
                if (openFileOutput != null) {
                    try {
                        openFileOutput.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            // This close on the success path sits outside the try, so a failure here propagates.
            openFileOutput.close();
        }
        return abstractMessageLite;
    }

    @Override
    public final Object call() {
        try {
            AbstractMessageLite abstractMessageLite;
            switch (this.kind) {
                case 0:
                    throw null;
                case 1:
                    return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.owner, (byte[]) this.argument);
                case 2:
                    return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.owner, (Uri) this.argument);
                case 3:
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) this.owner;
                    String str = (String) this.argument;
                    // When J is set, the third argument is "asset_" plus the name, so "intro.json"
                    // gives "asset_intro.json"; otherwise the third argument is null.
                    if (lottieAnimationView.J) {
                        Context context = lottieAnimationView.getContext();
                        HashMap map = LottieCompositionFactory.a;
                        return LottieCompositionFactory.b(context, str, "asset_" + str);
                    }
                    return LottieCompositionFactory.b(lottieAnimationView.getContext(), str, (String) null);
                case 4:
                    return writeProtoToFile();
                default:
                    AbstractMessageLite abstractMessageLite2 = null;
                    ProtoStorageClient protoStorageClient = (ProtoStorageClient) this.owner;
                    Parser parser = (Parser) this.argument;
                    // A missing file or unparsable content is logged and yields null instead of an
                    // exception. Other IOExceptions, such as one from close, still leave through
                    // rethrow.
                    synchronized (protoStorageClient) {
                        try {
                            FileInputStream openFileInput = protoStorageClient.a.openFileInput(protoStorageClient.b);
                            try {
                                abstractMessageLite = (AbstractMessageLite) parser.b(openFileInput);
                            } catch (Throwable error) {
                                if (openFileInput != null) {
                                    try {
                                        openFileInput.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                            if (openFileInput != null) {
                                openFileInput.close();
                            }
                            abstractMessageLite2 = abstractMessageLite;
                        } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                            e.getMessage();
                            Logging.b();
                            return abstractMessageLite2;
                        }
                    }
                    return abstractMessageLite2;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the file and bitmap paths are thrown unchanged, which lets
            // call keep a signature with no throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
