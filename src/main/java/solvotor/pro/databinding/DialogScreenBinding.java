/*
 * View binding that keeps one layout's root RelativeLayout and returns it from getRoot for callers
 * to attach or show.
 */
package solvotor.pro.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so only code inside this class can create an instance; the final root is fixed for
   * its lifetime.
   */
  private DialogScreenBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
