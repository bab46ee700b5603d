/*
 * Implements many unrelated single-method callback interfaces in one class. An instance holds only
 * the int kind fixed at construction, and each method that switches on kind picks its behaviour
 * from it. Methods without a switch act the same for every kind. A kind not listed in a method's
 * cases falls to that method's default branch, which usually casts its argument, so a mismatched
 * kind and argument type throws ClassCastException. The ExtractorsFactory methods delegate to
 * ExtractorsFactoryHelpers, which either returns this instance or routes back to the no-argument
 * createExtractors, so the extractor choice depends only on kind.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.common.base.Function;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import solvotor.pro.activity.ExoPlayerLiveActivity$startTimer$1;
import solvotor.pro.utils.legacy.RewardAdListener;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.output.ThresholdingOutputStream;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects the behaviour.
 */
final public class SwitchDispatcher implements ComponentFactory, Function, ListenerSet.Event, RewardAdListener, ExtractorsFactory, Continuation, IOConsumer, LibraryVersionComponent.VersionExtractor<Context>, OnFailureListener, OnSuccessListener, FirebaseAppLifecycleListener, ConsentInformation.OnConsentInfoUpdateFailureListener, PrimitiveConstructor.PrimitiveConstructionFunction, IOIntConsumer {
  /**
   * The same number can mean different things in different methods: 0 picks an executor in create
   * but reaches the default branch in extract and apply.
   */
  public final int kind;

  public SwitchDispatcher(int kind) {
    this.kind = kind;
  }

  /**
   * Returns the target SDK, the min SDK, the device form factor or the installer package,
   * depending on {@code kind}.
   */
  @Override public final String extract(Context context) {
    
      switch (kind) {
      case 9: {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
         return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
      }
      case 10: {
        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
         // minSdkVersion is read only on API 24 and newer, where ApplicationInfo has that field,
         // and older devices get an empty string.
         return applicationInfo2 != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf
            (applicationInfo2.minSdkVersion) : "";
      }
      case 11: {
        int i = Build.VERSION.SDK_INT;
         // The features are tested in the order tv, watch, auto, embedded, and the first match
         // wins, so a device reporting both television and watch features yields "tv". The
         // embedded feature is checked only on API 26 and newer.
         return context.getPackageManager().hasSystemFeature("android.hardware.type.television")
             ? "tv" : context.getPackageManager().hasSystemFeature
            ("android.hardware.type.watch") ? "watch" :
            context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ?
            "auto" : i >= 26 && context.getPackageManager().hasSystemFeature
            ("android.hardware.type.embedded") ? "embedded" : "";
      }
      default: {
        // A null installer name gives an empty string; otherwise the name is passed through
        // FirebaseCommonRegistrar.a before it is returned.
        String installerPackageName = context.getPackageManager().getInstallerPackageName
            (context.getPackageName());
         return installerPackageName != null ? FirebaseCommonRegistrar.a
            (installerPackageName) : "";
      }
        
      }
    
  }

  // Ignores the value.
  @Override public final void accept(int value) {
    
  }

