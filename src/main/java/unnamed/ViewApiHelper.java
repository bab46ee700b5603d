/*
 * Static wrappers around Android view APIs for content info, view translation and rounded window
 * corners. All of these types were added in API level 31, so calls belong behind a matching SDK
 * check.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewApiHelper {

   /**
    * Unchecked cast: an object of another type throws ClassCastException, while null passes
    * through.
    */
   public static ViewTranslationCallback asViewTranslationCallback(Object callback) {
      return (ViewTranslationCallback)callback;
   }

   public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }

   public static android.view.translation.ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
      return new android.view.translation.ViewTranslationRequest.Builder(autofillId, virtualChildId);
   }

   public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
      // Position 0 is RoundedCorner.POSITION_TOP_LEFT and 1 is POSITION_TOP_RIGHT. The call
      // returns null when the display has no rounded corner there.
      return insets.getRoundedCorner(0);
   }

   public static RoundedCorner getTopRightCorner(WindowInsets insets) {
      return insets.getRoundedCorner(1);
   }

   public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
      // The key "android:text" is the same one setTranslationText writes, so a response value
      // lines up with its request value.
      return response.getValue("android:text");
   }

   public static void noOp() {}

   public static void setContentFlags(ContentInfo.Builder builder, int flags) {
      builder.setFlags(flags);
   }

   public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
      builder.setLinkUri(uri);
   }

   public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
      builder.setValue("android:text", value);
   }
}
