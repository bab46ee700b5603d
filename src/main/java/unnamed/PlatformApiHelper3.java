/*
 * Static one-call wrappers over Android platform APIs. They build media session remote user info,
 * start a text classification request, and set the display cutout mode, ImageDecoder memory and
 * allocator choices, and StrongBox backing for a key spec.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowManager;
import android.view.textclassifier.TextClassification;

public abstract class PlatformApiHelper3 {
   public static void doNothing() {
   }

   /**
    * Parameters arrive as pid, uid, packageName, but the constructor takes packageName first.
    */
   public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
      return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   public static void constructRemoteUserInfo(int pid, int uid, String packageName) {
      // Builds the object and discards it; the method returns nothing.
      new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   public static TextClassification.Request.Builder newClassificationRequestBuilder(CharSequence text, int startIndex, int endIndex) {
      return new TextClassification.Request.Builder(text, startIndex, endIndex);
   }

   public static void ignoreSource(Object sourceArg) {
      // The cast's only effect is a ClassCastException when the argument is not an
      // ImageDecoder.Source.
      ImageDecoder.Source source = (ImageDecoder.Source)sourceArg;
   }

   public static void setCutoutModeAlways(WindowManager.LayoutParams params) {
      // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
      params.layoutInDisplayCutoutMode = 3;
   }

   public static void setCutoutModeNever(WindowManager.LayoutParams params) {
      // 2 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER.
      params.layoutInDisplayCutoutMode = 2;
   }

   public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
      // 1 is ImageDecoder.MEMORY_POLICY_DEFAULT.
      decoder.setMemorySizePolicy(1);
   }

   public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
      builder.setIsStrongBoxBacked(true);
   }

   public static void useHardwareAllocator(ImageDecoder decoder) {
      // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
      decoder.setAllocator(3);
   }

   public static void useSoftwareAllocator(ImageDecoder decoder) {
      // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
      decoder.setAllocator(1);
   }
}