  @Override
  public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean
      textTrackTranscodingEnabled) {
    // The helper ignores the flag and returns this same instance, so the setting has no effect.
    return ExtractorsFactoryHelpers.setTextTrackTranscodingEnabled(this,
        textTrackTranscodingEnabled);
  }

  @Override public final Object apply(Object d1) {
    
      switch (kind) {
      case 2: {
        Clock clock = (Clock) d1;
         return new DefaultAnalyticsCollector(clock);
      }
      case 21: {
        Bundle bundle = (Bundle) d1;
         // Rebuilds a Label from a Bundle. A missing language key becomes null, but a missing
         // value key makes checkNotNull throw.
         return new Label(bundle.getString(Label.c), Assertions.checkNotNull(bundle.getString(Label.d)));
      }
      case 22: {
        Label label = (Label) d1;
         Bundle bundle = new Bundle();
         String string = label.language;
         // The language is written only when it is not null, so case 21 reads it back as null:
         // Label(null, "English") round-trips through a bundle holding just the value key.
         if (string != null) bundle.putString(Label.c, string);
         bundle.putString(Label.d, label.value);
         return bundle;
      }
      default: {
        Label label = (Label) d1;
         Format format = Format.N;
         // Formats the label as language, colon, value: language "en" and value "English" give
         // "en: English", and a null language prints as "null".
         return label.language + ": " + label.value;
      }
        
      }
    
  }

  /**
   * Creates the chunked HMAC, which needs the BoringCrypto module in FIPS mode.
   */
  @Override public Object constructPrimitive(Key hmacKey) throws GeneralSecurityException {
    
      HmacKey hmacKeyInstance = (HmacKey) hmacKey;
       ChunkedHmacImpl chunkedImpl = new ChunkedHmacImpl(hmacKeyInstance);
       // The HMAC object is built first and returned only when this check passes; otherwise the
       // checked GeneralSecurityException reaches the caller. A key that is not an HmacKey fails
       // earlier, with ClassCastException.
       if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
         return chunkedImpl;
       } else {
         throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
       }
    
  }

  @Override public final Object then(Task task) {
    
      switch (kind) {
      // The task is never read; only kind decides between 403 and -1.
      case 6: return 403;
      default: return -1;
      }
    
  }

  @Override public final void accept(Object Object) {
    
      switch (kind) {
      case 8: {
        File file = (File) Object;
         // Kind 8 passes the file with false to FileUtils.b, and kind 27 ignores its argument.
         FileUtils.b(file, false);
         return;
      }
      case 27: return;
      default: {
        ThresholdingOutputStream thresholdingOutputStream = (ThresholdingOutputStream) Object;
         byte[] emptyBytes = IOUtils.a;
         // The default branch always throws. %,d groups digits by the default locale, so in an
         // English locale the message reads "Cannot read more than 2,147,483,647 into a byte
         // array".
         String message = String.format("Cannot read more than %,d into a byte array",
             Integer.valueOf(Integer.MAX_VALUE));
         throw new IllegalArgumentException(message);
      }
        
      }
    
  }

  @Override
  public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory
      subtitleParserFactory) {
    return ExtractorsFactoryHelpers.applySubtitleParserFactory(this, subtitleParserFactory);
  }

  @Override
  public final void onConsentInfoUpdateFailure(FormError formError) {
    String message = formError.getMessage();
  }

  @Override
  public final void isPlaying() {
    int stability = ExoPlayerLiveActivity$startTimer$1.stability;
  }

  @Override
  public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    // The helper drops the uri and headers and calls the no-argument createExtractors below.
    return ExtractorsFactoryHelpers.createExtractorsWith(this, uri, responseHeaders);
  }

  @Override public final Object create(ComponentContainer container) {
    
      switch (kind) {
      // Kinds 0 and 1 ignore the container, and kind 1 returns the shared UiExecutor.INSTANCE. Any
      // kind other than 0, 1, 15 and 17 falls to FirebaseSessionsRegistrar.a.
      case 0: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
      case 1: {
        Lazy executorLazy = ExecutorsRegistrar.a;
         return UiExecutor.INSTANCE;
      }
      case 15: return FirebaseInstallationsRegistrar.a(container);
      case 17: return FirebaseSessionsRegistrar.b(container);
      default: return FirebaseSessionsRegistrar.a(container);
      }
    
  }

  @Override public final Extractor[] createExtractors() {
    
      switch (kind) {
      // An empty array for kind 5 means the factory offers no extractors; the other kinds return
      // whatever the named extractor class's static method builds.
      case 5: return ExtractorsFactoryHelpers.emptyExtractors();
      case 19: return FlacExtractor.a();
      case 20: return FlvExtractor.a();
      default: return FragmentedMp4Extractor.c();
      }
    
  }

  /**
   * Notifies the listener of a rendered first frame for every kind, so the argument must be a
   * Player.Listener.
   */
  @Override public final void invoke(Object listener) {
    ((Player.Listener) listener).onRenderedFirstFrame();
  }

  @Override public final void onFailure(Exception e) {
    Logger.a.b();
  }

  @Override public final void onSuccess(Object o) {
    String value = (String) o;
    Logging.b();
  }

  // Nothing to release when an app is deleted.
  @Override public final void onDeleted(String name, FirebaseOptions options) {
  }
}
