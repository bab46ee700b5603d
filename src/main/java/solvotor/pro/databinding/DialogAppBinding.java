/*
 * View binding that keeps a layout's root MaterialCardView and returns it from getRoot so callers
 * can display the card.
 */
package solvotor.pro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DialogAppBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Private, so only code inside this class can create an instance; the final root is fixed for
   * its lifetime.
   */
  private DialogAppBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns MaterialCardView rather than plain View, so card methods can be called without
   * casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
