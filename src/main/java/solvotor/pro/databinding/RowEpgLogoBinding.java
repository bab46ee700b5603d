/*
 * View binding that keeps one layout's root FrameLayout and returns it from getRoot for callers to
 * attach.
 */
package solvotor.pro.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowEpgLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so only code inside this class can create an instance; the final root is fixed for
   * its lifetime.
   */
  private RowEpgLogoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
