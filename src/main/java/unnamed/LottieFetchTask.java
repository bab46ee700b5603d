/*
 * Loads a Lottie animation for a URL as a Callable and returns a LottieResult that holds either a
 * composition or an exception. A non-zero mode hands the whole job to LottieCompositionFactory.b.
 * Mode zero first tries a cached file for the URL when a cache key is given, and falls back to a
 * network fetch. Any composition it loads is then stored in the in-memory composition cache under
 * the key. The NetworkFetcher kept in L.a is shared by all tasks and is built on first use under a
 * lock.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class LottieFetchTask implements Callable {

    /**
     * Zero selects the inline cache-then-network path in call; any other value delegates to
     * LottieCompositionFactory.b.
     */
    public final int mode;
    public final Context context;
    public final String url;
    /**
     * When null, both the cached-file lookup and the final in-memory store are skipped, so the
     * mode-zero path always goes to the network.
     */
    public final String cacheKey;

    public LottieFetchTask(int i, Context context, String str, String str2) {
        this.mode = i;
        this.context = context;
        this.url = str;
        this.cacheKey = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        if (this.mode != 0) {
            return LottieCompositionFactory.b(this.context, this.url, this.cacheKey);
        }
        Context context = this.context;
        String url = this.url;
        String cacheKey = this.cacheKey;
        HashMap taskCache = LottieCompositionFactory.a;
        // Lazily create the shared network fetcher.
        NetworkFetcher networkFetcher = L.a;
        // Double-checked creation: the second read inside the lock stops two threads that both saw
        // null from each building and publishing their own fetcher.
        if (networkFetcher == null) {
            synchronized (NetworkFetcher.class) {
                networkFetcher = L.a;
                if (networkFetcher == null) {
                    networkFetcher = new NetworkFetcher(L.a(context), new DefaultLottieNetworkFetcher());
                    L.a = networkFetcher;
                }
            }
        }
        LottieComposition composition = null;
        if (cacheKey != null) {
            NetworkCache networkCache = networkFetcher.a;
            Pair pair;
            try {
                // A null file and a FileNotFoundException both leave pair null, which sends the
                // task on to the network fetch.
                File file = networkCache.b(url);
                if (file != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The format comes from the path suffix. A path ending in .zip is read as ZIP,
                    // one ending in .gz as GZIP, and anything else as plain JSON; for example,
                    // "anim.gz" is wrapped in a GZIPInputStream below.
                    FileExtension fileExtension = FileExtension.JSON;
                    if (file.getAbsolutePath().endsWith(".zip")) {
                        fileExtension = FileExtension.ZIP;
                    } else if (file.getAbsolutePath().endsWith(".gz")) {
                        fileExtension = FileExtension.GZIP;
                    }
                    file.getAbsolutePath();
                    Logger.a();
                    pair = new Pair(fileExtension, fileInputStream);
                } else {
                    pair = null;
                }
            } catch (FileNotFoundException unused) {
                pair = null;
            }
            if (pair != null) {
                FileExtension fileExtension2 = (FileExtension) pair.first;
                InputStream inputStream = (InputStream) pair.second;
                // The branches test enum ordinals, so they rely on ZIP having ordinal 1 and GZIP
                // ordinal 2 in FileExtension; every other ordinal is parsed as a plain stream.
                int ordinal = fileExtension2.ordinal();
                LottieResult cachedResult;
                if (ordinal == 1) {
                    cachedResult = LottieCompositionFactory.h(context, new ZipInputStream(inputStream), cacheKey);
                } else if (ordinal == 2) {
                    try {
                        cachedResult = LottieCompositionFactory.d(new GZIPInputStream(inputStream), cacheKey);
                    } catch (IOException e) {
                        // An error opening the gzip stream is wrapped into a result instead of
                        // propagating, so the task carries on to the network path.
                        cachedResult = new LottieResult(e);
                    }
                } else {
                    cachedResult = LottieCompositionFactory.d(inputStream, cacheKey);
                }
                // Only the value is kept. If the cached file could not be parsed, composition
                // stays null and the network fetch below runs as a fallback.
                composition = (LottieComposition) cachedResult.a;
            }
        }
        LottieResult lottieResult;
        if (composition != null) {
            lottieResult = new LottieResult(composition);
        } else {
            Logger.a();
            Logger.a();
            DefaultLottieFetchResult fetchResult = null;
            try {
                // A fetch that reports failure becomes an IllegalArgumentException carrying the
                // fetcher's message. Any thrown exception is also wrapped into the result, so
                // errors on this path are returned, not thrown.
                fetchResult = networkFetcher.b.a(url);
                if (fetchResult.c()) {
                    lottieResult = networkFetcher.a(context, url, fetchResult.s.getInputStream(), fetchResult.s.getContentType(), cacheKey);
                    Logger.a();
                } else {
                    lottieResult = new LottieResult(new IllegalArgumentException(fetchResult.a()));
                }
            } catch (Exception e) {
                lottieResult = new LottieResult(e);
            } finally {
                // The fetch result is closed in every outcome. A close failure is only logged, so
                // it cannot replace the result already built.
                if (fetchResult != null) {
                    try {
                        fetchResult.close();
                    } catch (IOException e2) {
                        Logger.c("LottieFetchResult close failed ", e2);
                    }
                }
            }
        }
        // Compositions from the cached file and from the network are both put in the in-memory
        // cache under the key. An error result adds nothing to the cache.
        if (cacheKey != null) {
            LottieComposition loaded = (LottieComposition) lottieResult.a;
            if (loaded != null) {
                LottieCompositionCache.b.a.put(cacheKey, loaded);
            }
        }
        return lottieResult;
    }
}
