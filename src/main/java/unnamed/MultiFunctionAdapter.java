/*
 * Implements many single-method library interfaces in one class: Firebase component creation and
 * registrar processing, media3 extractor factories, cache keys, bitmap decoding and listener
 * events, Compose colour-space transfer functions, Tink primitive construction, and Gson object
 * constructors. The int kind is fixed at construction and picks a branch inside the methods that
 * switch on it (apply, construct, createExtractors and d). All other methods ignore kind. An
 * instance is meaningful only through the interface it was made for: kind 14, for example, gives a
 * transfer curve in d but takes the default branch in construct.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.session.CommandButton;

import com.google.common.base.Function;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

public final class MultiFunctionAdapter implements ComponentFactory, ExtractorsFactory, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, ListenerSet.IterationFinishedEvent, BitmapFactoryImageDecoder.BitmapDecoder, Function, CacheKeyFactory, CancellationHandle, DoubleFunction, ComponentRegistrarProcessor, ObjectConstructor {
    /**
     * Values the switches test for: 1 to 3 in createExtractors, 11 in apply, 14 to 18 in d, and 22
     * to 28 in construct; any other value takes that switch's default branch.
     */
    public final int kind;

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 11:
                return BundledExtractorsAdapter.a((Extractor) obj);
            default:
                return ((CommandButton) obj).toBundle();
        }
    }

    @Override
    public Object b(Key key) throws GeneralSecurityException {
        AesCmacKey aesCmacKey = (AesCmacKey) key;
        ChunkedAesCmacImpl chunkedAesCmacImpl = new ChunkedAesCmacImpl();
        if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            return chunkedAesCmacImpl;
        }
        throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyDefaults.fromDataSpec(dataSpec);
    }

    @Override
    public Object c(ComponentContainer componentContainer) {
        // Firebase component factory: builds the component by passing the container to
        // AbtRegistrar.a.
        return AbtRegistrar.a(componentContainer);
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 22:
                return ConstructorConstructor.p();
            case 23:
                return ConstructorConstructor.c();
            case 24:
                return ConstructorConstructor.j();
            case 25:
                return ConstructorConstructor.a();
            case 26:
                return ConstructorConstructor.h();
            case 27:
                return ConstructorConstructor.b();
            case 28:
                return ConstructorConstructor.l();
            default:
                return ConstructorConstructor.r();
        }
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.kind) {
            case 1:
                return Ac3Extractor.a();
            case 2:
                return Ac4Extractor.a();
            case 3:
                return AdtsExtractor.a();
            default:
                return AmrExtractor.a();
        }
    }

    @Override
    public double d(double x) {
        switch (this.kind) {
            case 14:
                // sRGB-style transfer: linear to encoded, sign preserved
                float[] fArr = ColorSpaces.a;
                double magnitude = x < 0.0d ? -x : x;
                // Example: x = 0.002 is below the 0.0031308 threshold, so it takes the linear
                // branch, 0.002 / 0.0774 ≈ 0.0258; larger inputs take the power branch.
                return Math.copySign(magnitude >= 0.0031308049535603718d
                        ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d
                        : magnitude / 0.07739938080495357d, x);
            case 15:
                // sRGB-style transfer: encoded to linear, sign preserved
                float[] fArr2 = ColorSpaces.a;
                double magnitude2 = x < 0.0d ? -x : x;
                // Example: x = -0.5 has magnitude 0.5 ≥ 0.04045, so (0.9479·0.5 + 0.0521)^2.4 ≈
                // 0.214, and copySign gives -0.214.
                return Math.copySign(magnitude2 >= 0.04045d
                        ? Math.pow(0.9478672985781991d * magnitude2 + 0.05213270142180095d, 2.4d)
                        : magnitude2 * 0.07739938080495357d, x);
            // Cases 16 to 18 and the default delegate to ColorSpaces static helpers, with
            // ColorSpaces.c or ColorSpaces.d as the first argument.
            case 16:
                float[] fArr3 = ColorSpaces.a;
                return ColorSpaces.b(ColorSpaces.c, x);
            case 17:
                float[] fArr4 = ColorSpaces.a;
                return ColorSpaces.a(ColorSpaces.c, x);
            case 18:
                float[] fArr5 = ColorSpaces.a;
                return ColorSpaces.d(ColorSpaces.d, x);
            default:
                float[] fArr6 = ColorSpaces.a;
                return ColorSpaces.c(ColorSpaces.d, x);
        }
    }

    @Override
    public Bitmap decode(byte[] data, int length) {
        // Factory.a takes the length before the byte array, the reverse of this method's parameter
        // order.
        return BitmapFactoryImageDecoder.Factory.a(length, data);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        // This and the other ExtractorsFactory variants pass this to ExtractorFactoryHelper, so
        // they work through the same kind-driven createExtractors.
        return ExtractorFactoryHelper.setTextTrackTranscodingEnabled(this, enabled);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // obj must be a BasePreloadManager.Listener; the event's flags are forwarded unchanged.
        BasePreloadManager.f((BasePreloadManager.Listener) obj, flagSet);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorFactoryHelper.setSubtitleParserFactory(this, factory);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
