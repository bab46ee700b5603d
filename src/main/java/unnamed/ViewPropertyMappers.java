/*
 * Static helpers that register named properties with an Android view inspector PropertyMapper,
 * plus one that creates a named RenderNode. Each map method passes a fixed property name and
 * attribute id. mapInt, mapBoolean or mapObject sets how the value is typed, and the returned int
 * is the property id the caller keeps for writing values back when the inspector reads them.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers {
    /**
     * Widths, paddings, insets and margins all go through mapInt, so the side that writes them
     * must supply int values.
     */
    public static int mapSwitchMinWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchMinWidth", 2130970060);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("switchPadding", 2130970061);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("collapseIcon", 2130968897);
    }

    public static int mapContentInsetEnd(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetEnd", 2130968982);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetEndWithActions", 2130968983);
    }

    public static int mapContentInsetLeft(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetLeft", 2130968984);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetRight", 2130968985);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetStart", 2130968986);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", 2130968987);
    }

    public static int mapTitleMarginEnd(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginEnd", 2130970208);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginStart", 2130970209);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginTop", 2130970210);
    }

    /**
     * showText and splitTrack are typed as booleans.
     */
    public static int mapShowText(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("showText", 2130969960);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("splitTrack", 2130970007);
    }

    public static int mapTextOff(PropertyMapper propertyMapper) {
        // textOff, textOn and thumb use framework ids from android.R, while the other mappers use
        // literal ids. All three go through mapObject.
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("thumbTextPadding", 2130970179);
    }

    /**
     * Tint and tint mode are mapped as objects, like the drawables for thumb and track.
     */
    public static int mapThumbTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumbTint", 2130970180);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumbTintMode", 2130970181);
    }

    public static int mapTrack(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("track", 2130970231);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTint", 2130970243);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("trackTintMode", 2130970244);
    }

    public static RenderNode createEdgeEffectNode() {
        // Each call makes a new node labelled with this fixed name; nothing is cached.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
