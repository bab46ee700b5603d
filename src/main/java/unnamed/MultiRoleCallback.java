/*
 * A single class implements many callback interfaces, and the dispatchKind fixed in the
 * constructor picks the branch that Consumer.accept, Guava apply and Predicate.test run. A kind
 * has meaning only in a method whose switch lists it; any other value lands in that method's
 * default branch. For example, kind 0 shuts down an executor in accept, calls d(true) on a
 * MediaItem in apply and negates a Boolean in test. The corner-size, ID3, extractor,
 * activity-result, pause and loudness methods ignore dispatchKind.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.common.base.Function;
import com.google.common.collect.Range;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import solvotor.pro.activity.LauncherActivity;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class MultiRoleCallback implements Id3Decoder.FramePredicate, Function, io.reactivex.functions.Function, Consumer, Predicate, ActivityResultCallback, ShouldPauseCallback, androidx.media3.common.util.Consumer, LoudnessCodecController.LoudnessParameterUpdateListener, ShapeAppearanceModel.CornerSizeUnaryOperator, ExtractorsFactory {
    // Selects which behaviour the shared interface methods run
    public final int dispatchKind;

    public MultiRoleCallback(int dispatchKind) {
        this.dispatchKind = dispatchKind;
    }

    /**
     * Only an AbsoluteCornerSize is replaced, by a ClampedCornerSize built from the same float;
     * any other CornerSize comes back as the same object.
     */
    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        int i = MaskableFrameLayout.A;
        if (!(cornerSize instanceof AbsoluteCornerSize)) {
            return cornerSize;
        }
        float value = ((AbsoluteCornerSize) cornerSize).a;
        ClampedCornerSize relativeCornerSize = new ClampedCornerSize(value);
        return relativeCornerSize;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Each case casts obj to the type it expects, so a kind paired with the wrong value type
        // throws ClassCastException.
        switch (this.dispatchKind) {
            case 6:
                String str = (String) obj;
                Logging.a();
                return;
            case 7:
                Boolean bool = (Boolean) obj;
                Logging.b();
                return;
            case 10:
                FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse = (FetchEligibleCampaignsResponse) obj;
                Locale locale = Locale.US;
                fetchEligibleCampaignsResponse.H().size();
                Logging.b();
                return;
            // Reading the message dereferences the throwable, so a null error throws
            // NullPointerException here and in the matching cases below; the text itself is
            // discarded.
            case 11:
                ((Throwable) obj).getMessage();
                return;
            case 12:
                ((Throwable) obj).getMessage();
                return;
            case 14:
                ((Throwable) obj).getMessage();
                return;
            case 16:
                FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse2 = (FetchEligibleCampaignsResponse) obj;
                Logging.a();
                return;
            case 17:
                ((Throwable) obj).getMessage();
                return;
            case 19:
                ((Throwable) obj).getMessage();
                return;
            // Every kind not listed above, 0 included, treats obj as an ExecutorService and shuts
            // it down.
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        switch (this.dispatchKind) {
            case 1:
                return ((Range) obj).s;
            case 2:
                return ((Range) obj).y;
            case 3:
                return ((CampaignImpressionList) obj).F();
            case 4:
                List list = (List) obj;
                // A null list throws NullPointerException with the message source is null before
                // any observable is built.
                ObjectHelper.requireNonNull(list, "source is null");
                return new ObservableFromIterable(list);
            case 5:
                return ((CampaignImpression) obj).G();
            case 13:
                Throwable th = (Throwable) obj;
                // The throwable is dropped and an already-completed Completable is returned, so
                // the error does not propagate.
                return CompletableEmpty.INSTANCE;
            case 18:
                CampaignProto.ThickContent thickContent = (CampaignProto.ThickContent) obj;
                // The ordinal of thickContent.E().I() decides the result. Ordinals 0 to 3 keep the
                // content, e.g. ordinal 2 yields Maybe.just(thickContent), while 4 or above calls
                // Logging.a() and yields an empty Maybe.
                int ordinal = thickContent.E().I().ordinal();
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    return Maybe.just(thickContent);
                }
                Logging.a();
                return MaybeEmpty.INSTANCE;
            case 20:
                Iterable iterable = (Iterable) obj;
                return iterable.iterator();
            case 23:
                return ((MediaItem) obj).d(false);
            case 24:
                return MediaItem.fromBundle((Bundle) obj);
            // Kinds not listed above, such as 0, call d(true), the counterpart of kind 23's
            // d(false).
            default:
                return ((MediaItem) obj).d(true);
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Id3Decoder.a(i, i2, i3, i4, i5);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorFactoryHelper.setTextTrackTranscodingEnabled(this, z);
    }

    /**
     * Returns whatever MatroskaExtractor.b() supplies, ignoring dispatchKind; the Uri overload
     * goes through ExtractorFactoryHelper instead.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        return MatroskaExtractor.b();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Unboxing throws NullPointerException if the result is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = LauncherActivity.DEFAULT_FLAG;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorFactoryHelper.applySubtitleParserFactory(this, factory);
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        switch (this.dispatchKind) {
            case 8:
                Boolean bool = (Boolean) obj;
                return !bool.booleanValue();
            case 9:
                InstallationIdResult installationIdResult = (InstallationIdResult) obj;
                // True only when both installationIdResult.a() and b().a() are non-empty.
                // TextUtils.isEmpty treats null and zero-length values alike, so either one being
                // null or empty gives false.
                return (TextUtils.isEmpty(installationIdResult.a()) || TextUtils.isEmpty(installationIdResult.b().a())) ? false : true;
            // Kind 8 and every unlisted kind return the negation, e.g. Boolean.TRUE gives false.
            default:
                Boolean bool3 = (Boolean) obj;
                return !bool3.booleanValue();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractorsWith(this, uri, map);
    }

    @Override // androidx.compose.runtime.ShouldPauseCallback
    public boolean shouldPause() {
        // Returning false on every call means this callback never asks the composition to pause.
        return false;
    }

    @Override // androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return BundleUtils.passThrough(bundle);
    }
}
