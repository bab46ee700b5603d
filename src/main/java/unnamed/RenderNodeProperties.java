/*
 * Static wrappers around android.graphics.RenderNode and android.view.inspector.PropertyMapper.
 * One creates a node named graphicsLayer. Others set or reset one node property each: clipping,
 * overlapping rendering, pivot, rotation, position, camera distance, elevation, scale, translation
 * and shadow colors. Five register view attributes with a PropertyMapper and return the property
 * ids it assigns.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

/** Inlined Android API shims for platform integration boundaries. */
public abstract class RenderNodeProperties {

    public static RenderNode createGraphicsLayerNode() {
        // The name is a debug label and does not change rendering.
        return new RenderNode("graphicsLayer");
    }

    public static void disableClipToBounds(RenderNode node) {
        // With clipping off, content drawn outside the node's bounds stays visible.
        node.setClipToBounds(false);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        // false tells the renderer the content does not overlap itself, so alpha can be applied to
        // each draw without an offscreen layer.
        node.setHasOverlappingRendering(false);
    }

    public static void resetNodePivot(RenderNode node) {
        // resetPivot puts the pivot back at the node's center and undoes setNodePivotX and
        // setNodePivotY.
        node.resetPivot();
    }

    public static void resetNodeRotationY(RenderNode node) {
        // Sets rotation about the Y axis to 0 instead of reading or keeping the previous value.
        node.setRotationY(0.0f);
    }

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        // setPosition returns whether the bounds changed; that result is dropped here.
        node.setPosition(left, top, right, bottom);
    }

    public static void setNodeCameraDistance(RenderNode node, float distance) {
        // Camera distance controls the perspective seen when the node is rotated about the X or Y
        // axis.
        node.setCameraDistance(distance);
    }

    public static void setNodeElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void setNodePivotX(RenderNode node, float x) {
        node.setPivotX(x);
    }

    public static void setNodePivotY(RenderNode node, float y) {
        node.setPivotY(y);
    }

    public static void setNodeRotationX(RenderNode node, float x) {
        node.setRotationX(x);
    }

    public static void setNodeRotationZ(RenderNode node, float z) {
        node.setRotationZ(z);
    }

    public static void setNodeScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void setNodeTranslationX(RenderNode node, float translationX) {
        node.setTranslationX(translationX);
    }

    public static void setNodeTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }

    public static void setNodeAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setNodeSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    /**
     * PropertyMapper returns an id that the caller keeps, so it can write this property's value
     * when properties are read.
     */
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper mapper) {
        return mapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapGravity(PropertyMapper mapper) {
        return mapper.mapGravity("gravity", android.R.attr.gravity);
    }

    /**
     * valueToEnum maps each int orientation value to the name the inspector shows for it.
     */
    public static int mapOrientation(PropertyMapper mapper, IntFunction valueToEnum) {
        return mapper.mapIntEnum("orientation", android.R.attr.orientation, valueToEnum);
    }

    public static int mapWeightSum(PropertyMapper mapper) {
        // weightSum is mapped as a float, so its value must be written as a float under the
        // returned id.
        return mapper.mapFloat("weightSum", android.R.attr.weightSum);
    }
}
