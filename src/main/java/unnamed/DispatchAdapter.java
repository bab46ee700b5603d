/*
 * One final class stands in for many unrelated single-method library interfaces: Media3 extractor
 * factories, Bundle converters, Firebase callbacks, a Commons IO consumer and a text length
 * counter. The int kind, fixed at construction, selects the branch in each switch-based method
 * (accept, apply, b, createExtractors, e). The other methods ignore kind and hand off to one
 * library call or helper each. The object holds no other state, so an instance can be shared
 * freely once built, and callers pick its behaviour only by the kind they pass.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

public final class DispatchAdapter implements Function, ProgressiveMediaExtractor.Factory, HlsExtractorFactory, Transformer, ExtractorsFactory, Id3Decoder.FramePredicate, IOConsumer, Deferred.DeferredHandler, DoubleFunction, Continuation, TextInclusionStrategy, TextInputLayout.LengthCounter, IOFunction {

    /**
     * Unknown kinds fall to each switch's default: apply decodes a Format from a Bundle, accept
     * rethrows its argument, createExtractors gives PsExtractor's set, and e runs the remote
     * config path.
     */
    public final int kind;

    /**
     * The obj argument is discarded; only kind is kept.
     */
    public DispatchAdapter(Object obj, int kind) {
        this.kind = kind;
    }

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    private final void ignoreProvider(Provider provider) {
    }

    @Override
    public final int a(Editable editable) {
        // The static read has no bearing on the result, which depends only on editable: "abc"
        // gives 3 and null gives 0.
        int[][] iArr = TextInputLayout.Z0;
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        switch (this.kind) {
            case 14:
                ((ObservableInputStream.Observer) obj).getClass();
                return;
            case 15:
                ObservableInputStream.Observer observer = (ObservableInputStream.Observer) obj;
                observer.a();
                return;
            default:
                throw ((IOException) obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return MediaExtractorCompat.a((Extractor) obj);
            case 1:
                StreamKey streamKey = (StreamKey) obj;
                streamKey.getClass();
                Bundle bundle = new Bundle();
                int i = streamKey.s;
                // Zero fields are left out of the Bundle, and case 3 reads missing keys back as 0,
                // so for example a key of (0, 2, 5) stores only B and C yet round-trips unchanged.
                if (i != 0) {
                    bundle.putInt(StreamKey.A, i);
                }
                int i2 = streamKey.y;
                if (i2 != 0) {
                    bundle.putInt(StreamKey.B, i2);
                }
                int i3 = streamKey.z;
                if (i3 != 0) {
                    bundle.putInt(StreamKey.C, i3);
                }
                return bundle;
            case 2:
                MediaItem.SubtitleConfiguration subtitleConfiguration = (MediaItem.SubtitleConfiguration) obj;
                subtitleConfiguration.getClass();
                Bundle bundle2 = new Bundle();
                // The uri is always written, because case 4 rejects a Bundle without it through
                // checkNotNull.
                bundle2.putParcelable(MediaItem.SubtitleConfiguration.h, subtitleConfiguration.a);
                String str = subtitleConfiguration.b;
                if (str != null) {
                    bundle2.putString(MediaItem.SubtitleConfiguration.i, str);
                }
                String str2 = subtitleConfiguration.c;
                if (str2 != null) {
                    bundle2.putString(MediaItem.SubtitleConfiguration.j, str2);
                }
                int i4 = subtitleConfiguration.d;
                if (i4 != 0) {
                    bundle2.putInt(MediaItem.SubtitleConfiguration.k, i4);
                }
                int i5 = subtitleConfiguration.e;
                if (i5 != 0) {
                    bundle2.putInt(MediaItem.SubtitleConfiguration.l, i5);
                }
                String str3 = subtitleConfiguration.f;
                if (str3 != null) {
                    bundle2.putString(MediaItem.SubtitleConfiguration.m, str3);
                }
                String str4 = subtitleConfiguration.g;
                if (str4 != null) {
                    bundle2.putString(MediaItem.SubtitleConfiguration.n, str4);
                }
                return bundle2;
            case 3:
                Bundle bundle3 = (Bundle) obj;
                return new StreamKey(bundle3.getInt(StreamKey.A, 0), bundle3.getInt(StreamKey.B, 0), bundle3.getInt(StreamKey.C, 0));
            case 4:
                Bundle bundle4 = (Bundle) obj;
                // A Bundle lacking the uri key makes checkNotNull throw, so only Bundles written
                // by case 2 or with that key set can be read.
                Uri uri = Assertions.checkNotNull((Uri) bundle4.getParcelable(MediaItem.SubtitleConfiguration.h));
                String string = bundle4.getString(MediaItem.SubtitleConfiguration.i);
                String language = bundle4.getString(MediaItem.SubtitleConfiguration.j);
                int selectionFlags = bundle4.getInt(MediaItem.SubtitleConfiguration.k, 0);
                int roleFlags = bundle4.getInt(MediaItem.SubtitleConfiguration.l, 0);
                String label = bundle4.getString(MediaItem.SubtitleConfiguration.m);
                String id = bundle4.getString(MediaItem.SubtitleConfiguration.n);
                MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(uri);
                // The stored mime string passes through MimeTypes.p before it reaches the builder.
                builder.b = MimeTypes.p(string);
                builder.c = language;
                builder.d = selectionFlags;
                builder.e = roleFlags;
                builder.f = label;
                builder.g = id;
                return new MediaItem.SubtitleConfiguration(builder);
            case 7:
                String value = (String) obj;
                // Wrap the value in quotes, escaping special characters, unless it can stand as is
                if (!MediaType.g.n(value) || value.isEmpty()) {
                    // The empty string always gets quoted, giving a pair of quote marks; the
                    // sixteen extra chars of capacity leave room for escapes.
                    StringBuilder quoted = new StringBuilder(value.length() + 16);
                    quoted.append('"');
                    for (int charIndex = 0; charIndex < value.length(); charIndex++) {
                        char ch = value.charAt(charIndex);
                        // Only carriage return, backslash and double quote get a backslash, so a"b
                        // becomes "a\"b" including the outer quotes.
                        if (ch == '\r' || ch == '\\' || ch == '"') {
                            quoted.append('\\');
                        }
                        quoted.append(ch);
                    }
                    value = quoted.append('"').toString();
                }
                return value;
            case 8:
                return ImmutableMultiset.m((Collection) obj);
            case 9:
                MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
                extension.getClass();
                ProtobufEncoder protobufEncoder = ProtoEncoderDoNotUse.a;
                protobufEncoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException from the encoder is dropped, and whatever bytes were written
                // before it, possibly none, are returned.
                try {
                    protobufEncoder.a(extension, byteArrayOutputStream);
                } catch (IOException e) {
                }
                return byteArrayOutputStream.toByteArray();
            case 12:
                return Mp4Extractor.a((Track) obj);
            case 27:
                Bundle bundle5 = (Bundle) obj;
                Bundle bundle6 = bundle5.getBundle(Timeline.Window.t);
                // A missing media item Bundle falls back to MediaItem.g; missing times default to
                // C.TIME_UNSET except the two that default to 0L.
                MediaItem mediaItem = bundle6 != null ? MediaItem.b(bundle6) : MediaItem.g;
                long j = bundle5.getLong(Timeline.Window.u, C.TIME_UNSET);
                long j2 = bundle5.getLong(Timeline.Window.v, C.TIME_UNSET);
                long j3 = bundle5.getLong(Timeline.Window.w, C.TIME_UNSET);
                boolean z = bundle5.getBoolean(Timeline.Window.x, false);
                boolean z2 = bundle5.getBoolean(Timeline.Window.y, false);
                Bundle bundle7 = bundle5.getBundle(Timeline.Window.z);
                MediaItem.LiveConfiguration b = bundle7 != null ? MediaItem.LiveConfiguration.b(bundle7) : null;
                boolean z3 = bundle5.getBoolean(Timeline.Window.A, false);
                long j4 = bundle5.getLong(Timeline.Window.B, 0L);
                long j5 = bundle5.getLong(Timeline.Window.C, C.TIME_UNSET);
                int i6 = bundle5.getInt(Timeline.Window.D, 0);
                int i7 = bundle5.getInt(Timeline.Window.E, 0);
                long j6 = bundle5.getLong(Timeline.Window.F, 0L);
                Timeline.Window window = new Timeline.Window();
                // The value read into z3 is not an argument of b, so it is stored in k after b has
                // run.
                window.b(Timeline.Window.r, mediaItem, null, j, j2, j3, z, z2, b, j4, j5, i6, i7, j6);
                window.k = z3;
                return window;
            case 28:
                Bundle bundle8 = (Bundle) obj;
                int i8 = bundle8.getInt(Timeline.Period.h, 0);
                long j7 = bundle8.getLong(Timeline.Period.i, C.TIME_UNSET);
                long j8 = bundle8.getLong(Timeline.Period.j, 0L);
                boolean z4 = bundle8.getBoolean(Timeline.Period.k, false);
                Bundle bundle9 = bundle8.getBundle(Timeline.Period.l);
                AdPlaybackState adPlaybackState = AdPlaybackState.g;
                if (bundle9 != null) {
                    ArrayList parcelableArrayList = bundle9.getParcelableArrayList(AdPlaybackState.i);
                    // When the ad group list is absent, the array has length 0, so the loop body
                    // never runs and the null list is never read.
                    AdPlaybackState.AdGroup[] adGroupArr = parcelableArrayList == null ? new AdPlaybackState.AdGroup[0] : new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int i9 = 0; i9 < (parcelableArrayList == null ? adGroupArr.length : parcelableArrayList.size()); i9++) {
                        Bundle bundle10 = (Bundle) parcelableArrayList.get(i9);
                        long j9 = bundle10.getLong(AdPlaybackState.AdGroup.j);
                        int i10 = bundle10.getInt(AdPlaybackState.AdGroup.k);
                        int i11 = bundle10.getInt(AdPlaybackState.AdGroup.q);
                        ArrayList parcelableArrayList2 = bundle10.getParcelableArrayList(AdPlaybackState.AdGroup.l);
                        ArrayList parcelableArrayList3 = bundle10.getParcelableArrayList(AdPlaybackState.AdGroup.r);
                        int[] intArray = bundle10.getIntArray(AdPlaybackState.AdGroup.m);
                        long[] longArray = bundle10.getLongArray(AdPlaybackState.AdGroup.n);
                        long j10 = bundle10.getLong(AdPlaybackState.AdGroup.o);
                        boolean z5 = bundle10.getBoolean(AdPlaybackState.AdGroup.p);
                        // Absent int and long arrays become empty arrays, so the AdGroup
                        // constructor never receives null for them.
                        if (intArray == null) {
                            intArray = new int[0];
                        }
                        MediaItem[] mediaItemArr = new MediaItem[0];
                        // The Bundle list under key r takes precedence over the uri list under key
                        // l; a null entry in either stays a null MediaItem.
                        if (parcelableArrayList3 != null) {
                            mediaItemArr = new MediaItem[parcelableArrayList3.size()];
                            for (int i12 = 0; i12 < parcelableArrayList3.size(); i12++) {
                                Bundle bundle11 = (Bundle) parcelableArrayList3.get(i12);
                                mediaItemArr[i12] = bundle11 == null ? null : MediaItem.b(bundle11);
                            }
                        } else if (parcelableArrayList2 != null) {
                            mediaItemArr = new MediaItem[parcelableArrayList2.size()];
                            for (int i13 = 0; i13 < parcelableArrayList2.size(); i13++) {
                                Uri uri2 = (Uri) parcelableArrayList2.get(i13);
                                mediaItemArr[i13] = uri2 == null ? null : MediaItem.c(uri2);
                            }
                        }
                        if (longArray == null) {
                            longArray = new long[0];
                        }
                        adGroupArr[i9] = new AdPlaybackState.AdGroup(j9, i10, i11, intArray, mediaItemArr, longArray, j10, z5);
                    }
                    // The three AdPlaybackState fields default to 0L, C.TIME_UNSET and 0 when
                    // their keys are missing.
                    long j11 = bundle9.getLong(AdPlaybackState.j, 0L);
                    long j12 = bundle9.getLong(AdPlaybackState.k, C.TIME_UNSET);
                    int i14 = bundle9.getInt(AdPlaybackState.l, 0);
                    // Without an ad Bundle the period keeps AdPlaybackState.g.
                    adPlaybackState = new AdPlaybackState(null, adGroupArr, j11, j12, i14);
                }
                Timeline.Period period = new Timeline.Period();
                // Both leading arguments are null, so the rebuilt period has neither id nor uid
                // from the Bundle.
                period.i(null, null, i8, j7, j8, adPlaybackState, z4);
                return period;
            default:
                return Format.b((Bundle) obj);
        }
    }

    @Override
    public final boolean b(Rect rect, Rect rect2) {
        // Kind 23 hands both rects to rect.g; every other kind returns rect2.a applied to
        // rect.b().
        switch (this.kind) {
            case 23:
                return rect.g(rect2);
            default:
                return rect2.a(rect.b());
        }
    }

    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        // The kind is ignored; every instance yields a MediaParser-based HLS chunk extractor.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public final Extractor[] createExtractors() {
        int i = this.kind;
        // Kind 10 gives Mp3Extractor.a(), 13 gives Mp4Extractor.c(), 16 gives OggExtractor.a(),
        // and any other kind gives PsExtractor.a().
        return i != 10 ? i != 13 ? i != 16 ? PsExtractor.a() : OggExtractor.a() : Mp4Extractor.c() : Mp3Extractor.a();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.kind;
        // The result comes from ExtractorsFactoryHelpers, which receives this instance along with
        // the uri and headers.
        return ExtractorsFactoryHelpers.createExtractors(this, uri, map);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The kind has no effect; each call builds a new MediaParser adapter for the given player.
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public final double d(double d) {
        // Identity function: 2.5 returns 2.5.
        return d;
    }

    @Override
    public final void e(Provider provider) {
        // Kind 17 does nothing with the provider; any other kind resolves it, calls a() on the
        // interop and logs with level argument 3.
        switch (this.kind) {
            case 17:
                return;
            default:
                FirebaseRemoteConfigInterop firebaseRemoteConfigInterop = (FirebaseRemoteConfigInterop) provider.get();
                firebaseRemoteConfigInterop.a();
                Logger.a.a(3);
                return;
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // The kind is ignored; the frame decision comes entirely from Mp3Extractor.b.
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }

    @Override
    public final HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(boolean z) {
        // Each of these extension methods delegates to a helper class and passes this instance
        // along.
        return HlsExtractorFactoryHelpers.experimentalParseSubtitlesDuringExtraction(this, z);
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int i = this.kind;
        return ExtractorsFactoryHelpers.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override
    public final Object f(Closeable closeable) {
        // The cast fails with a ClassCastException for any other Closeable; the static read does
        // not affect the result, which is always NullOutputStream.s.
        ThresholdingOutputStream thresholdingOutputStream = (ThresholdingOutputStream) closeable;
        DispatchAdapter holder = ThresholdingOutputStream.C;
        return NullOutputStream.s;
    }

    @Override
    public final Format getOutputTextFormat(Format format) {
        return HlsExtractorFactoryHelpers.getOutputTextFormat(this, format);
    }

    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int i = this.kind;
        return ExtractorsFactoryHelpers.setSubtitleParserFactory(this, factory);
    }

    @Override
    public final HlsExtractorFactory setSubtitleParserFactory_2(SubtitleParser.Factory factory) {
        return HlsExtractorFactoryHelpers.setSubtitleParserFactory(this, factory);
    }

    @Override
    public final Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        Logger logger = Logger.a;
        if (!isSuccessful) {
            task.getException();
            logger.a(5);
            return Boolean.FALSE;
        }
        CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
        crashlyticsReportWithSessionId.getClass();
        logger.a(3);
        // The result must be a CrashlyticsReportWithSessionId; getClass above throws on a null
        // result before the file is reached.
        File b = crashlyticsReportWithSessionId.b();
        if (b.delete()) {
            b.getPath();
            logger.a(3);
            return Boolean.TRUE;
        }
        b.getPath();
        logger.a(5);
        return Boolean.TRUE;
    }
}
