/*
 * Returns the ordinal of single android.graphics.BlendMode constants, one static getter per
 * constant, so callers get plain ints instead of enum references. Each value is read from the enum
 * at call time. It is the constant's zero-based position in declaration order, not a code defined
 * by the blend mode itself, so code that stores or compares these ints depends on that order
 * staying the same.
 */
package unnamed;

import android.graphics.BlendMode;

/**
 * Has no state and no instances; being abstract with only static members, it is used through the
 * class name alone.
 */
public abstract class BlendModeOrdinals {

  /**
   * Each getter stands alone and does not depend on any other getter or on the order of calls.
   */
  public static int getColorDodgeOrdinal() {
    return BlendMode.COLOR_DODGE.ordinal();
  }

  public static int getColorBurnOrdinal() {
    return BlendMode.COLOR_BURN.ordinal();
  }

  public static int getHardLightOrdinal() {
    return BlendMode.HARD_LIGHT.ordinal();
  }

  public static int getSoftLightOrdinal() {
    return BlendMode.SOFT_LIGHT.ordinal();
  }

  public static int getModulateOrdinal() {
    return BlendMode.MODULATE.ordinal();
  }

  public static int getClearOrdinal() {
    return BlendMode.CLEAR.ordinal();
  }

  public static int getDstOverOrdinal() {
    return BlendMode.DST_OVER.ordinal();
  }

  public static int getDifferenceOrdinal() {
    return BlendMode.DIFFERENCE.ordinal();
  }

  public static int getExclusionOrdinal() {
    return BlendMode.EXCLUSION.ordinal();
  }

  public static int getSrcOrdinal() {
    return BlendMode.SRC.ordinal();
  }

  public static int getMultiplyOrdinal() {
    return BlendMode.MULTIPLY.ordinal();
  }

  public static int getHueOrdinal() {
    return BlendMode.HUE.ordinal();
  }

  public static int getSaturationOrdinal() {
    return BlendMode.SATURATION.ordinal();
  }

  public static int getColorOrdinal() {
    return BlendMode.COLOR.ordinal();
  }

  public static int getLuminosityOrdinal() {
    return BlendMode.LUMINOSITY.ordinal();
  }

  public static int getDstOrdinal() {
    return BlendMode.DST.ordinal();
  }

  public static int getScreenOrdinal() {
    return BlendMode.SCREEN.ordinal();
  }

  public static int getSrcOverOrdinal() {
    return BlendMode.SRC_OVER.ordinal();
  }

  public static int getSrcInOrdinal() {
    return BlendMode.SRC_IN.ordinal();
  }

  public static int getDstInOrdinal() {
    return BlendMode.DST_IN.ordinal();
  }

  public static int getSrcOutOrdinal() {
    return BlendMode.SRC_OUT.ordinal();
  }

  public static int getOverlayOrdinal() {
    return BlendMode.OVERLAY.ordinal();
  }

  public static int getDarkenOrdinal() {
    return BlendMode.DARKEN.ordinal();
  }

  public static int getLightenOrdinal() {
    return BlendMode.LIGHTEN.ordinal();
  }
}
