/*
 * Static helpers of two kinds. The PropertyMapper registrations for iconifiedByDefault, maxWidth,
 * imeOptions and queryHint each return the property id the mapper assigns. The rest are thin
 * wrappers over RenderNode calls that offset, size, rotate, set layer use on, and create nodes.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappings {
    public static int mapIconifiedByDefault(final PropertyMapper propertyMapper) {
        // Uses a numeric attribute id in place of an android.R constant, unlike maxWidth and
        // imeOptions.
        return propertyMapper.mapBoolean("iconifiedByDefault", 2130969359);
    }

    public static int mapMaxWidth(final PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static void offsetLeftAndRightBy(final RenderNode renderNode, final int n) {
        renderNode.offsetLeftAndRight(n);
    }

    public static void offsetTopAndBottomBy(final RenderNode renderNode, final int n) {
        renderNode.offsetTopAndBottom(n);
    }

    public static void setNodePosition(final RenderNode renderNode, final int n, final int n2) {
        // Places the node at the origin, so n and n2 become its right and bottom edges and thus
        // its width and height: arguments 300 and 200 give a 300 by 200 node.
        renderNode.setPosition(0, 0, n, n2);
    }

    public static void disableCompositingLayer(final RenderNode renderNode) {
        // Turns the compositing layer off and passes no paint.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void setRotationY(final RenderNode renderNode, final float n) {
        renderNode.setRotationY(n);
    }

    public static RenderNode createRenderNode() {
        // Each call returns a new node named "Compose"; nothing is cached.
        return new RenderNode("Compose");
    }

    public static int mapImeOptions(final PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapQueryHint(final PropertyMapper propertyMapper) {
        // Maps queryHint as an object property, using a numeric attribute id like
        // iconifiedByDefault.
        return propertyMapper.mapObject("queryHint", 2130969861);
    }
}
