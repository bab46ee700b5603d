/*
 * A single object that fulfils several callback interfaces and picks its behavior from the kind
 * given at construction. apply converts media track types to and from Bundles, returns byte arrays
 * unchanged, and maps work lists. create(ComponentContainer) picks one TransportRegistrar factory.
 * createExtractors builds either TS or WAV extractors. The text filter, the OkHttp listener
 * factory and the schedule callback behave the same for every kind. Each method reads kind on its
 * own terms, so a kind meant for one interface falls into the default branch of another.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Ints;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import okhttp3.Call;
import okhttp3.EventListener;

public final class TypeConverterAdapter implements Function, Transformer, TransportScheduleCallback, ComponentFactory, ExtractorsFactory, EventListener.Factory, VisualTransformation, androidx.arch.core.util.Function {
    /**
     * apply uses 0–7 and a default; create uses 9, 10 and a default; createExtractors uses 12 and
     * a default.
     */
    public final int kind;

    public TypeConverterAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                return TrackGroupArray.a((TrackGroup) obj);
            case 1:
                return ((TrackGroup) obj).toBundle();
            case 2:
                return TrackGroup.fromBundle((Bundle) obj);
            case 3:
                TrackSelectionOverride trackSelectionOverride = (TrackSelectionOverride) obj;
                trackSelectionOverride.getClass();
                Bundle bundle = new Bundle();
                // The group is stored under key c and the track indices under key d; case 4 reads
                // back the same pair.
                bundle.putBundle(TrackSelectionOverride.c, trackSelectionOverride.a.toBundle());
                bundle.putIntArray(TrackSelectionOverride.d, Ints.g(trackSelectionOverride.b));
                return bundle;
            case 4:
                Bundle bundle2 = (Bundle) obj;
                // checkNotNull makes a Bundle that lacks either key throw instead of building a
                // partial override.
                TrackGroup trackGroup = TrackGroup.fromBundle(Assertions.checkNotNull(bundle2.getBundle(TrackSelectionOverride.c)));
                int[] trackIndices = Assertions.checkNotNull(bundle2.getIntArray(TrackSelectionOverride.d));
                return new TrackSelectionOverride(trackGroup, Ints.a(trackIndices));
            case 5:
                Tracks.Group group = (Tracks.Group) obj;
                group.getClass();
                Bundle bundle3 = new Bundle();
                // These four keys are the ones case 6 reads back.
                bundle3.putBundle(Tracks.Group.f, group.b.toBundle());
                bundle3.putIntArray(Tracks.Group.g, group.d);
                bundle3.putBooleanArray(Tracks.Group.h, group.e);
                bundle3.putBoolean(Tracks.Group.i, group.c);
                return bundle3;
            case 6:
                Bundle bundle4 = (Bundle) obj;
                TrackGroup groupFromBundle = TrackGroup.fromBundle(Assertions.checkNotNull(bundle4.getBundle(Tracks.Group.f)));
                int[] intArray = bundle4.getIntArray(Tracks.Group.g);
                int length = groupFromBundle.a;
                // A missing array is replaced by a zero-filled array sized by groupFromBundle.a.
                // For example, when a is 3, the support array becomes {0, 0, 0} and the selected
                // array becomes {false, false, false}.
                int[] supportArray = (int[]) MoreObjects.firstNonNull(intArray, new int[length]);
                boolean[] selectedArray = (boolean[]) MoreObjects.firstNonNull(bundle4.getBooleanArray(Tracks.Group.h), new boolean[length]);
                // A missing flag defaults to false.
                boolean flag = bundle4.getBoolean(Tracks.Group.i, false);
                return new Tracks.Group(groupFromBundle, flag, supportArray, selectedArray);
            case 7:
                // The byte array is returned as is.
                return (byte[]) obj;
            default:
                List list = (List) obj;
                TypeConverterAdapter typeConverter = WorkSpec.b;
                // A null list maps to null. Otherwise, each WorkInfoPojo is converted through a(),
                // in order, into a new list.
                if (list != null) {
                    ArrayList arrayList = new ArrayList(CollectionsKt.p(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((WorkSpec.WorkInfoPojo) it.next()).a());
                    }
                    return arrayList;
                }
                return null;
        }
    }

    @Override
    public final TransformedText filter(AnnotatedString annotatedString) {
        // The text is returned unchanged, paired with OffsetMapping.Companion.a, for every kind.
        return new TransformedText(annotatedString, OffsetMapping.Companion.a);
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        switch (i) {
            // Kind 9 uses TransportRegistrar.c, kind 10 uses b, and any other kind uses a.
            case 9:
                return TransportRegistrar.c(componentContainer);
            case 10:
                return TransportRegistrar.b(componentContainer);
            default:
                return TransportRegistrar.a(componentContainer);
        }
    }

    /**
     * Returns the no-op listener for every call, whatever the kind.
     */
    @Override
    public final EventListener create(Call call) {
        return EventListener.NONE;
    }

    @Override
    public final Extractor[] createExtractors() {
        int i = this.kind;
        switch (i) {
            case 12:
                // Kind 12 yields TS extractors; any other kind yields WAV extractors.
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int i = this.kind;
        // This and the next two overrides delegate to ExtractorFactoryHelper, passing this
        // instance, whatever the kind.
        return ExtractorFactoryHelper.setTextTrackTranscodingEnabled(this, z);
    }

    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int i = this.kind;
        return ExtractorFactoryHelper.applySubtitleParserFactory(this, factory);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.kind;
        return ExtractorFactoryHelper.createExtractorsWith(this, uri, map);
    }

    @Override
    public final void onSchedule(Exception e) {
    }
}
