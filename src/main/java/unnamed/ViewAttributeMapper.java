/*
 * Static wrappers for view inspection, blend modes, shaders, force-dark and tracing. The map
 * methods register attribute names with a PropertyMapper and return the property IDs it assigns;
 * the blend-mode methods return enum ordinals.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;
import android.os.Trace;
import android.view.View;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewAttributeMapper {
    /**
     * Each map method pairs an attribute name with a fixed attribute ID; mapInt registers an int
     * property and mapObject an object property.
     */
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", 2130968660);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMinTextSize", 2130968661);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeStepGranularity", 2130968663);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, IntFunction intFunction) {
        // The IntFunction turns the stored int into the enum name reported for this property.
        return propertyMapper.mapIntEnum("autoSizeTextType", 2130968664, intFunction);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTint", 2130968677);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTintMode", 2130968678);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTint", 2130968765);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTintMode", 2130968766);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTint", 2130969094);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTintMode", 2130969095);
    }

    public static int blendModeDstOutId() {
        // Ordinals follow the declaration order of the BlendMode enum, so these values only mean
        // something when set against other BlendMode ordinals.
        return BlendMode.DST_OUT.ordinal();
    }

    public static int blendModeDstAtopId() {
        return BlendMode.DST_ATOP.ordinal();
    }

    public static int blendModePlusId() {
        return BlendMode.PLUS.ordinal();
    }

    public static int blendModeSrcAtopId() {
        return BlendMode.SRC_ATOP.ordinal();
    }

    public static int blendModeXorId() {
        return BlendMode.XOR.ordinal();
    }

    public static ComposeShader createComposeShader(Shader shader, Shader shader2, BlendMode blendMode) {
        return new ComposeShader(shader, shader2, blendMode);
    }

    public static void disableForceDark(View view) {
        // Passing false opts the view out of the platform's automatic force-dark conversion.
        view.setForceDarkAllowed(false);
    }

    public static void setTraceCounter(long j, String str) {
        // The method takes the value first and the name second, while Trace.setCounter expects the
        // name first, so the arguments are swapped here.
        Trace.setCounter(str, j);
    }
}
