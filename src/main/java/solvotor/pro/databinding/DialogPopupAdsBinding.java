/*
 * View binding that keeps one layout's root as a plain View and returns it from getRoot.
 */
package solvotor.pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPopupAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private, so only code inside this class can create an instance; the final root is fixed.
   */
  private DialogPopupAdsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  /**
   * Keeps the plain View type, so callers must cast to reach any layout-specific methods.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
