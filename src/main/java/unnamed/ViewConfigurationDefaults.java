/*
 * Fixed default values for Compose ViewConfiguration properties, none of which reads the
 * configuration passed in. Each Of method forwards to the getter of the same property, so both
 * always return the getter's value.
 */
package unnamed;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.DpKt;

/** Default values for {@link ViewConfiguration} and the calls that forward to them. */
public abstract class ViewConfigurationDefaults {
  /**
   * Returns the same 16 for every configuration, null included.
   */
  public static float getHandwritingGestureLineMargin(ViewConfiguration configuration) {
    return 16.0F;
  }

  /**
   * Returns the same 2 for every configuration.
   */
  public static float getHandwritingSlop(ViewConfiguration configuration) {
    return 2.0F;
  }

  /** Unbounded by default. */
  public static float getMaxFlingVelocity(ViewConfiguration configuration) {
    return Float.MAX_VALUE;
  }

  /** Zero by default. */
  public static float getMinFlingDistance(ViewConfiguration configuration) {
    return 0.0F;
  }

  /** 48 by 48 by default. */
  public static long getMinimumTouchTargetSize(ViewConfiguration configuration) {
    // The same value goes in as both arguments to DpKt.a, whose long result is returned.
    float size = 48;
    return DpKt.a(size, size);
  }

  public static float handwritingGestureLineMarginOf(ViewConfiguration configuration) {
    return getHandwritingGestureLineMargin(configuration);
  }

  public static float handwritingSlopOf(ViewConfiguration configuration) {
    return getHandwritingSlop(configuration);
  }

  /**
   * Forwards to getMaxFlingVelocity, so it also yields Float.MAX_VALUE.
   */
  public static float maxFlingVelocityOf(ViewConfiguration configuration) {
    return getMaxFlingVelocity(configuration);
  }

  public static float minFlingDistanceOf(ViewConfiguration configuration) {
    return getMinFlingDistance(configuration);
  }

  public static long minimumTouchTargetSizeOf(ViewConfiguration configuration) {
    return getMinimumTouchTargetSize(configuration);
  }
}
