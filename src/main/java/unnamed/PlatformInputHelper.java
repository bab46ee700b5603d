/*
 * Static start and stop hooks for a text input session on a modifier node. Both bodies are empty,
 * so neither call changes anything.
 */
package unnamed;

import androidx.compose.ui.platform.PlatformTextInputModifierNode;

public abstract class PlatformInputHelper {
    public static void startInputSession(PlatformTextInputModifierNode platformTextInputModifierNode) {
    }

    public static void stopInputSession(PlatformTextInputModifierNode platformTextInputModifierNode) {
    }
}
