/*
 * View binding that keeps one layout's root LinearLayout and returns it from getRoot for callers
 * to attach.
 */
package solvotor.pro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogQrShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance; the final root is fixed for
   * its lifetime.
   */
  private DialogQrShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
