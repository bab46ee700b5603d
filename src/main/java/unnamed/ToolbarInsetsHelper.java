/*
 * Static wrappers over two platform areas. One registers toolbar attributes with a PropertyMapper
 * for the view inspector; the other creates WindowInsets.Builder objects and sets one inset type
 * on them. Each map method registers one named property with an attribute id and returns the int
 * id the mapper assigns. A PropertyReader call later uses that id for the same property.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public abstract class ToolbarInsetsHelper {
    public static int getPopupTheme(PropertyMapper propertyMapper) {
        // Registered as a resource-id property; titleMarginBottom is registered as an int and the
        // rest as objects, and that choice decides how the inspector reads each value.
        return propertyMapper.mapResourceId("popupTheme", 2130969836);
    }

    public static int getSubtitle(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("subtitle", 2130970045);
    }

    public static int getTitle(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("title", 2130970202);
    }

    public static int getTitleMarginBottom(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginBottom", 2130970207);
    }

    public static int getLogo(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("logo", 2130969538);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets windowInsets) {
        // Starts from the existing insets' values, so a setter changes only the inset type it is
        // given.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setViewTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * This and the other setters below each replace one inset type on the builder and leave the
     * rest as they were.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static int getLogoDescription(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("logoDescription", 2130969540);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static int getCollapseContentDescription(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("collapseContentDescription", 2130968896);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static int getMenu(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("menu", 2130969648);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static int getNavigationContentDescription(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("navigationContentDescription", 2130969711);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static int getNavigationIcon(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("navigationIcon", 2130969712);
    }
}
